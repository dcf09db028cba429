/*
 * Shows activity categories as tabs over a header-scrolling pager. initView seeds the tab list
 * with a fixed "全部" entry of type 0. initPresenter then opens a loading dialog and asks
 * ActivityTagPresenter for the labels, and getDataSuccess appends one tab per label before
 * building one ActivityListFragment per tab. The titles list is shared between these steps, so
 * addTab must have run before the label callback arrives. HeaderViewPager is kept pointed at the
 * list fragment of the visible page, so header scrolling follows that page.
 */
package com.lannovia.familymember.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.model.bean.activty.SortLabelBean;
import com.lannovia.familymember.presenter.activity.ActivityTagPresenter;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.widget.mlayout.ChannelBean;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.lannovia.familymember.widget.viewpager.HeaderFragmentAdapter;
import com.lannovia.familymember.widget.viewpager.HeaderScrollHelper;
import com.lannovia.familymember.widget.viewpager.HeaderViewPager;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动-分类标签页
 */

public class ActivityFragment extends BaseFragment implements ISimpleListView<SortLabelBean> {

    /**
     * These fields are filled by ActivityFragment_ViewBinding, which is why they are not private.
     */
    HeaderViewPager scrollableLayout;
    ZTabLayout tabActivity;
    ViewPager vpActivity;

    private ActivityTagPresenter activityTagPresenter;
    private List<ChannelBean> titles;
    private List<HeaderViewPagerFragment> fragments;

    public ActivityFragment() {
    }

    @Override
    public View initLayout() {
        return View.inflate(getActivity(), R.layout.fragment_activity, null);
    }


    @Override
    public void initView() {
        addTab();
    }

    @Override
    public void initPresenter() {
        activityTagPresenter = new ActivityTagPresenter(this);
        showLoadingDialog(getActivity());
        activityTagPresenter.getActivityTag();
    }

    /**
     * Tab type 0 is passed to ActivityListFragment as its tag, so the first tab requests its list
     * with tag 0.
     */
    private void addTab() {
        titles = new ArrayList<>();
        ChannelBean bean = new ChannelBean();
        bean.setTabName("全部");
        bean.setTabType(0);
        titles.add(bean);
    }

    private void initViewPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // There is one fragment per tab in the same order, so pager position i maps to
        // titles.get(i). For example, two labels from the server give three tabs and three
        // fragments, and position 0 is the type-0 tab.
        for (int i = 0; i < titles.size(); i++) {
            HeaderViewPagerFragment fragment = ActivityListFragment.getInstance(titles.get(i).getTabType());
            fragments.add(fragment);
        }

        HeaderFragmentAdapter adapter = new HeaderFragmentAdapter(getChildFragmentManager(), fragments);
        vpActivity.setAdapter(adapter);
        tabActivity.setupWithViewPager(vpActivity);
        // Index 0 always exists because titles keeps the seeded entry, so the first page is the
        // scroll target before any swipe.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        vpActivity.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swapping the container on each selection lets the header collapse against
                // whichever list is now shown.
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void getDataSuccess(List<SortLabelBean> list) {
        // Each label's id becomes the tab type, which the list fragment later sends as its tag
        // filter.
        for (SortLabelBean bean : list) {
            ChannelBean channelBean = new ChannelBean();
            channelBean.setTabName(bean.getName());
            channelBean.setTabType(bean.getId());
            titles.add(channelBean);
        }
        tabActivity.setDataList(titles);
        initViewPager();
        dismissDialog();
    }

    @Override
    public void getDataError() {
        // On failure no pager is built and only the dialog closes, leaving just the seeded tab
        // data.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this fragment once the fragment is destroyed.
        activityTagPresenter.detachView(this);
    }
}
