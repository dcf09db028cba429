/*
 * Wraps one token-authorised service call and passes its result list unchanged to the attached
 * list view. The gender string is forwarded as given, with no check here, so an empty or null
 * value reaches the service as it is.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.QuestionnaireBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

/**
 * Loads questionnaire entries for the given gender into a simple list view.
 */
public class QuestionnairePresenter extends BasePresenter<ISimpleListView<QuestionnaireBean>> {

    public QuestionnairePresenter(ISimpleListView<QuestionnaireBean> simpleListView) {
        attachView(simpleListView);
    }

    public void questionnaire(String gender) {
        addApiSubscribe(ServiceFactory.getMineService()
                .questionnaire(MyApplication.getInstance().getToken(), gender), new BaseObserver<List<QuestionnaireBean>>() {
            @Override
            protected void onHandleSuccess(List<QuestionnaireBean> list) {
                attachedView.getDataSuccess(list);
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                // The super call keeps the base observer's handling of the code and message. The
                // view itself never receives either one, only a bare getDataError.
                super.onHandleError(code, errorMsg);
                attachedView.getDataError();
            }
        });
    }
}
