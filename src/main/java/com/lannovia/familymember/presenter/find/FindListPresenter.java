/*
 * Loads pages of people for a list view through the find service. It sends the session token, the
 * two sort values, the search text, the gender constant and the paging values, in that order. Each
 * reply is a plain list routed by page number. Above 1, it is appended or noMoreData fires; page 1
 * or below replaces the list or triggers emptyData. Any failure runs the base error handling and
 * then loadingError.
 */
package com.lannovia.familymember.presenter.find;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * Paged list of people with sorting by heat and date, filtered by nickname or number and by the
 * gender in Constant.GENDER.
 */
public class FindListPresenter extends BasePresenter<IListView<FriendshipBean>> {

    public FindListPresenter(IListView<FriendshipBean> view) {
        attachView(view);
    }

    public void findList(int heat, int date, String nameNumber, int pages, int pageSize) {
        String token = MyApplication.getInstance().getToken();
        addApiSubscribe(ServiceFactory.getFindService().findList(token, heat, date, nameNumber, Constant.GENDER, pages, pageSize), new BaseObserver<List<FriendshipBean>>() {
            @Override
            protected void onHandleSuccess(List<FriendshipBean> friendshipBeans) {
                // Example: with pageSize 20, page 2 returning 20 rows calls upLoadData, and page 3
                // returning 0 rows calls noMoreData.
                if (pages > 1) {
                    if (friendshipBeans.size() > 0) {
                        attachedView.upLoadData(friendshipBeans);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (friendshipBeans.size() > 0) {
                        attachedView.refreshData(friendshipBeans);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                super.onHandleError(errorCode, errorMsg);
                attachedView.loadingError();
            }
        });
    }
}
