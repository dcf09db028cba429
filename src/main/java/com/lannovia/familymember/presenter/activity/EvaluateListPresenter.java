/*
 * Loads paged evaluations for one activity, without a session token, and routes each page to a
 * list view. The page number decides the callback. Above 1, the rows are appended or noMoreData
 * fires; otherwise the rows replace the list or emptyData fires. Failures end in loadingError.
 */
package com.lannovia.familymember.presenter.activity;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.activty.EvaluateBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

public class EvaluateListPresenter extends BasePresenter<IListView<EvaluateBean>> {

    public EvaluateListPresenter(IListView<EvaluateBean> view) {
        attachView(view);
    }

    /**
     * pages picks the page, and pageSize is passed straight through as the request's limit.
     */
    public void getEvaluationList(int activityId, int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getActivityService().getEvaluationList(activityId, pages, pageSize), new BaseObserver<List<EvaluateBean>>() {
            @Override
            protected void onHandleSuccess(List<EvaluateBean> evaluateBeans) {
                // Example: page 2 returning 0 evaluations calls noMoreData, whereas page 1
                // returning 0 calls emptyData so the view can show its empty state.
                if (pages > 1) {
                    if (evaluateBeans.size() > 0) {
                        attachedView.upLoadData(evaluateBeans);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (evaluateBeans.size() > 0) {
                        attachedView.refreshData(evaluateBeans);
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
