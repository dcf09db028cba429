package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.UpdateGroupBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

/**
 * Asks which groups need updating for a given update time, and passes the resulting list to the
 * view.
 */
public class UpdateGroupPresenter extends BasePresenter<ISimpleListView<UpdateGroupBean>> {
    public UpdateGroupPresenter(ISimpleListView<UpdateGroupBean> iSimpleListView) {
        attachView(iSimpleListView);
    }

    /**
     * 是否更新群组
     *
     * @param updateTime
     */
    public void updateGroup(String updateTime) {
        // updateTime is sent exactly as the caller gives it; no formatting or check is done here.
        addApiSubscribe(ServiceFactory.getNewsService().updateGroup(MyApplication.getInstance().getToken(), updateTime), new BaseObserver<List<UpdateGroupBean>>() {
            @Override
            protected void onHandleSuccess(List<UpdateGroupBean> list) {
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
