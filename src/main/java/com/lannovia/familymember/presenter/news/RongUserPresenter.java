package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * Looks up one user's details by both the user id and the group id, and reports to the detail
 * view.
 */
public class RongUserPresenter extends BasePresenter<IDetailView<UserInfo>> {


    public RongUserPresenter(IDetailView<UserInfo> iDetailView) {
        attachView(iDetailView);
    }

    /**
     * 用户详情
     *
     * @param userId
     * @param groupId
     */
    public void getRongUserInfo(int userId,String groupId) {
        // Both ids are sent together in one request with the token read at call time.
        addApiSubscribe(ServiceFactory.getNewsService().getRongUserInfo(MyApplication.getInstance().getToken(),userId,groupId), new BaseObserver<UserInfo>() {
            @Override
            protected void onHandleSuccess(UserInfo userInfo) {
                attachedView.getDetailSuccess(userInfo);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                super.onHandleError(errorCode, msg);
                attachedView.getDetailError();
            }
        });
    }
}
