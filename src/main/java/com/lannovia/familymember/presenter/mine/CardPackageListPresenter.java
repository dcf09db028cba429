/*
 * Loads the user's purchase records a page at a time and routes them to a list view.
 * cardPackageList sends the token with the paging values. The success callback picks append, end,
 * refresh or empty from the page number and list size, and errors go to loadingError.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.CardBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * 我的购买记录列表
 */
public class CardPackageListPresenter extends BasePresenter<IListView<CardBean>> {

    public CardPackageListPresenter(IListView<CardBean> view) {
        attachView(view);
    }

    public void cardPackageList(int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().cardPackageList(MyApplication.getInstance().getToken(), pages, pageSize), new BaseObserver<List<CardBean>>() {
            @Override
            protected void onHandleSuccess(List<CardBean> beanList) {
                // Example: pages 4 with an empty list calls noMoreData, while pages 1 with an
                // empty list calls emptyData. Pages of 0 or below are handled as a first page.
                if (pages > 1) {
                    if (beanList.size() > 0) {
                        attachedView.upLoadData(beanList);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (beanList.size() > 0) {
                        attachedView.refreshData(beanList);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The base handling runs before loadingError; no code or message reaches the view.
                super.onHandleError(code, msg);
                attachedView.loadingError();
            }
        });
    }

}
