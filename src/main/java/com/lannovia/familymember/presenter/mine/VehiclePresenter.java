/*
 * Drives one vehicle detail view from two requests that both yield a VehicleBean. vehicleDiscern
 * sends an image and a side string, while vehicleDetail sends the current token and a vehicle id.
 * Both share getDetailSuccess and getDetailError, so the callback does not show which request
 * answered, and a caller that overlaps them has to track which one it started.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.VehicleBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class VehiclePresenter extends BasePresenter<IDetailView<VehicleBean>> {

    public VehiclePresenter(IDetailView<VehicleBean> iDetailView) {
        attachView(iDetailView);
    }

    /**
     * image and side are forwarded exactly as received, with no check here for null or empty
     * values.
     */
    public void vehicleDiscern(String image, String side) {
        // Reads a vehicle licence from an image and its side, sent without the token.
        addApiSubscribe(ServiceFactory.getMineService().vehicleDiscern(image, side), new BaseObserver<VehicleBean>() {
            @Override
            protected void onHandleSuccess(VehicleBean vehicleBean) {
                attachedView.getDetailSuccess(vehicleBean);
            }
            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDetailError();
            }
        });
    }

    /**
     * vehicleId is passed through unchecked; a failure runs the base error handling before
     * getDetailError.
     */
    public void vehicleDetail(int vehicleId) {
        addApiSubscribe(ServiceFactory.getMineService().vehicleDetail(MyApplication.getInstance().getToken(), vehicleId),
                new BaseObserver<VehicleBean>() {
            @Override
            protected void onHandleSuccess(VehicleBean vehicleBean) {
                attachedView.getDetailSuccess(vehicleBean);
            }
            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDetailError();
            }
        });
    }
}
