/*
 * Fetches the user's education records in one request and gives them to a simple list view. There
 * is no paging or empty check, so getDataSuccess receives the full list even when it is empty.
 * Failures go to getDataError after the base handling runs.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.EducationBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

/**
 * 获取学历列表
 */
public class EducationListPresenter extends BasePresenter<ISimpleListView<EducationBean>> {

    public EducationListPresenter(ISimpleListView<EducationBean> view) {
        attachView(view);
    }

    public void educationList() {
        addApiSubscribe(ServiceFactory.getMineService().educationList(MyApplication.getInstance().getToken()), new BaseObserver<List<EducationBean>>() {
            @Override
            protected void onHandleSuccess(List<EducationBean> beanList) {
                // The list goes to the view unfiltered and in the order the service returned it.
                attachedView.getDataSuccess(beanList);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                attachedView.getDataError();
            }
        });
    }
}
