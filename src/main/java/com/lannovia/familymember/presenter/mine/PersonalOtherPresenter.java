/*
 * Loads a PersonalOtherBean for a user id and resource type into a detail view. getOther takes the
 * same arguments and follows the same path as the personal data request, but calls the service's
 * getOther endpoint and decodes a different bean. Success and failure each make exactly one view
 * call.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.PersonalOtherBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * Description：
 * 个人中心界面
 */
public class PersonalOtherPresenter extends BasePresenter<IDetailView<PersonalOtherBean>> {

    public PersonalOtherPresenter(IDetailView<PersonalOtherBean> view) {
        // The view must be attached here before getOther runs, because both observer callbacks
        // reach it through attachedView.
        attachView(view);
    }

    /**
     * resourceType and userId go out with the token read at call time. The result reaches the
     * view only through getDetailSuccess.
     */
    public void getOther(int resourceType, int userId) {
        addApiSubscribe(ServiceFactory.getMineService().getOther(MyApplication.getInstance().getToken(), resourceType, userId),
                new BaseObserver<PersonalOtherBean>() {
                    @Override
                    protected void onHandleSuccess(PersonalOtherBean personalOtherBean) {
                        attachedView.getDetailSuccess(personalOtherBean);
                    }

                    @Override
                    protected void onHandleError(int status, String message) {
                        super.onHandleError(status, message);
                        attachedView.getDetailError();
                    }
                });
    }
}
