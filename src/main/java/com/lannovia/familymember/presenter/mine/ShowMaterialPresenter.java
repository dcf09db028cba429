/*
 * Requests the material record for the current token and shows it in a detail view that the
 * constructor attaches. showMaterial takes no arguments, so the record depends only on the token
 * held by the application instance when the call is made. Success hands the bean to
 * getDetailSuccess; failure runs the base observer's handling, then getDetailError.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.ShowMaterialBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class ShowMaterialPresenter extends BasePresenter<IDetailView<ShowMaterialBean>> {

    public ShowMaterialPresenter(IDetailView<ShowMaterialBean> iDetailView) {
        attachView(iDetailView);
    }

    public void showMaterial() {
        addApiSubscribe(ServiceFactory.getMineService()
                .showMaterial(MyApplication.getInstance().getToken()), new BaseObserver<ShowMaterialBean>() {
            @Override
            protected void onHandleSuccess(ShowMaterialBean showMaterialBean) {
                attachedView.getDetailSuccess(showMaterialBean);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
