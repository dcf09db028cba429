/*
 * Fetches personal profile data for one user and resource type and shows it in a detail view. The
 * constructor attaches the view that both observer callbacks later reach. Failures run the
 * inherited handling with status and message before getDetailError is called.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.PersonalDataBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * Description：
 * 个人资料
 */
public class PersonalDataPresenter extends BasePresenter<IDetailView<PersonalDataBean>> {

    public PersonalDataPresenter(IDetailView<PersonalDataBean> view) {
        attachView(view);
    }

    /**
     * resourceType and userId go out with the token read at call time. The result reaches the
     * view only through getDetailSuccess.
     */
    public void personalInfo(int resourceType, int userId) {
        addApiSubscribe(ServiceFactory.getMineService().personalInfo(MyApplication.getInstance().getToken(), resourceType, userId),
                new BaseObserver<PersonalDataBean>() {
                    @Override
                    protected void onHandleSuccess(PersonalDataBean personalDataBean) {
                        attachedView.getDetailSuccess(personalDataBean);
                    }

                    @Override
                    protected void onHandleError(int status, String message) {
                        // super runs first, so the base observer handles status and message before
                        // the view enters its error state. The view receives neither value.
                        super.onHandleError(status, message);
                        attachedView.getDetailError();
                    }
                });
    }
}
