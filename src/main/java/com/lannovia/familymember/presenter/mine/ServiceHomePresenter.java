/*
 * Loads a page of problem entries together with header details and routes them to the matching
 * view callback. problemList sends the token, page number and page size; the response bean carries
 * both the header fields and the problem list. A page number above 1 is treated as an append, and
 * anything else as a fresh first load, so the caller must track which page it asks for.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.ProblemBean;
import com.lannovia.familymember.model.bean.mine.ServiceHomeBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IServiceListView;

import java.util.List;

public class ServiceHomePresenter extends BasePresenter<IServiceListView<ProblemBean>> {

    public ServiceHomePresenter(IServiceListView<ProblemBean> simpleListView) {
        attachView(simpleListView);
    }

    public void problemList(int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService()
                .problemList(MyApplication.getInstance().getToken(), pages, pageSize), new BaseObserver<ServiceHomeBean>() {
            @Override
            protected void onHandleSuccess(ServiceHomeBean serviceHomeBean) {
                List<ProblemBean> problem = serviceHomeBean.getProblem();
                // Later pages only append. For example, pages 2 with three items calls upLoadData,
                // while pages 2 with none calls noMoreData, and the header is never refreshed on
                // this branch.
                if (pages > 1) {
                    if (problem.size() > 0) {
                        attachedView.upLoadData(problem);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    // A first load (pages 1, or 0 or less) pushes the header fields before the
                    // list, then calls refreshData or emptyData.
                    attachedView.onHeaderData(serviceHomeBean.getTitle(), serviceHomeBean.getTime(),
                            serviceHomeBean.getCustomer_service_id(), serviceHomeBean.getGroup_id());
                    if (problem.size() > 0) {
                        attachedView.refreshData(problem);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.loadingError();
            }
        });
    }
}
