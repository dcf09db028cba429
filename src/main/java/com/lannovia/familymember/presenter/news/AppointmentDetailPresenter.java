/*
 * Fetches one appointment's details by id and type, sending the token held by the application, and
 * forwards the outcome to a detail view: the bean on success, or a bare error signal on failure.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.AppointmentDetailBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class AppointmentDetailPresenter extends BasePresenter<IDetailView<AppointmentDetailBean>> {
    public AppointmentDetailPresenter(IDetailView<AppointmentDetailBean> iDetailView) {
        attachView(iDetailView);
    }

    /**
     * 预约详情
     *
     * @param id
     */
    public void appointmentDetail(int id, int type) {
        // The token is read from the application on each call, so a request made after the token
        // changes sends the new value; id and type are passed through unchanged.
        addApiSubscribe(ServiceFactory.getNewsService().appointmentDetail(MyApplication.getInstance().getToken(), id, type), new BaseObserver<AppointmentDetailBean>() {
            @Override
            protected void onHandleSuccess(AppointmentDetailBean appointmentDetailBean) {
                attachedView.getDetailSuccess(appointmentDetailBean);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                // The base handling runs first, then the view gets getDetailError with neither the
                // code nor the message.
                super.onHandleError(errorCode, msg);
                attachedView.getDetailError();
            }
        });
    }
}
