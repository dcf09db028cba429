/*
 * Fetches position details for the stored token and passes them to a detail view. positionDetail
 * takes no arguments. The token is read from the application when the request is built, so a later
 * token change affects only later calls. The observer forwards the bean to getDetailSuccess, or
 * calls getDetailError after base error handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.PositionDetailBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class PositionDetailPresenter extends BasePresenter<IDetailView<PositionDetailBean>> {

    public PositionDetailPresenter(IDetailView<PositionDetailBean> view) {
        attachView(view);
    }

    public void positionDetail() {
        addApiSubscribe(ServiceFactory.getMineService().positionDetail(MyApplication.getInstance().getToken())
                , new BaseObserver<PositionDetailBean>() {
                    @Override
                    protected void onHandleSuccess(PositionDetailBean positionDetailBean) {
                        attachedView.getDetailSuccess(positionDetailBean);
                    }

                    @Override
                    protected void onHandleError(int status, String message) {
                        super.onHandleError(status, message);
                        attachedView.getDetailError();
                    }
                });
    }
}
