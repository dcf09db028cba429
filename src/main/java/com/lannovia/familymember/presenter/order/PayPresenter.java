/*
 * Starts a payment for an order and reports the result to the attached IPayView. pay sends the
 * order number, pay type, price and redeem flag with the current token, and its observer maps a
 * parsed PayBean to paySuccess and an error to payError.
 */
package com.lannovia.familymember.presenter.order;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.order.PayBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IPayView;

public class PayPresenter extends BasePresenter<IPayView> {
    public PayPresenter(IPayView view) {
        attachView(view);
    }

    /**
     * 支付
     */
    public void pay(String orderNumber, int payType, int price, int isUserRedeem) {
        addApiSubscribe(ServiceFactory.getOrderService().pay(MyApplication.getInstance().getToken(), orderNumber, payType, price, isUserRedeem), new BaseObserver<PayBean>() {
            @Override
            protected void onHandleSuccess(PayBean data) {
                attachedView.paySuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message) {
                // Base error handling runs before payError, which carries no code or message to
                // the view.
                super.onHandleError(code, message);
                attachedView.payError();
            }
        });
    }
}
