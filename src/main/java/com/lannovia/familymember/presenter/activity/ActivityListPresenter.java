/*
 * Fetches paged activity lists for a list view from two sources: a tag-filtered list for the city
 * in Constant.ADDRESS_CITY, and a keyword search through the home service. Both use one rule for
 * routing results. A page number above 1 is a load-more request, so rows are appended or the view
 * is told there is no more data. Page 1, or any lower value, replaces the list or shows the empty
 * state. Any failure ends in loadingError on the same view.
 */
package com.lannovia.familymember.presenter.activity;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.activty.ActivityListBean;
import com.lannovia.familymember.model.bean.home.ActivitySearchBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

public class ActivityListPresenter extends BasePresenter<IListView<ActivityListBean>> {

    public ActivityListPresenter(IListView<ActivityListBean> view) {
        attachView(view);
    }

    /**
     * No session token is sent for the tag list, unlike the search below.
     */
    public void getActivityList(int tagId, int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getActivityService().getActivityList(Constant.ADDRESS_CITY, tagId, pages, pageSize), new BaseObserver<List<ActivityListBean>>() {
            @Override
            protected void onHandleSuccess(List<ActivityListBean> activityListBeans) {
                // Example: pages 3 with 0 rows calls noMoreData; pages 1 with 0 rows calls
                // emptyData; pages 1 with 10 rows calls refreshData.
                if (pages > 1) {
                    if (activityListBeans.size() > 0) {
                        attachedView.upLoadData(activityListBeans);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (activityListBeans.size() > 0) {
                        attachedView.refreshData(activityListBeans);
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

    public void homeSearchActivity(String keyword, int pages, int pageSize) {
        String token = MyApplication.getInstance().getToken();
        // The search sends a session token and passes the fixed value 2 as its second argument,
        // ahead of the keyword and paging values.
        addApiSubscribe(ServiceFactory.getHomeService().homeSearchActivity(token, 2, keyword, pages, pageSize), new BaseObserver<ActivitySearchBean>() {
            @Override
            protected void onHandleSuccess(ActivitySearchBean activitySearchBean) {
                // The search reply wraps its rows, so they are unwrapped here before the same
                // paging rule is applied.
                List<ActivityListBean> list = activitySearchBean.getList();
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
            protected void onHandleError(int errorCode, String errorMsg) {
                super.onHandleError(errorCode, errorMsg);
                // Both methods end in the same loadingError call, so the view cannot tell which
                // request failed.
                attachedView.loadingError();
            }
        });
    }
}
