/*
 * Requests the list of name entries returned by the mine service's addQuestionList call, using the
 * application's current token, and hands it to a simple list view. The view is attached in the
 * constructor, so it must exist before addQuestionList runs. The observer forwards the whole list
 * on success, or calls getDataError after the base observer's own error handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

public class QuestionListPresenter extends BasePresenter<ISimpleListView<NameBean>> {

    public QuestionListPresenter(ISimpleListView<NameBean> simpleListView) {
        attachView(simpleListView);
    }

    public void addQuestionList() {
        addApiSubscribe(ServiceFactory.getMineService().addQuestionList(MyApplication.getInstance().getToken()),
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
}
