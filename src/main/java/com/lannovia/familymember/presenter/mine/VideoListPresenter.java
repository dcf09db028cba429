/*
 * Loads one page of videos and tells the list view whether to replace the list, append to it,
 * report an empty list or report the end of paging. The page number decides the branch: a value
 * above 1 counts as a later page, and anything else as the first. Errors on any page end in
 * loadingError after the base observer's handling.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.VideoInfoBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * Loads a paged video list; type, resourceType, userId and pageSize are passed straight to the
 * service.
 */
public class VideoListPresenter extends BasePresenter<IListView<VideoInfoBean>> {

    public VideoListPresenter(IListView<VideoInfoBean> listView) {
        attachView(listView);
    }

    public void getVideoList(int type, int resourceType, int userId, int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService()
                .getVideoList(MyApplication.getInstance().getToken(), type, resourceType, userId, pages, pageSize),
                new BaseObserver<List<VideoInfoBean>>() {
            @Override
            protected void onHandleSuccess(List<VideoInfoBean> list) {
                // For example, pages 3 returning two videos calls upLoadData, and pages 3
                // returning none calls noMoreData. pages 1 returning none calls emptyData instead,
                // and pages 1 with results calls refreshData.
                if (pages > 1) {
                    if (list.size() > 0) {
                        attachedView.upLoadData(list);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (list.size() > 0) {
                        attachedView.refreshData(list);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String errorMsg) {
                super.onHandleError(code, errorMsg);
                attachedView.loadingError();
            }
        });
    }
}
