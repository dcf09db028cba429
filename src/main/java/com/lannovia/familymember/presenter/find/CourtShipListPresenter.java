package com.lannovia.familymember.presenter.find;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.CourtShipBean;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ICourtShipListView;

import java.util.List;

/**
 * Paged, filtered list of people. The first page also reports the total count for a header.
 */
public class CourtShipListPresenter extends BasePresenter<ICourtShipListView<FriendshipBean>> {

    public CourtShipListPresenter(ICourtShipListView<FriendshipBean> view) {
        attachView(view);
    }

    /**
     * Every filter id and tag_label is forwarded unchanged and in this order. The argument order
     * must match the service method.
     */
    public void courtshipList(int model_id, int sort_id, String city, int pages, int location,
                              int user_type_id, int an_income_id, int height_id, int age_id,
                              int education_id, int employ_id, int car_id, int wedding_id,
                              int child_id,
                              int declaration_id, int lessWeight_id, int lessest_id, int moreWeight_id, int moreest_id,
                              String tag_label) {
        // Gender is taken from Constant.GENDER rather than from the caller. The token is read
        // fresh on each call.
        addApiSubscribe(ServiceFactory.getFindService().courtshipList(MyApplication.getInstance().getToken(), model_id, sort_id, city, Constant.GENDER, pages,
                location, user_type_id, an_income_id, height_id, age_id, education_id, employ_id, car_id, wedding_id,
                child_id,
                declaration_id, lessWeight_id, lessest_id, moreWeight_id, moreest_id,
                tag_label),
                new BaseObserver<CourtShipBean>() {
                    @Override
                    protected void onHandleSuccess(CourtShipBean courtShipBean) {
                        List<FriendshipBean> list = courtShipBean.getData();
                        if (pages > 1) {
                            if (list.size() > 0) {
                                attachedView.upLoadData(list);
                            } else {
                                attachedView.noMoreData();
                            }
                        } else {
                            // The header total is sent before the list and only on the first page.
                            // It is shown even when the result is empty, and later pages leave it
                            // as it was.
                            attachedView.onHeaderData(courtShipBean.getTotal());
                            if (list.size() > 0) {
                                attachedView.refreshData(list);
                            } else {
                                attachedView.emptyData();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        attachedView.loadingError();
                    }
                });
    }
}
