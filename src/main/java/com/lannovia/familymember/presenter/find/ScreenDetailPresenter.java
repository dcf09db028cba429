/*
 * Looks up a single screen record by id through the find service, sending the session token read
 * at call time. The resulting ScreenDetailBean goes to the detail view's getDetailSuccess. On
 * failure the base observer's error handling runs first, and the view then gets getDetailError
 * with no code or message.
 */
package com.lannovia.familymember.presenter.find;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.ScreenDetailBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class ScreenDetailPresenter extends BasePresenter<IDetailView<ScreenDetailBean>> {

    public ScreenDetailPresenter(IDetailView<ScreenDetailBean> view) {
        attachView(view);
    }

    public void screenDetail(int id) {
        addApiSubscribe(ServiceFactory.getFindService().screenDetail(MyApplication.getInstance().getToken(), id), new BaseObserver<ScreenDetailBean>() {
            @Override
            protected void onHandleSuccess(ScreenDetailBean screenDetailBean) {
                attachedView.getDetailSuccess(screenDetailBean);
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                super.onHandleError(errorCode, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
