/*
 * Fetches one problem record by its id and hands it to a detail view. The constructor attaches the
 * view. problemDetail subscribes the mine service request through addApiSubscribe, with an
 * observer that reports either the bean or a bare error to that view.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.mine.ProblemBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class ProblemDetailPresenter extends BasePresenter<IDetailView<ProblemBean>> {

    public ProblemDetailPresenter(IDetailView<ProblemBean> detailIView) {
        attachView(detailIView);
    }

    public void problemDetail(int problemId) {
        // No token is passed here; the request carries only the problem id.
        addApiSubscribe(ServiceFactory.getMineService().problemDetail(problemId), new BaseObserver<ProblemBean>() {
            @Override
            protected void onHandleSuccess(ProblemBean problemBean) {
                attachedView.getDetailSuccess(problemBean);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
