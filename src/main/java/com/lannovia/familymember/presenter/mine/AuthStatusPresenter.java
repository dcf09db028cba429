/*
 * Asks for the current user's real-name verification status and passes the result to a detail
 * view. getAuthStatus takes no arguments, so the stored token is the only input sent. Errors reach
 * getDetailError after the base handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.AuthStatusBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 获取实名认证状态
 */
public class AuthStatusPresenter extends BasePresenter<IDetailView<AuthStatusBean>> {

    public AuthStatusPresenter(IDetailView<AuthStatusBean> view) {
        attachView(view);
    }

    public void getAuthStatus() {
        addApiSubscribe(ServiceFactory.getMineService().getAuthStatus(MyApplication.getInstance().getToken()), new BaseObserver<AuthStatusBean>() {
            @Override
            protected void onHandleSuccess(AuthStatusBean bean) {
                // The bean is passed on as received; no status value is inspected here.
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // The view learns only that the request failed; the code and message stay in the
                // observer.
                attachedView.getDetailError();
            }
        });
    }
}
