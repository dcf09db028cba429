/*
 * Goes through addApiSubscribeForJson, so success delivers the unparsed response string straight
 * to reqSuccess, and any reading of it is left to the view. The token, type and userId are sent
 * unchanged. Errors pass through the base JSON observer first; the view then only learns that the
 * request failed, through reqError with no arguments.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserverForJson;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleView;

/**
 * Sends a shield type for one user and reports the outcome to a simple view.
 */
public class ShieldPresenter extends BasePresenter<ISimpleView> {

    public ShieldPresenter(ISimpleView iSimpleView) {
        attachView(iSimpleView);
    }

    public void shield(int type, int userId) {
        addApiSubscribeForJson(ServiceFactory.getMineService()
                .shield(MyApplication.getInstance().getToken(), type, userId), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String strResult) {
                attachedView.reqSuccess(strResult);
            }

            @Override
            protected void onHandleError(int codeOid, String strErrorMsg, String strResult) {
                super.onHandleError(codeOid, strErrorMsg, strResult);
                attachedView.reqError();
            }
        });
    }
}
