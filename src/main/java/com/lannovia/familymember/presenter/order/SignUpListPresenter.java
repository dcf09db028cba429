package com.lannovia.familymember.presenter.order;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.order.SignUpBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

public class SignUpListPresenter extends BasePresenter<IListView<SignUpBean>> {

    public SignUpListPresenter(IListView<SignUpBean> view) {
        attachView(view);
    }

    /**
     * 报名列表
     */
    public void signUpList(int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().signUpList(MyApplication.getInstance().getToken(), pages, pageSize), new BaseObserver<List<SignUpBean>>() {
            @Override
            protected void onHandleSuccess(List<SignUpBean> data) {
                // pages is the page number. Page 1 or lower replaces the list, later pages append.
                // An empty later page means the end was reached, e.g. pages=3 with [] gives
                // noMoreData. An empty first page gives emptyData.
                if (pages > 1) {
                    if (data.size() > 0) {
                        attachedView.upLoadData(data);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (data.size() > 0) {
                        attachedView.refreshData(data);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                // A failure on any page calls the same loadingError.
                attachedView.loadingError();
            }
        });
    }
}
