/*
 * Fetches the home page header for the signed-in user and passes it to a detail view. The
 * constructor attaches the view, and homeHeader hands the request and an observer to
 * addApiSubscribe; that observer's two callbacks report back to the same view.
 */
package com.lannovia.familymember.presenter.home;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.HomeHeaderBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 系统首页头部
 */
public class HomeHeaderPresenter extends BasePresenter<IDetailView<HomeHeaderBean>> {

    /**
     * Attaching here sets attachedView before homeHeader can run, so the callbacks always have a
     * view to report to.
     */
    public HomeHeaderPresenter(IDetailView<HomeHeaderBean> view) {
        attachView(view);
    }

    /**
     * The token is read each time homeHeader runs, so a later login or logout affects only later
     * calls. The gender is forwarded unchanged.
     */
    public void homeHeader(String gender) {
        addApiSubscribe(ServiceFactory.getHomeService().homeHeader(MyApplication.getInstance().getToken(), gender), new BaseObserver<HomeHeaderBean>() {
            @Override
            protected void onHandleSuccess(HomeHeaderBean headerBean) {
                attachedView.getDetailSuccess(headerBean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The base error handling runs before the view is told. The view gets only
                // getDetailError, without the code or message.
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }
}
