/*
 * Drives an activity order screen with two token-authenticated calls to the activity service.
 * getActivityOrder fetches by activity id, and getActivityPay fetches by order number. Both
 * deliver an ActivityOrderBean to the same getDetailSuccess callback and report failure through
 * getDetailError. The view therefore cannot tell from the callback which of the two requests
 * answered.
 */
package com.lannovia.familymember.presenter.activity;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.activty.ActivityOrderBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class ActivityOrderPresenter extends BasePresenter<IDetailView<ActivityOrderBean>> {

    public ActivityOrderPresenter(IDetailView<ActivityOrderBean> view) {
        attachView(view);
    }

    public void getActivityOrder(int activityId) {
        String token = MyApplication.getInstance().getToken();
        addApiSubscribe(ServiceFactory.getActivityService().getActivityOrder(token, activityId), new BaseObserver<ActivityOrderBean>() {
            @Override
            protected void onHandleSuccess(ActivityOrderBean activityOrderBean) {
                attachedView.getDetailSuccess(activityOrderBean);
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                super.onHandleError(errorCode, errorMsg);
                attachedView.getDetailError();
            }
        });
    }

    /**
     * Keyed by an order number string rather than an activity id; the reply has the same bean type
     * as getActivityOrder's.
     */
    public void getActivityPay(String orderNo) {
        String token = MyApplication.getInstance().getToken();
        addApiSubscribe(ServiceFactory.getActivityService().getActivityPay(token, orderNo), new BaseObserver<ActivityOrderBean>() {
            @Override
            protected void onHandleSuccess(ActivityOrderBean activityOrderBean) {
                attachedView.getDetailSuccess(activityOrderBean);
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                // As in getActivityOrder, the base handling runs first, then the view gets an
                // argument-free error call.
                super.onHandleError(errorCode, errorMsg);
                attachedView.getDetailError();
            }
        });

    }
}
