/*
 * Submits an order for a resource and reports the outcome to the attached ISimpleView. The
 * constructor attaches the view, and submitOrder pairs the order-service call, made with the
 * current token from MyApplication, with a JSON observer whose callbacks forward to that view.
 */
package com.lannovia.familymember.presenter.order;

import com.lannovia.familymember.base.BaseObserverForJson;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleView;

public class OrderPresenter extends BasePresenter<ISimpleView> {

    public OrderPresenter(ISimpleView view) {
        attachView(view);
    }

    /**
     * 提交订单
     */
    public void submitOrder(int resourceId, int resourceType, String applicant, String applicantPhone) {
        addApiSubscribeForJson(ServiceFactory.getOrderService().submitOrder(MyApplication.getInstance().getToken(), resourceId, resourceType, applicant, applicantPhone), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message, String data) {
                // Base error handling runs first, then reqError tells the view, which receives
                // neither the code, the message nor the data.
                super.onHandleError(code, message, data);
                attachedView.reqError();
            }
        });
    }
}
