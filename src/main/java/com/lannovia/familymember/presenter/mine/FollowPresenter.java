/*
 * Sends a follow request and reports the raw result to a simple view. follow goes through
 * addApiSubscribeForJson with a BaseObserverForJson. Success therefore yields the response as a
 * String rather than a decoded bean, and reqSuccess receives it unparsed.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserverForJson;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleView;

public class FollowPresenter extends BasePresenter<ISimpleView> {

    public FollowPresenter(ISimpleView view) {
        attachView(view);
    }

    /**
     * type and followedUserId are forwarded to the service unchanged.
     */
    public void follow(int type, int followedUserId) {
        addApiSubscribeForJson(ServiceFactory.getMineService().follow(MyApplication.getInstance().getToken(), type,
                followedUserId), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String result) {
                attachedView.reqSuccess(result);
            }

            @Override
            protected void onHandleError(int code, String message, String data) {
                // The JSON observer's error carries a data string as well as code and message. The
                // base handles all three before reqError, which receives none of them.
                super.onHandleError(code, message, data);
                attachedView.reqError();
            }
        });
    }
}
