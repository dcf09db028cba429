/*
 * Shows one system news item. The "id" extra is read in initPresenter (0 if absent) and passed to
 * the presenter behind a loading dialog. On success the content, wrapped by
 * StringUtil.getHtmlData, loads into the WebView and the creation time goes into tvTime; both
 * callbacks dismiss the dialog.
 */
package com.lannovia.familymember.ui.news.system;

import android.webkit.WebView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.news.NewsBean;
import com.lannovia.familymember.presenter.news.NewsDetailPresenter;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.view.IDetailView;

public class NewsDetailActivity extends BaseActivity implements IDetailView<NewsBean> {

    /**
     * Both views are assigned by NewsDetailActivity_ViewBinding.
     */
    TextView tvTime;
    WebView webView;

    private NewsDetailPresenter newsDetailPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        showTitleView("详情");
    }

    @Override
    public void initPresenter() {
        int newsId = getIntent().getIntExtra("id", 0);
        newsDetailPresenter = new NewsDetailPresenter(this);
        showLoadingDialog();
        newsDetailPresenter.newsDetail(newsId);
    }

    @Override
    public void getDetailSuccess(NewsBean data) {
        dismissDialog();
        // With a null base URL, the HTML is loaded as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(data.getContent()), "text/html", "utf-8",null);
        tvTime.setText(data.getCreate());
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }
}
