/*
 * Loads the work experience list that the service returns for the current token and passes it to a
 * simple list view attached in the constructor. Nothing is paged or filtered here: the whole list
 * goes to getDataSuccess, and an empty list is delivered the same way as a full one. Failures end
 * in getDataError after the base observer's handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.WorkExperienceBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class ResumeListPresenter extends BasePresenter<ISimpleListView<WorkExperienceBean>> {

    public ResumeListPresenter(ISimpleListView<WorkExperienceBean> simpleListView) {
        attachView(simpleListView);
    }

    public void resumeList() {
        addApiSubscribe(ServiceFactory.getMineService()
                .resumeList(MyApplication.getInstance().getToken()), new BaseObserver<List<WorkExperienceBean>>() {
            @Override
            protected void onHandleSuccess(List<WorkExperienceBean> list) {
                attachedView.getDataSuccess(list);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDataError();
            }
        });
    }
}
