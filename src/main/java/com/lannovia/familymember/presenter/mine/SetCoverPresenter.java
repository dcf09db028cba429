/*
 * Uses the JSON variant of the subscription, whose observer receives the response as a raw string
 * rather than a parsed bean. type and pictureId are sent with the current token exactly as given.
 * On failure the base JSON observer sees the code, message and raw result. The view's reqError
 * gets none of them, so the view cannot tell one failure from another.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserverForJson;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleView;

/**
 * Sets a picture as the cover of the given type and hands the raw result string to a simple view.
 */
public class SetCoverPresenter extends BasePresenter<ISimpleView> {

    public SetCoverPresenter(ISimpleView iSimpleView) {
        attachView(iSimpleView);
    }

    public void setCover(int type, int pictureId) {
        addApiSubscribeForJson(ServiceFactory.getMineService()
                .setCover(MyApplication.getInstance().getToken(), type, pictureId), new BaseObserverForJson() {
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
