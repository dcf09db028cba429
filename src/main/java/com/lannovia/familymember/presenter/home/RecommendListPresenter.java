/*
 * Loads recommended friends a page at a time and routes each page to a list view.
 * homeRecommendList sends the request with the token read at call time. The success callback
 * chooses between append, end of list, refresh and empty, based on the page number and whether the
 * returned list has items. Any error goes to loadingError.
 */
package com.lannovia.familymember.presenter.home;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * 推荐好友
 */
public class RecommendListPresenter extends BasePresenter<IListView<FriendshipBean>> {

    public RecommendListPresenter(IListView<FriendshipBean> view) {
        attachView(view);
    }

    /**
     * A pages value above 1 means load more, and 1 or below means a fresh first page. The gender
     * is sent alongside the stored session token.
     */
    public void homeRecommendList(String gender, int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getHomeService().homeRecommendList(MyApplication.getInstance().getToken(), gender, pages, pageSize), new BaseObserver<List<FriendshipBean>>() {
            @Override
            protected void onHandleSuccess(List<FriendshipBean> beanList) {
                // Example: pages 3 with ten items calls upLoadData, and pages 3 with none calls
                // noMoreData. Pages 1 with none calls emptyData. A pages value of 0 or below also
                // takes the first-page branch.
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
                // The base handling runs first, and then the view learns only that loading failed;
                // the code and message stay here.
                super.onHandleError(code, msg);
                attachedView.loadingError();
            }
        });

    }
}
