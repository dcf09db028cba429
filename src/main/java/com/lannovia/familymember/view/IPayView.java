package com.lannovia.familymember.view;

import com.lannovia.familymember.model.bean.order.PayBean;

/** The pay screen: gets the payment parameters. */
public interface IPayView {
    void paySuccess(PayBean payBean);

    void payError();
}
