/*
 * Runs the filtered people search. courtshipList forwards the sort flags, keyword, paging and
 * every range filter to the find service, together with the session token and the gender from
 * Constant.GENDER. The reply wraps the rows together with a total count. A first-page load reports
 * that total to the view's header before refreshing or emptying the list. Later pages only append
 * rows or report that none are left.
 */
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

public class CourtShipListPresenter extends BasePresenter<ICourtShipListView<FriendshipBean>> {

    public CourtShipListPresenter(ICourtShipListView<FriendshipBean> view) {
        attachView(view);
    }

    /**
     * Every filter value is forwarded unchanged and in this order. The argument order
     * must match the service method.
     */
    public void courtshipList(int heat, int date, String nameNumber, int pages, int pageSize,
                              int isFilter, int ageStart, int ageEnd, int city,
                              int education, int incomeStart, int incomeEnd, int industry,
                              int heightStart,
                              int heightEnd, int weightStart, int weightEnd, int bodyType, int marriage,
                              String other) {
        // Constant.GENDER is read at call time and sits between nameNumber and pages, so callers
        // never pass the gender themselves.
        addApiSubscribe(ServiceFactory.getFindService().courtshipList(MyApplication.getInstance().getToken(), heat, date, nameNumber, Constant.GENDER, pages,
                pageSize, isFilter, ageStart, ageEnd, city, education, incomeStart, incomeEnd, industry,
                heightStart,
                heightEnd, weightStart, weightEnd, bodyType, marriage,
                other),
                new BaseObserver<CourtShipBean>() {
                    @Override
                    protected void onHandleSuccess(CourtShipBean courtShipBean) {
                        List<FriendshipBean> list = courtShipBean.getData();
                        // Later pages skip onHeaderData, so the header keeps the total from the
                        // last first-page load.
                        if (pages > 1) {
                            if (list.size() > 0) {
                                attachedView.upLoadData(list);
                            } else {
                                attachedView.noMoreData();
                            }
                        } else {
                            // The total is sent on every first-page load, even when the list is
                            // empty, and before refreshData or emptyData. Example: page 1 with
                            // total 0 calls onHeaderData(0), then emptyData.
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
                        // The base observer handles the error before the view is told loading
                        // failed; no header update happens on failure.
                        super.onHandleError(errorCode, errorMsg);
                        attachedView.loadingError();
                    }
                });
    }
}
