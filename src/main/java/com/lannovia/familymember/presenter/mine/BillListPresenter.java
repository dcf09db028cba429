/*
 * Loads the bill list a page at a time together with a consumption total, and routes both to a
 * bill list view. The response is a BillHomeBean that wraps the list. The success callback unwraps
 * it, sends the total to the header only for a first page, and then picks append, end, refresh or
 * empty from the page number and list size.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.BillBean;
import com.lannovia.familymember.model.bean.mine.BillHomeBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IBillListView;

import java.util.List;

/**
 * 购买记录
 */
public class BillListPresenter extends BasePresenter<IBillListView<BillBean>> {

    public BillListPresenter(IBillListView<BillBean> view) {
        attachView(view);
    }

    //账单清单列表-我的预算
    public void billList(int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().billList(MyApplication.getInstance().getToken(), pages, pageSize), new BaseObserver<BillHomeBean>() {
            @Override
            protected void onHandleSuccess(BillHomeBean bean) {
                List<BillBean> billBeanList = bean.getList();
                if (pages > 1) {
                    if (billBeanList.size() > 0) {
                        attachedView.upLoadData(billBeanList);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    // The total is sent before the rows and only when pages is 1 or below. Loading
                    // page 2 leaves the header from the first page in place, while an empty first
                    // page still updates the header and then calls emptyData.
                    attachedView.onHeaderData(bean.getConsumption_total());
                    if (billBeanList.size() > 0) {
                        attachedView.refreshData(billBeanList);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The base handling runs before loadingError, and the header total is not cleared
                // on failure.
                super.onHandleError(code, msg);
                attachedView.loadingError();
            }
        });
    }
}
