/*
 * Requests one page of appointments of a given type, with the application's token, and sorts the
 * reply into four view callbacks by page number and by whether the page came back empty; a failed
 * request yields loadingError instead.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.AppointmentBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * Pages appointments of the given type. Page 1 or lower is a refresh, and higher pages append.
 */
public class AppointmentListPresenter extends BasePresenter<IListView<AppointmentBean>> {
    public AppointmentListPresenter(IListView<AppointmentBean> iListView) {
        attachView(iListView);
    }

    /**
     * 预约列表
     *
     * @param pages
     * @param pageSize
     */
    public void appointmentList(int type, int pages, int pageSize) {
        // The token is read at call time, and type, pages and pageSize go to the service as given.
        addApiSubscribe(ServiceFactory.getNewsService().appointmentList(MyApplication.getInstance().getToken(), type, pages, pageSize), new BaseObserver<List<AppointmentBean>>() {
            @Override
            protected void onHandleSuccess(List<AppointmentBean> list) {
                // Example: pages 3 with 10 items appends them; pages 3 with none calls noMoreData;
                // pages 1 with none calls emptyData; and pages 0 also takes the refresh branch.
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
