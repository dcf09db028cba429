/*
 * Loads mood posts into a paged list view. getMoodList sends token, type, user, page and size. On
 * success the list goes to upLoadData or noMoreData when pages is above 1, and to refreshData or
 * emptyData otherwise. Any error calls loadingError after base handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.MoodBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

public class MoodListPresenter extends BasePresenter<IListView<MoodBean>> {

    public MoodListPresenter(IListView<MoodBean> view) {
        attachView(view);
    }

    /**
     * resourceType and userId only shape the request. pages alone picks append or refresh below.
     */
    public void getMoodList(int resourceType, int userId, final int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().getMoodList(MyApplication.getInstance().getToken(), resourceType,
                userId, pages, pageSize), new BaseObserver<List<MoodBean>>() {
            @Override
            protected void onHandleSuccess(List<MoodBean> moodBeans) {
                // Example: pages=2 with 5 items appends them, and pages=1 with 0 items shows the
                // empty state. pages=0 is handled the same way as 1.
                if (pages > 1) {
                    if (moodBeans.size() > 0) {
                        attachedView.upLoadData(moodBeans);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (moodBeans.size() > 0) {
                        attachedView.refreshData(moodBeans);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int status, String message) {
                // Errors give the view no status; it learns only that loading failed.
                super.onHandleError(status, message);
                attachedView.loadingError();
            }
        });
    }
}
