/*
 * Loads the whole list of evaluation tags as name beans, with no token or parameters, and hands it
 * to a simple list view, or signals getDataError on failure.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class EvaluateTagPresenter extends BasePresenter<ISimpleListView<NameBean>> {
    public EvaluateTagPresenter(ISimpleListView<NameBean> iSimpleListView) {
        attachView(iSimpleListView);
    }

    /**
     * 评价标签
     */
    public void evaluateTagList() {
        // There is no paging here, so an empty reply goes to getDataSuccess like any other list
        // rather than being treated as a separate case.
        addApiSubscribe(ServiceFactory.getNewsService().evaluateTagList(), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> list) {
                attachedView.getDataSuccess(list);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                super.onHandleError(errorCode, msg);
                attachedView.getDataError();
            }
        });
    }
}
