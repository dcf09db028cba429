/*
 * Fetches the about-us details and hands them to an attached detail view, with failures reported
 * through getDetailError. Unlike the account presenters, about() sends no token. The call depends
 * only on the service.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.mine.AboutUsBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 关于我们
 */
public class AboutUsPresenter extends BasePresenter<IDetailView<AboutUsBean>> {

    public AboutUsPresenter(IDetailView<AboutUsBean> view) {
        attachView(view);
    }

    public void about() {
        addApiSubscribe(ServiceFactory.getMineService().about(), new BaseObserver<AboutUsBean>() {
            @Override
            protected void onHandleSuccess(AboutUsBean bean) {
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The base handling runs before getDetailError, and the view is not given the code
                // or message.
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }
}
