/*
 * Loads one estate record by id for a detail view. estateDetail sends the token read from the
 * application at call time plus the id to the mine service. Its observer hands a decoded
 * EstateBean to getDetailSuccess, or on failure runs the base error handling and then calls
 * getDetailError, which carries no status or message.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.EstateBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class EstateDetailPresenter extends BasePresenter<IDetailView<EstateBean>> {

    public EstateDetailPresenter(IDetailView<EstateBean> view) {
        attachView(view);
    }

    public void estateDetail(int id) {
        addApiSubscribe(ServiceFactory.getMineService().estateDetail(MyApplication.getInstance().getToken(), id), new BaseObserver<EstateBean>() {
            @Override
            protected void onHandleSuccess(EstateBean estateBean) {
                attachedView.getDetailSuccess(estateBean);
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.getDetailError();
            }
        });
    }
}
