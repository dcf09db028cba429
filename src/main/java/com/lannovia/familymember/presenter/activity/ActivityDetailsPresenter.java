/*
 * Loads one activity's details into a detail view. The constructor attaches the view.
 * getActivityDetails sends the current session token and the activity id through the activity
 * service. The observer then reports either the returned bean or a failure back to that view.
 * Because the view is attached in the constructor, it is in place before any request can be made.
 */
package com.lannovia.familymember.presenter.activity;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.activty.ActivityDetailsBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class ActivityDetailsPresenter extends BasePresenter<IDetailView<ActivityDetailsBean>> {

    public ActivityDetailsPresenter(IDetailView<ActivityDetailsBean> view) {
        attachView(view);
    }

    public void getActivityDetails(int activityId) {
        // The token is read at call time, so each request carries whatever token the application
        // holds at that moment.
        String token = MyApplication.getInstance().getToken();
        addApiSubscribe(ServiceFactory.getActivityService().getActivityDetails(token, activityId), new BaseObserver<ActivityDetailsBean>() {
            @Override
            protected void onHandleSuccess(ActivityDetailsBean activityDetailsBean) {
                attachedView.getDetailSuccess(activityDetailsBean);
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                // The base observer's error handling runs first; the view then gets only a bare
                // error signal, without the code or message.
                super.onHandleError(errorCode, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
