/*
 * Fetches the user's vehicle list in one request and gives it to a simple list view. There is no
 * paging, so getDataSuccess receives the whole list whether it is empty or not. The view decides
 * how to show an empty result, and failures go to getDataError after the base handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.VehicleBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

/**
 * 获取车辆列表
 */
public class CarListPresenter extends BasePresenter<ISimpleListView<VehicleBean>> {

    public CarListPresenter(ISimpleListView<VehicleBean> view) {
        attachView(view);
    }

    public void vehicleList() {
        addApiSubscribe(ServiceFactory.getMineService().vehicleList(MyApplication.getInstance().getToken()), new BaseObserver<List<VehicleBean>>() {
            @Override
            protected void onHandleSuccess(List<VehicleBean> beanList) {
                // No empty check happens here, unlike the paged presenters, so an empty list still
                // arrives through getDataSuccess.
                attachedView.getDataSuccess(beanList);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                attachedView.getDataError();
            }
        });
    }
}
