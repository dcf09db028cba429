/*
 * Loads pages of articles and maps each reply onto the refresh, append, empty or no-more callbacks
 * of a list view, using the page number to tell a reload from a load-more.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.NewsBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * Pages articles, with the page size given by the caller as in the appointment and chat
 * lists.
 */
public class NewsListPresenter extends BasePresenter<IListView<NewsBean>> {

    public NewsListPresenter(IListView<NewsBean> iListView) {
        attachView(iListView);
    }

    /**
     * 文章列表
     *
     * @param pages
     * @param pageSize
     */
    public void newsList(int pages, int pageSize) {
        // Unlike the appointment list, no type filter is sent: only the token, the page and the
        // page size.
        addApiSubscribe(ServiceFactory.getNewsService().newsList(MyApplication.getInstance().getToken(), pages, pageSize), new BaseObserver<List<NewsBean>>() {
            @Override
            protected void onHandleSuccess(List<NewsBean> list) {
                // A page number of 1 or less is a reload, where 8 items call refreshData and none
                // calls emptyData; beyond 1, 8 items call upLoadData and none calls noMoreData.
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
