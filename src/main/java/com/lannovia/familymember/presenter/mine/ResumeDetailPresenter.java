/*
 * Fetches one work experience record by its resume id, using the current token, and shows it in a
 * detail view attached at construction. The observer relays the bean to getDetailSuccess, or runs
 * the base error handling and then getDetailError.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.WorkExperienceBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class ResumeDetailPresenter extends BasePresenter<IDetailView<WorkExperienceBean>> {

    public ResumeDetailPresenter(IDetailView<WorkExperienceBean> iDetailView) {
        attachView(iDetailView);
    }

    public void resumeDetail(int resId) {
        // resId is passed through unchecked, so a zero or negative id goes to the service as it
        // is.
        addApiSubscribe(ServiceFactory.getMineService()
                .resumeDetail(MyApplication.getInstance().getToken(), resId), new BaseObserver<WorkExperienceBean>() {
            @Override
            protected void onHandleSuccess(WorkExperienceBean demandBean) {
                attachedView.getDetailSuccess(demandBean);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
