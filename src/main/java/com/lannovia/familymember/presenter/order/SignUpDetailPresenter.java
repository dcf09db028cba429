/*
 * Loads one sign-up record by id through the mine service and hands it to the attached
 * IDetailView. The request carries the current token, and its observer forwards a parsed
 * SignUpBean to getDetailSuccess or, after base error handling, signals getDetailError.
 */
package com.lannovia.familymember.presenter.order;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.order.SignUpBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class SignUpDetailPresenter extends BasePresenter<IDetailView<SignUpBean>> {

    public SignUpDetailPresenter(IDetailView<SignUpBean> view) {
        attachView(view);
    }

    /**
     * 报名详情
     */
    public void signUpDetail(int id) {
        addApiSubscribe(ServiceFactory.getMineService().signUpDetail(MyApplication.getInstance().getToken(), id), new BaseObserver<SignUpBean>() {
            @Override
            protected void onHandleSuccess(SignUpBean data) {
                attachedView.getDetailSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message) {
                // getDetailError takes no arguments, so the view cannot tell failures apart by
                // code or message.
                super.onHandleError(code, message);
                attachedView.getDetailError();
            }
        });
    }
}
