/*
 * Fills a simple list view of name entries from two different service calls: addTagList sends the
 * current token, while impressionList sends a user id. Both report through the same getDataSuccess
 * and getDataError callbacks. A view that starts both at once therefore receives the results with
 * nothing marking which call produced them.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class TagListPresenter extends BasePresenter<ISimpleListView<NameBean>> {

    public TagListPresenter(ISimpleListView<NameBean> simpleListView) {
        attachView(simpleListView);
    }

    public void addTagList() {
        addApiSubscribe(ServiceFactory.getMineService().addTagList(MyApplication.getInstance().getToken()),
                new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> list) {
                attachedView.getDataSuccess(list);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDataError();
            }
        });
    }

    /**
     * Any int user id is forwarded unchanged. On failure the base observer handles the code and
     * message before the view hears of it.
     */
    public void impressionList(int userId) {
        // The impression list is fetched by user id alone, without the token.
        addApiSubscribe(ServiceFactory.getMineService().impressionList(userId), new BaseObserver<List<NameBean>>() {
            @Override
            protected void onHandleSuccess(List<NameBean> list) {
                attachedView.getDataSuccess(list);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.getDataError();
            }
        });
    }
}
