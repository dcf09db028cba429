/*
 * Loads album entries a page at a time for a given type, resource type and user, and routes them
 * to a list view. The token is read on each call. The success callback chooses between append,
 * end, refresh and empty from the page number and whether the list has items. Any error goes to
 * loadingError.
 */
package com.lannovia.familymember.presenter.mine;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.AlbumBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IListView;

import java.util.List;

/**
 * 获取相册列表
 */
public class AlbumListPresenter extends BasePresenter<IListView<AlbumBean>> {

    public AlbumListPresenter(IListView<AlbumBean> view) {
        attachView(view);
    }

    /**
     * A pages value above 1 appends, and 1 or below replaces the list. The rest are forwarded
     * unchanged, and resourceType and userId are not checked here.
     */
    public void getAlbumList(int type, int resourceType, int userId, int pages, int pageSize) {
        addApiSubscribe(ServiceFactory.getMineService().getAlbumList(MyApplication.getInstance().getToken(), type, resourceType, userId, pages, pageSize), new BaseObserver<List<AlbumBean>>() {
            @Override
            protected void onHandleSuccess(List<AlbumBean> beanList) {
                // Example: pages 2 with three albums calls upLoadData, and pages 2 with none calls
                // noMoreData. Pages 1 with none calls emptyData, so the view shows its empty state
                // only for a first page.
                if (pages > 1) {
                    if (beanList.size() > 0) {
                        attachedView.upLoadData(beanList);
                    } else {
                        attachedView.noMoreData();
                    }
                } else {
                    if (beanList.size() > 0) {
                        attachedView.refreshData(beanList);
                    } else {
                        attachedView.emptyData();
                    }
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The base handling runs before loadingError. The code and message are not passed
                // on to the view.
                super.onHandleError(code, msg);
                attachedView.loadingError();
            }
        });
    }
}
