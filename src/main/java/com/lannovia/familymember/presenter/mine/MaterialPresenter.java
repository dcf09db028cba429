package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.MaterialBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * Requests the material of userId for resourceType in one call.
 */
public class MaterialPresenter extends BasePresenter<IDetailView<MaterialBean>> {

    public MaterialPresenter(IDetailView<MaterialBean> view) {
        attachView(view);
    }

    /**
     * Both values go to the service as given, unchecked, along with the token read at call time.
     */
    public void material(int resourceType, int userId) {
        addApiSubscribe(ServiceFactory.getMineService().material(MyApplication.getInstance().getToken(), resourceType, userId), new BaseObserver<MaterialBean>() {

            @Override
            protected void onHandleSuccess(MaterialBean materialBean) {
                attachedView.getDetailSuccess(materialBean);
            }

            @Override
            protected void onHandleError(int status, String message) {
                super.onHandleError(status, message);
                attachedView.getDetailError();
            }
        });
    }
}
