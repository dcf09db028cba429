/*
 * Fetches invite data for the current token and hands it to a detail view. inviteFriend sends only
 * the token, read at call time. The observer passes the decoded InviteFriendBean to
 * getDetailSuccess. On failure, once the inherited error handling has run with status and message,
 * it calls getDetailError with no details.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.InviteFriendBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class InviteFriendPresenter extends BasePresenter<IDetailView<InviteFriendBean>> {

    public InviteFriendPresenter(IDetailView<InviteFriendBean> view) {
        attachView(view);
    }

    public void inviteFriend() {
        addApiSubscribe(ServiceFactory.getMineService().inviteFriend(MyApplication.getInstance().getToken()), new BaseObserver<InviteFriendBean>() {
            @Override
            protected void onHandleSuccess(InviteFriendBean inviteFriendBean) {
                attachedView.getDetailSuccess(inviteFriendBean);
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.getDetailError();
            }
        });
    }
}
