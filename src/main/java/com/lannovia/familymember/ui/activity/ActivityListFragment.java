/*
 * Shows one paged list of activities for a single category, passed in as tag, inside a
 * header-scrolling pager. initView reads the tag and wires the adapter and the pull-to-refresh
 * callbacks, and initPresenter then loads page 1. ActivityListPresenter answers through the
 * IListView callbacks, which replace, append to or empty the shared list. The pages counter is
 * shared by refresh, load-more and the error path, and tapping an item opens
 * ActivityDetailsActivity with that item's id.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.activty.ActivityListBean;
import com.lannovia.familymember.presenter.activity.ActivityListPresenter;
import com.lannovia.familymember.ui.activity.adapter.ActivityListAdapter;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动-活动列表
 */

public class ActivityListFragment extends HeaderViewPagerFragment implements IListView<ActivityListBean> {

    XRecyclerView recyclerList;

    private ActivityListAdapter activityListAdapter;
    private ActivityListPresenter activityListPresenter;
    private List<ActivityListBean> list;
    /**
     * Holds the category id for each request. It is read in initView, so initView must run before
     * initPresenter's first loadData or the default 0 is sent.
     */
    private int tag;
    /**
     * Holds the 1-based page number of the last request; limit is the page size sent with it.
     */
    private int pages = 1;
    private int limit = 10;

    public ActivityListFragment() {

    }

    /**
     * Callers use this factory so the id travels in the fragment arguments, which initView reads
     * back.
     */
    public static HeaderViewPagerFragment getInstance(int id) {
        HeaderViewPagerFragment fragment = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initLayout() {
        return View.inflate(getActivity(), R.layout.base_xrecyclerview, null);
    }

    @Override
    public void initView() {
        tag = getArguments().getInt("tag");
        //设置布局管理器
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        activityListAdapter = new ActivityListAdapter(list);
        // The empty view is handed to the adapter here; emptyData later sets the adapter's
        // load-empty flag.
        activityListAdapter.setLayoutEmpty(initEmpty());
        recyclerList.setAdapter(activityListAdapter);
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The counter advances before the request, and loadingError steps it back if that
                // page fails.
                pages++;
                loadData(pages);
            }
        });
        activityListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ActivityListBean>() {
            @Override
            public void onItemClick(View view, int position, ActivityListBean data) {
                startActivity(new Intent(getActivity(), ActivityDetailsActivity.class)
                        .putExtra("id", data.getId()));
            }
        });
    }

    private View initEmpty() {
        // The view is inflated against viewGroup with attachToRoot false, so it gets that parent's
        // layout params without being added to it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, viewGroup, false);
        ImageView iconEmpty = view.findViewById(R.id.icon_empty);
        iconEmpty.setImageResource(R.mipmap.empty_recycle);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("暂无活动");
        return view;
    }

    @Override
    public void initPresenter() {
        activityListPresenter = new ActivityListPresenter(this);
        loadData(pages);
    }

    private void loadData(int page) {
        activityListPresenter.getActivityList(tag, page, limit);
    }

    @Override
    public View getScrollableView() {
        return recyclerList;
    }

    @Override
    public void refreshData(List<ActivityListBean> list) {
        dismissDialog();
        // Refresh results replace the whole list, whereas upLoadData appends the next page.
        this.list.clear();
        this.list.addAll(list);
        recyclerList.refreshComplete();
        activityListAdapter.notifyDataSetChanged();
    }

    @Override
    public void upLoadData(List<ActivityListBean> list) {
        this.list.addAll(list);
        recyclerList.loadMoreComplete();
        activityListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Rolling back keeps the counter on the last page that loaded. If page 3 fails, pages
        // returns to 2 and the next load-more asks for page 3 again; page 1 is never lowered to 0.
        if (pages > 1) {
            pages--;
        }
        // Both are finished because either a refresh or a load-more may have been in flight.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        list.clear();
        activityListAdapter.setLoadEmpty(true);
        activityListAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Marks the list as having no further pages to load.
        recyclerList.setNoMore(true);
    }
}
