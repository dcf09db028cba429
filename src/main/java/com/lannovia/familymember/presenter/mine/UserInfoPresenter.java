/*
 * Loads the user info record for the token held by the application instance and hands it to a
 * detail view attached in the constructor. The view hears only of success with the bean, or a bare
 * getDetailError. The error code and message stop at the base observer's handling, reached through
 * the super call.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class UserInfoPresenter extends BasePresenter<IDetailView<UserInfo>> {

    public UserInfoPresenter(IDetailView<UserInfo> iDetailView) {
        attachView(iDetailView);
    }

    public void getUserInfo() {
        addApiSubscribe(ServiceFactory.getMineService()
                .getUserInfo(MyApplication.getInstance().getToken()), new BaseObserver<UserInfo>() {
            @Override
            protected void onHandleSuccess(UserInfo userInfo) {
                attachedView.getDetailSuccess(userInfo);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
