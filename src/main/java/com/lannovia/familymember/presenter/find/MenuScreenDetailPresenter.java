/*
 * Fetches one menu screen's details by id with the current session token. It passes the bean to
 * the attached detail view, or calls getDetailError after the base observer's error handling. The
 * view is attached in the constructor, so it is in place before menuScreenDetail can be called.
 */
package com.lannovia.familymember.presenter.find;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.MenuScreenDetailBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class MenuScreenDetailPresenter extends BasePresenter<IDetailView<MenuScreenDetailBean>> {

    public MenuScreenDetailPresenter(IDetailView<MenuScreenDetailBean> view) {
        attachView(view);
    }

    public void menuScreenDetail(int screenId) {
        addApiSubscribe(ServiceFactory.getFindService().menuScreenDetail(MyApplication.getInstance().getToken(), screenId), new BaseObserver<MenuScreenDetailBean>() {
            @Override
            protected void onHandleSuccess(MenuScreenDetailBean menuScreenDetailBean) {
                attachedView.getDetailSuccess(menuScreenDetailBean);
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                super.onHandleError(errorCode, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
