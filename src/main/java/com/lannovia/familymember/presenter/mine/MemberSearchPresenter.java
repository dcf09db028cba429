/*
 * Searches members by name and pages the FriendshipBean results into a list view. searchMember
 * forwards the token, name, page and page size. The page number alone decides whether results
 * refresh the list or extend it, and any error ends in loadingError.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

public class MemberSearchPresenter extends BasePresenter<IListView<FriendshipBean>> {

    public MemberSearchPresenter(IListView<FriendshipBean> view) {
        attachView(view);
    }

    /**
     * pages is final because the observer reads it when the response arrives. name and pageSize
     * are used only to build the request.
     */
    public void searchMember(String name, final int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().searchMember(MyApplication.getInstance().getToken(), name, pages, pageSize),
                new BaseObserver<List<FriendshipBean>>() {
                    @Override
                    protected void onHandleSuccess(List<FriendshipBean> friendshipBeans) {
                        // Example: pages=1 with no matches calls emptyData, while pages=3 with no
                        // matches calls noMoreData, since an empty later page ends the results.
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
                    protected void onHandleError(int status, String message) {
                        super.onHandleError(status, message);
                        attachedView.loadingError();
                    }
                });
    }
}
