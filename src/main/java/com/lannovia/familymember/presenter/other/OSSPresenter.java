/*
 * Wires an IDetailView of OSSInfo to the other service. The constructor attaches the view, and
 * each call to getAuthenticationToken issues one request whose observer forwards the parsed
 * result, or a bare error signal, to that view.
 */
package com.lannovia.familymember.presenter.other;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.other.OSSInfo;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * Fetches OSSInfo for the given unique id. No token is sent with this request.
 */
public class OSSPresenter extends BasePresenter<IDetailView<OSSInfo>> {

    public OSSPresenter(IDetailView<OSSInfo> view) {
        attachView(view);
    }

    /**
     * 获取OSS信息
     */
    public void getAuthenticationToken(String unique) {
        addApiSubscribe(ServiceFactory.getOtherService().getAuthenticationToken(unique), new BaseObserver<OSSInfo>() {
            @Override
            protected void onHandleSuccess(OSSInfo data) {
                attachedView.getDetailSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message) {
                // After base error handling, getDetailError is called with no code or message, so
                // the view only learns that the request failed.
                super.onHandleError(code, message);
                attachedView.getDetailError();
            }
        });
    }
}
