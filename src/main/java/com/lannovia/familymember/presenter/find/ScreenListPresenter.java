/*
 * Pages through screen records for a list view using the session token. The reply is a list of the
 * same ScreenDetailBean type that ScreenDetailPresenter loads one at a time. Page numbers above 1
 * append rows or signal noMoreData. Page 1 or below replaces the list or signals emptyData.
 * Failures end in loadingError.
 */
package com.lannovia.familymember.presenter.find;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.ScreenDetailBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

public class ScreenListPresenter extends BasePresenter<IListView<ScreenDetailBean>> {

    public ScreenListPresenter(IListView<ScreenDetailBean> view) {
        attachView(view);
    }

    public void screenList(int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getFindService().screenList(MyApplication.getInstance().getToken(), pages, pageSize), new BaseObserver<List<ScreenDetailBean>>() {
            @Override
            protected void onHandleSuccess(List<ScreenDetailBean> screenDetailBean) {
                // Example: page 1 with 0 records calls emptyData, while page 4 with 0 records
                // calls noMoreData.
                if (pages > 1) {
                    if (screenDetailBean.size() > 0) {
                        attachedView.upLoadData(screenDetailBean);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (screenDetailBean.size() > 0) {
                        attachedView.refreshData(screenDetailBean);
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
