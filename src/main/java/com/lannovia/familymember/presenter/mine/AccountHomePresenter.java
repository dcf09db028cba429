/*
 * Loads the signed-in user's budget home summary and passes it to a detail view. The token is read
 * from MyApplication at call time, so accountHome uses whichever session is current when it runs.
 * Success and failure each map to exactly one view callback.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.AccountHomeBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 我的预算主页
 */
public class AccountHomePresenter extends BasePresenter<IDetailView<AccountHomeBean>> {

    public AccountHomePresenter(IDetailView<AccountHomeBean> view) {
        attachView(view);
    }

    public void accountHome() {
        addApiSubscribe(ServiceFactory.getMineService().accountHome(MyApplication.getInstance().getToken()), new BaseObserver<AccountHomeBean>() {
            @Override
            protected void onHandleSuccess(AccountHomeBean bean) {
                // The bean goes to the view as received; no fields are read or checked here.
                attachedView.getDetailSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The base handling runs first; the view gets only getDetailError.
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }
}
