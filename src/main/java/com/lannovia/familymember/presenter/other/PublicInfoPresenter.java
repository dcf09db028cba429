/*
 * Loads lists of NameBean entries from the other service for an ISimpleListView. It fetches
 * public-information lists chosen by a type, and the next level of industry entries for a given
 * id. Both requests report through the same getDataSuccess and getDataError callbacks, so the view
 * gets no sign of which request produced a list.
 */
package com.lannovia.familymember.presenter.other;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class PublicInfoPresenter extends BasePresenter<ISimpleListView<NameBean>> {

    public PublicInfoPresenter(ISimpleListView<NameBean> view) {
        attachView(view);
    }

    /**
     * 获取公共信息
     */
    public void getPublicInfo(int type) {
        // type selects which list is returned. No token is sent.
        addApiSubscribe(ServiceFactory.getOtherService().getPublicInfo(type), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> data) {
                attachedView.getDataSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message) {
                // Base error handling runs first, and getDataError then carries no code or
                // message.
                super.onHandleError(code, message);
                attachedView.getDataError();
            }
        });
    }

    /**
     * 获取下一级行业列表
     */
    public void industryNext(int id) {
        // id is passed unchanged to the service, and, as with getPublicInfo, no token is sent.
        addApiSubscribe(ServiceFactory.getOtherService().industryNext(id), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> data) {
                attachedView.getDataSuccess(data);
            }

            // This request sends getDataError from the error hook, after the base handling.
            @Override
            protected void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                attachedView.getDataError();
            }
        });
    }
}
