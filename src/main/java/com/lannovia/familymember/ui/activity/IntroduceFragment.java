/*
 * Shows an introduction string, passed in through the fragment arguments, in a WebView on a
 * header-scrolling pager page. There is no presenter because nothing is fetched.
 */
package com.lannovia.familymember.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;

/**
 * 活动-介绍
 */

public class IntroduceFragment extends HeaderViewPagerFragment {

    WebView webView;

    private View view;

    public IntroduceFragment() {
    }

    public static HeaderViewPagerFragment getInstance(String data) {
        HeaderViewPagerFragment fragment = new IntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("introduction", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initLayout() {
        view = View.inflate(getActivity(), R.layout.fragment_activity_introduce, null);
        return view;
    }

    @Override
    public void initView() {
        String introduction = getArguments().getString("introduction");
        // The text is passed through StringUtil.getHtmlData and loaded as UTF-8 HTML with no base
        // URL.
        webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(introduction), "text/html", "utf-8", null);
    }


    @Override
    public View getScrollableView() {
        // Returns the inflated root rather than the WebView, so the header scroll helper works
        // with the whole page view.
        return view;
    }

    @Override
    public void initPresenter() {

    }
}
