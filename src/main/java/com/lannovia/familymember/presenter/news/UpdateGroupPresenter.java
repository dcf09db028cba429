package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.UpdateGroupBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleListView;

import java.util.List;

/**
 * Asks which of the given groups need updating, and passes the resulting list to the
 * view.
 */
public class UpdateGroupPresenter extends BasePresenter<ISimpleListView<UpdateGroupBean>> {
    public UpdateGroupPresenter(ISimpleListView<UpdateGroupBean> iSimpleListView) {
        attachView(iSimpleListView);
    }

    /**
     * 是否更新群组
     *
     * @param groupId
     */
    public void updateGroup(String groupId) {
        // groupId is sent exactly as the caller gives it; no formatting or check is done here.
        addApiSubscribe(ServiceFactory.getNewsService().updateGroup(MyApplication.getInstance().getToken(), groupId), new BaseObserver<List<UpdateGroupBean>>() {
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
