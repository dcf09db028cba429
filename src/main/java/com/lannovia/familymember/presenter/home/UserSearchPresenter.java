/*
 * Searches users by keyword a page at a time and feeds the results to a list view that also shows
 * a header count. The request carries the stored token, a fixed 1, the keyword and the paging
 * values. The success callback unwraps the list from UserSearchBean and picks a view method from
 * the page number and list size. Errors go to loadingError.
 */
package com.lannovia.familymember.presenter.home;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.bean.home.UserSearchBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ICourtShipListView;

import java.util.List;

/**
 * 搜索好友
 */
public class UserSearchPresenter extends BasePresenter<ICourtShipListView<FriendshipBean>> {

    public UserSearchPresenter(ICourtShipListView<FriendshipBean> view) {
        attachView(view);
    }

    /**
     * Callers choose only the keyword and the paging values. The second argument is always the
     * literal 1, placed before the keyword.
     */
    public void homeSearchUser(String keyword, int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getHomeService().homeSearchUser(MyApplication.getInstance().getToken(), 1, keyword, pages, pageSize), new BaseObserver<UserSearchBean>() {
            @Override
            protected void onHandleSuccess(UserSearchBean userSearchBean) {
                List<FriendshipBean> beanList = userSearchBean.getList();
                if (pages > 1) {
                    if (beanList.size() > 0) {
                        attachedView.upLoadData(beanList);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    // The count is sent only for a first page and before the list, so a load-more
                    // call leaves the header from the earlier first page unchanged. Example: pages
                    // 1 with an empty list calls onHeaderData with the count, then emptyData.
                    attachedView.onHeaderData(userSearchBean.getCount());
                    if (beanList.size() > 0) {
                        attachedView.refreshData(beanList);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // The base handling runs before loadingError. The header count is not touched on
                // failure.
                attachedView.loadingError();
            }
        });
    }

}
