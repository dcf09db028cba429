/*
 * Loads the list of report reason types with the application's token and passes it to a report
 * list view through that view's own report callbacks rather than the generic list ones.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IReportListView;

import java.util.List;

public class ReportListPresenter extends BasePresenter<IReportListView<NameBean>> {
    public ReportListPresenter(IReportListView<NameBean> iReportListView) {
        attachView(iReportListView);
    }

    /**
     * 获取举报原因类型
     */
    public void reportList() {
        // The whole list arrives in one reply with no paging, so even an empty list goes to
        // getReportSuccess.
        addApiSubscribe(ServiceFactory.getNewsService().reportList(MyApplication.getInstance().getToken()), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> list) {
                attachedView.getReportSuccess(list);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                super.onHandleError(errorCode, msg);
                // The view receives no error code or message.
                attachedView.getReportError();
            }
        });
    }
}
