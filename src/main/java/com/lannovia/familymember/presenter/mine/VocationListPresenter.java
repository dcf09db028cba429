/*
 * Loads the full vocation list for the current token into a simple list view attached in the
 * constructor. The list goes to getDataSuccess as received, with no paging and no separate empty
 * case, so an empty list reaches the view as an ordinary success. Failures run the base observer's
 * handling and then getDataError.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.VocationBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class VocationListPresenter extends BasePresenter<ISimpleListView<VocationBean>> {

    public VocationListPresenter(ISimpleListView<VocationBean> simpleListView) {
        attachView(simpleListView);
    }

    public void vocationList() {
        addApiSubscribe(ServiceFactory.getMineService()
                .vocationList(MyApplication.getInstance().getToken()), new BaseObserver<List<VocationBean>>() {
            @Override
            protected void onHandleSuccess(List<VocationBean> vocationBeans) {
                attachedView.getDataSuccess(vocationBeans);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDataError();
            }
        });
    }
}
