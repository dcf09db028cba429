/*
 * Loads a PrivacyDetail record into a detail view. getPrivacy sends only the token, read from the
 * application at call time. On success the decoded PrivacyDetail goes to getDetailSuccess. On
 * failure the inherited handling sees status and message, and then getDetailError is called
 * without either value.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.PrivacyDetail;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class PrivacyPresenter extends BasePresenter<IDetailView<PrivacyDetail>> {

    public PrivacyPresenter(IDetailView<PrivacyDetail> view) {
        attachView(view);
    }

    public void getPrivacy() {
        addApiSubscribe(ServiceFactory.getMineService().getPrivacy(MyApplication.getInstance().getToken()),
                new BaseObserver<PrivacyDetail>() {
                    @Override
                    protected void onHandleSuccess(PrivacyDetail privacyDetail) {
                        attachedView.getDetailSuccess(privacyDetail);
                    }

                    @Override
                    protected void onHandleError(int status, String message) {
                        super.onHandleError(status, message);
                        attachedView.getDetailError();
                    }
                });
    }
}
