/*
 * Fetches user info for a set of ids given as one string and hands the resulting list to a user
 * list view, signalling getDataError on failure.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IUserListView;

import java.util.List;

public class UserInfoListPresenter extends BasePresenter<IUserListView<UserInfo>> {
    public UserInfoListPresenter(IUserListView<UserInfo> iUserListView) {
        attachView(iUserListView);
    }

    /**
     * 获取用户信息列表
     *
     * @param rongCloudIds
     */
    public void getUserInfoList(String rongCloudIds) {
        // rongCloudIds is sent as a single string exactly as the caller builds it, alongside the
        // token read at call time.
        addApiSubscribe(ServiceFactory.getNewsService().getUserInfoList(MyApplication.getInstance().getToken(), rongCloudIds), new BaseObserver<List<UserInfo>>() {
            @Override
            protected void onHandleSuccess(List<UserInfo> list) {
                // Success goes to the user-list callback, while failure goes to the generic
                // getDataError.
                attachedView.getUserListSuccess(list);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                super.onHandleError(errorCode, msg);
                attachedView.getDataError();
            }
        });
    }
}
