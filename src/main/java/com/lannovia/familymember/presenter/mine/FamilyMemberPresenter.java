/*
 * Fetches the family member list, as FriendshipBean entries, for a simple list view. familyMember
 * sends the token read at call time and no paging values. The observer passes the list unchanged
 * to getDataSuccess. On error it runs the inherited handling with status and message, then calls
 * getDataError without them.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class FamilyMemberPresenter extends BasePresenter<ISimpleListView<FriendshipBean>> {

    public FamilyMemberPresenter(ISimpleListView<FriendshipBean> view) {
        attachView(view);
    }

    public void familyMember() {
        addApiSubscribe(ServiceFactory.getMineService().familyMember(MyApplication.getInstance().getToken()), new BaseObserver<List<FriendshipBean>>() {
            @Override
            protected void onHandleSuccess(List<FriendshipBean> friendshipBeans) {
                attachedView.getDataSuccess(friendshipBeans);
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.getDataError();
            }
        });
    }
}
