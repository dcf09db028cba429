/*
 * Loads one education record by id for the signed-in user and passes it to a detail view.
 * educationDetail forwards the id with the token read at call time. The result or failure goes to
 * one of two view callbacks.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.EducationBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 获取学历详情
 */
public class EducationDetailPresenter extends BasePresenter<IDetailView<EducationBean>> {

    public EducationDetailPresenter(IDetailView<EducationBean> view) {
        attachView(view);
    }

    /**
     * The id is not checked here, so zero or a negative value is still sent to the service
     * unchanged.
     */
    public void educationDetail(int id) {
        addApiSubscribe(ServiceFactory.getMineService().educationDetail(MyApplication.getInstance().getToken(), id), new BaseObserver<EducationBean>() {
            @Override
            protected void onHandleSuccess(EducationBean bean) {
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                // The base handling runs first, and then the view gets only getDetailError.
                attachedView.getDetailError();
            }
        });
    }
}
