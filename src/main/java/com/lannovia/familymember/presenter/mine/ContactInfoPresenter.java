/*
 * Fetches the user's contact information as a single ContactBean and gives it to a detail view.
 * contactInfo sends only the token read at call time. The whole bean goes to getDetailSuccess, and
 * failures go to getDetailError after the base handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.ContactBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 获取通讯信息列表
 */
public class ContactInfoPresenter extends BasePresenter<IDetailView<ContactBean>> {

    public ContactInfoPresenter(IDetailView<ContactBean> view) {
        attachView(view);
    }

    public void contactInfo() {
        addApiSubscribe(ServiceFactory.getMineService().contactInfo(MyApplication.getInstance().getToken()), new BaseObserver<ContactBean>() {
            @Override
            protected void onHandleSuccess(ContactBean bean) {
                // The bean is not split or checked here; the view reads whatever fields it needs.
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }

}
