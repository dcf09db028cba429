/*
 * Loads the points list in pages, together with header values for the first page. getIntegralList
 * sends token, page and pageSize. The response is an IntegralBean: its integral_data list feeds
 * the paged list calls, while its total and rule go to onHeaderData. An error on any page calls
 * loadingError after base handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.IntegralBean;
import com.lannovia.familymember.model.bean.mine.IntegralDataBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IIntegralView;

import java.util.List;

public class IntegralListPresenter extends BasePresenter<IIntegralView<IntegralDataBean>> {

    public IntegralListPresenter(IIntegralView<IntegralDataBean> view) {
        attachView(view);
    }

    public void getIntegralList(final int page, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().integralList(MyApplication.getInstance().getToken(), page, pageSize),
                new BaseObserver<IntegralBean>() {
                    @Override
                    protected void onHandleSuccess(IntegralBean integralBean) {
                        List<IntegralDataBean> datas = integralBean.getIntegral_data();
                        // Example: page=3 with 0 items calls noMoreData and leaves the header
                        // alone. page=1 with 0 items still calls onHeaderData, then emptyData.
                        if (page > 1) {
                            if (datas.size() > 0) {
                                attachedView.upLoadData(datas);
                            } else {
                                attachedView.noMoreData();
                            }
                        } else {
                            // The header is set before refreshData or emptyData, and only on the
                            // first page, so later pages never change the shown total or rule.
                            attachedView.onHeaderData(integralBean.getIntegral_total(), integralBean.getIntegral_rule());
                            if (datas.size() > 0) {
                                attachedView.refreshData(datas);
                            } else {
                                attachedView.emptyData();
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int status, String message) {
                        super.onHandleError(status, message);
                        attachedView.loadingError();
                    }
                });
    }
}
