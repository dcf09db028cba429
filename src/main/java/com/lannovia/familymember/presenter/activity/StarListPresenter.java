/*
 * Fetches the whole star list in one request, with no token or paging, and hands it unchanged to a
 * simple list view's getDataSuccess. On failure the base observer's error handling runs before
 * getDataError, which carries no code or message.
 */
package com.lannovia.familymember.presenter.activity;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.activty.StarBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class StarListPresenter extends BasePresenter<ISimpleListView<StarBean>> {

    public StarListPresenter(ISimpleListView<StarBean> view) {
        attachView(view);
    }

    public void getStarList() {
        addApiSubscribe(ServiceFactory.getActivityService().getStarList(), new BaseObserver<List<StarBean>>() {
            @Override
            protected void onHandleSuccess(List<StarBean> starBeans) {
                attachedView.getDataSuccess(starBeans);
            }

            @Override
            protected void onHandleError(int errorCode, String errorMsg) {
                super.onHandleError(errorCode, errorMsg);
                attachedView.getDataError();
            }
        });
    }
}
