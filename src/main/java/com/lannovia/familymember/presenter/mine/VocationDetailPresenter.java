/*
 * Fetches one vocation record by id, using the current token, and shows it in a detail view
 * attached at construction. On success the observer forwards the bean to getDetailSuccess. On
 * failure the base observer handles the code and message first, then the view gets getDetailError
 * with neither.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.VocationBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class VocationDetailPresenter extends BasePresenter<IDetailView<VocationBean>> {

    public VocationDetailPresenter(IDetailView<VocationBean> iDetailView) {
        attachView(iDetailView);
    }

    public void vocationDetail(int vocation_id) {
        addApiSubscribe(ServiceFactory.getMineService()
                .vocationDetail(MyApplication.getInstance().getToken(), vocation_id), new BaseObserver<VocationBean>() {
            @Override
            protected void onHandleSuccess(VocationBean vocationBean) {
                attachedView.getDetailSuccess(vocationBean);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
