/*
 * Requests one page of fans for a type value and routes it to a paged list view. The page number
 * decides which view call is made. A pages value above 1 either appends results or signals the
 * end. A value of 1, or anything lower, either refreshes the list or reports it empty. A failure
 * on any page ends in loadingError.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.FansBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * Description：
 * 粉丝列表
 */
public class FansListPresenter extends BasePresenter<IListView<FansBean>> {

    /**
     * Pages through the fans list of the given type.
     */
    public FansListPresenter(IListView<FansBean> view) {
        attachView(view);
    }

    public void getFansList(int type, final int pages, final int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().getFansList(MyApplication.getInstance().getToken(), type,
                pages, pageSize), new BaseObserver<List<FansBean>>() {
            @Override
            protected void onHandleSuccess(List<FansBean> fansBeans) {
                // Example: pages=2 with 10 items calls upLoadData, and pages=2 with 0 items calls
                // noMoreData. An empty later page marks the end of the list, not an empty list.
                if (pages > 1) {
                    if (fansBeans.size() > 0) {
                        attachedView.upLoadData(fansBeans);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (fansBeans.size() > 0) {
                        attachedView.refreshData(fansBeans);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.loadingError();
            }
        });
    }
}
