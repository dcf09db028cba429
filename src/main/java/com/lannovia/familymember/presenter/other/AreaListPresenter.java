/*
 * Fetches three kinds of region list from the other service and delivers each to the same
 * ISimpleListView: countries, provinces, and the cities of one province. All three methods follow
 * one pattern. No token is sent, a success passes the NameBean list to getDataSuccess, and a
 * failure runs base error handling and then getDataError. Because the callbacks are shared, the
 * callback itself does not say which list arrived.
 */
package com.lannovia.familymember.presenter.other;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class AreaListPresenter extends BasePresenter<ISimpleListView<NameBean>> {

    public AreaListPresenter(ISimpleListView<NameBean> view) {
        attachView(view);
    }

    /**
     * 国家列表
     */
    public void getCountry() {
        addApiSubscribe(ServiceFactory.getOtherService().getCountry(), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> data) {
                attachedView.getDataSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                attachedView.getDataError();
            }
        });
    }

    /**
     * 省份列表
     */
    public void getProvince() {
        addApiSubscribe(ServiceFactory.getOtherService().getProvince(), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> data) {
                attachedView.getDataSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                attachedView.getDataError();
            }
        });
    }

    /**
     * 市区列表
     */
    public void getCity(int province) {
        // province selects whose cities are returned, and the result reaches the same
        // getDataSuccess callback as the country and province lists.
        addApiSubscribe(ServiceFactory.getOtherService().getCity(province), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> data) {
                attachedView.getDataSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                attachedView.getDataError();
            }
        });
    }
}
