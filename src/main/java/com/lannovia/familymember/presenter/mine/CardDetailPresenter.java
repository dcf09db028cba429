/*
 * Loads one package card's detail by id for the signed-in user and passes it to a detail view.
 * cardDetail forwards card_id unchanged together with the token read at call time. One success
 * callback and one error callback cover every outcome.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.CardBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

/**
 * 套餐卡单详情
 */
public class CardDetailPresenter extends BasePresenter<IDetailView<CardBean>> {

    public CardDetailPresenter(IDetailView<CardBean> view) {
        attachView(view);
    }

    /**
     * card_id is not range-checked here, so a value of 0 or below is still sent as is.
     */
    public void cardDetail(int card_id) {
        addApiSubscribe(ServiceFactory.getMineService().cardDetail(MyApplication.getInstance().getToken(), card_id), new BaseObserver<CardBean>() {
            @Override
            protected void onHandleSuccess(CardBean cardBean) {
                attachedView.getDetailSuccess(cardBean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                super.onHandleError(code, msg);
                attachedView.getDetailError();
            }
        });
    }
}
