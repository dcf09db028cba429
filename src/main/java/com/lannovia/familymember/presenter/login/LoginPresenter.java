/*
 * Runs the code login, registration, password login and the two binding requests, all reporting a
 * LoginBean to the same attached detail view. None of these requests reads the stored token.
 * Because every method uses the same getDetailSuccess and getDetailError callbacks, the view
 * cannot tell from the callback alone which request produced it. The caller has to track which one
 * it started.
 */
package com.lannovia.familymember.presenter.login;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 登录、注册、绑定
 */
public class LoginPresenter extends BasePresenter<IDetailView<LoginBean>> {

    public LoginPresenter(IDetailView<LoginBean> view) {
        attachView(view);
    }

    //验证码登录
    public void codeLogin(String phone, String code) {
        // The phone and code are forwarded unchanged; no format or emptiness check is made here.
        addApiSubscribe(ServiceFactory.getLoginService().codeLogin(phone, code), new BaseObserver<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean loginBean) {
                attachedView.getDetailSuccess(loginBean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Inside this callback, code is the int error code from the response, which hides
                // the String code parameter of codeLogin.
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }

    //注册
    public void register(String phone, String code) {
        addApiSubscribe(ServiceFactory.getLoginService().register(phone, code), new BaseObserver<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean bean) {
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // As in codeLogin, the int code here hides register's String code parameter, so
                // the entered code cannot be reached by that name inside this callback.
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }

    //密码登录
    public void pwdLogin(String phone, String password) {
        // The password is passed straight to the login service; nothing here trims or checks it.
        addApiSubscribe(ServiceFactory.getLoginService().pwdLogin(phone, password), new BaseObserver<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean bean) {
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }

    //绑定状态
    public void bindStatus(String type, String id, String avatar, String nickname) {
        // The type, id, avatar and nickname are forwarded as given. The result arrives through the
        // same success callback as a login.
        addApiSubscribe(ServiceFactory.getLoginService().bindStatus(type, id, avatar, nickname), new BaseObserver<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean bean) {
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }

    //绑定手机
    public void bindPhone(String type, String id, String avatar, String nickname, String phone, String code) {
        // Takes the same four values as bindStatus plus a phone and code, all forwarded in that
        // order to the service.
        addApiSubscribe(ServiceFactory.getLoginService().bindPhone(type, id, avatar, nickname, phone, code), new BaseObserver<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean bean) {
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Here code is the int error code, which hides bindPhone's String code parameter.
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }
}
