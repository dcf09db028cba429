/*
 * Loads the full list of activity tags in one request, with no token or paging, and passes it
 * straight to a simple list view. On failure it signals getDataError after the base observer's own
 * error handling. There is no empty-list branch, so an empty list reaches getDataSuccess like any
 * other.
 */
package com.lannovia.familymember.presenter.activity;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.activty.SortLabelBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class ActivityTagPresenter extends BasePresenter<ISimpleListView<SortLabelBean>> {

    public ActivityTagPresenter(ISimpleListView<SortLabelBean> view) {
        attachView(view);
    } 

    public void getActivityTag() {
        addApiSubscribe(ServiceFactory.getActivityService().getActivityTag(), new BaseObserver<List<SortLabelBean>>() {
            @Override
            protected void onHandleSuccess(List<SortLabelBean> sortLabelBeans) {
                attachedView.getDataSuccess(sortLabelBeans);
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                super.onHandleError(errorCode, errorMsg);
                attachedView.getDataError();
            }
        });
    }
}
