/*
 * Loads identification details for a detail view in two ways. identityDetail fetches the record
 * for the current token. identifyDiscern submits an image with a side value for the service to
 * read. Both land on the same view callbacks, so the callback alone does not show which request
 * produced an IdentificationBean or an error.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.IdentificationBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class IdentifyPresenter extends BasePresenter<IDetailView<IdentificationBean>> {

    public IdentifyPresenter(IDetailView<IdentificationBean> view) {
        attachView(view);
    }

    public void identityDetail() {
        addApiSubscribe(ServiceFactory.getMineService().identityDetail(MyApplication.getInstance().getToken()), new BaseObserver<IdentificationBean>() {
            @Override
            protected void onHandleSuccess(IdentificationBean identificationBean) {
                attachedView.getDetailSuccess(identificationBean);
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.getDetailError();
            }
        });
    }

    /**
     * Unlike identityDetail, this call sends no token, only the image and side values.
     */
    public void identifyDiscern(String image, String side) {
        // Results go to the same getDetailSuccess and getDetailError as identityDetail, so a view
        // that issues both calls gets no sign of which one answered.
        addApiSubscribe(ServiceFactory.getMineService().identifyDiscern(image, side), new BaseObserver<IdentificationBean>() {
            @Override
            protected void onHandleSuccess(IdentificationBean identificationBean) {
                attachedView.getDetailSuccess(identificationBean);
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.getDetailError();
            }
        });
    }
}
