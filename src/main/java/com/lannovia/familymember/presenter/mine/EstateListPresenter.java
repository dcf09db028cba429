/*
 * Loads the whole estate list in one request, with no paging. estateList sends only the token read
 * at call time. On success the List<EstateBean> goes to getDataSuccess as received. On failure the
 * base observer's handling runs before getDataError, so the view learns only that the load failed.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.EstateBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class EstateListPresenter extends BasePresenter<ISimpleListView<EstateBean>> {

    public EstateListPresenter(ISimpleListView<EstateBean> view) {
        attachView(view);
    }

    public void estateList() {
        addApiSubscribe(ServiceFactory.getMineService().estateList(MyApplication.getInstance().getToken()), new BaseObserver<List<EstateBean>>() {

            @Override
            protected void onHandleSuccess(List<EstateBean> list) {
                // There is no empty check here, so an empty list also goes to getDataSuccess.
                attachedView.getDataSuccess(list);
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.getDataError();
            }
        });
    }
}
