/*
 * Fetches one article by its id with the application's token and delivers the article bean to a
 * detail view, or calls getDetailError when the request fails.
 */
package com.lannovia.familymember.presenter.news;

import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.NewsBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.IDetailView;

public class NewsDetailPresenter extends BasePresenter<IDetailView<NewsBean>> {
    public NewsDetailPresenter(IDetailView<NewsBean> iDetailView) {
        attachView(iDetailView);
    }

    /**
     * 文章详情
     *
     * @param newsId
     */
    public void newsDetail(int newsId) {
        // newsId goes to the service unchanged, and the reply uses the same bean type that the
        // news list pages in.
        addApiSubscribe(ServiceFactory.getNewsService().newsDetail(MyApplication.getInstance().getToken(), newsId), new BaseObserver<NewsBean>() {
            @Override
            protected void onHandleSuccess(NewsBean newsBean) {
                attachedView.getDetailSuccess(newsBean);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                // Base error handling runs before the view is told.
                super.onHandleError(errorCode, msg);
                attachedView.getDetailError();
            }
        });
    }

}
