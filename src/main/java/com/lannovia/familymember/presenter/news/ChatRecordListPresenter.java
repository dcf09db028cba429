/*
 * Fetches a page of chat records for a numeric group id and routes the result to the list view's
 * refresh, append, empty or no-more callbacks, or to loadingError when the request fails.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.news.ChatRecordBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * Pages chat records of a group, using the same refresh and append rules as the other list
 * presenters.
 */
public class ChatRecordListPresenter extends BasePresenter<IListView<ChatRecordBean>> {
    public ChatRecordListPresenter(IListView<ChatRecordBean> iListView) {
        attachView(iListView);
    }

    /**
     * 聊天记录列表
     *
     * @param groupId
     * @param pages
     * @param pageSize
     */
    public void getChatRecordList(int groupId, int pages, int pageSize) {
        // Unlike the appointment and news lists, no token is sent; only groupId, pages and
        // pageSize reach the service.
        addApiSubscribe(ServiceFactory.getNewsService().getChatRecordList(groupId, pages, pageSize), new BaseObserver<List<ChatRecordBean>>() {
            @Override
            protected void onHandleSuccess(List<ChatRecordBean> list) {
                // For example, an empty list for page 2 means the earlier pages held everything,
                // so noMoreData is signalled rather than emptyData, which is kept for an empty
                // first page.
                if (pages > 1) {
                    if (list.size() > 0) {
                        attachedView.upLoadData(list);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (list.size() > 0) {
                        attachedView.refreshData(list);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                super.onHandleError(errorCode, msg);
                attachedView.loadingError();
            }
        });
    }
}
