/*
 * Loads integrity score records in pages for the same view type as the points list.
 * integrityScoreList sends token, page and pageSize and receives an IntegrityScoreBean. Its
 * integrity_data list drives the append, end, refresh or empty calls. Its total and rule reach
 * onHeaderData only when page is 1 or lower.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.IntegrityScoreBean;
import com.lannovia.familymember.model.bean.mine.ScoreBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IIntegralView;

import java.util.List;

public class IntegrityScoreListPresenter extends BasePresenter<IIntegralView<ScoreBean>> {

    public IntegrityScoreListPresenter(IIntegralView<ScoreBean> view) {
        attachView(view);
    }

    public void integrityScoreList(final int page, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().integrityScoreList(MyApplication.getInstance().getToken(),
                page, pageSize), new BaseObserver<IntegrityScoreBean>() {
            @Override
            protected void onHandleSuccess(IntegrityScoreBean integrityScoreBean) {
                List<ScoreBean> scoreBeanList = integrityScoreBean.getIntegrity_data();
                // Any page above 1 counts as loading more. A non-empty result is appended and an
                // empty one means there is no more data; for example, page=2 with 0 items calls
                // noMoreData.
                if (page > 1) {
                    if (scoreBeanList.size() > 0) {
                        attachedView.upLoadData(scoreBeanList);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    attachedView.onHeaderData(integrityScoreBean.getIntegrity_total(), integrityScoreBean.getIntegrity_rule());
                    if (scoreBeanList.size() > 0) {
                        attachedView.refreshData(scoreBeanList);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int status, String message) {
                // A failed page of any number ends in loadingError, and the header is not touched.
                super.onHandleError(status, message);
                attachedView.loadingError();
            }
        });
    }
}
