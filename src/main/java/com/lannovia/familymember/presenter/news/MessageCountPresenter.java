/*
 * Requests message counts with the application's stored token and passes the single result bean to
 * a detail view, or calls getDetailError if the request fails.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.MessageCountBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class MessageCountPresenter extends BasePresenter<IDetailView<MessageCountBean>> {
    public MessageCountPresenter(IDetailView<MessageCountBean> iDetailView) {
        attachView(iDetailView);
    }

    /**
     * 消息条数
     */
    public void messageCount() {
        // The token is the only value sent, and it is read fresh from the application on each
        // call.
        addApiSubscribe(ServiceFactory.getNewsService().messageCount(MyApplication.getInstance().getToken()), new BaseObserver<MessageCountBean>() {
            @Override
            protected void onHandleSuccess(MessageCountBean messageCountBean) {
                attachedView.getDetailSuccess(messageCountBean);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                // The error code and message go only to the base handler, so the view learns of
                // the failure without them.
                super.onHandleError(errorCode, msg);
                attachedView.getDetailError();
            }
        });
    }
}
