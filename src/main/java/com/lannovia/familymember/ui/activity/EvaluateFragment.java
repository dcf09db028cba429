/*
 * Shows a paged list of evaluations for one item, whose id arrives in the fragment arguments,
 * inside a header-scrolling pager. initView sets up the adapter and the refresh and load-more
 * callbacks. initPresenter then reads the id and requests page 1 from EvaluateListPresenter, whose
 * IListView callbacks replace or extend the shared list. The pages counter is shared by the
 * refresh, load-more and error paths.
 */
package com.lannovia.familymember.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.activty.EvaluateBean;
import com.lannovia.familymember.presenter.activity.EvaluateListPresenter;
import com.lannovia.familymember.ui.activity.adapter.EvaluateAdapter;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动-评价
 */

public class EvaluateFragment extends HeaderViewPagerFragment implements IListView<EvaluateBean> {

    XRecyclerView recyclerList;


    private EvaluateAdapter evaluateAdapter;
    private EvaluateListPresenter evaluateListPresenter;
    /**
     * The id is read in initPresenter, right before the first request that sends it.
     */
    private int id;
    private List<EvaluateBean> list;
    /**
     * Holds the 1-based page of the last request, sent with a page size of limit.
     */
    private int pages = 1;
    private int limit = 10;

    public EvaluateFragment() {

    }

    public static HeaderViewPagerFragment getInstance(int id) {
        HeaderViewPagerFragment fragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initLayout() {
        return View.inflate(getActivity(), R.layout.base_xrecyclerview, null);
    }

    @Override
    public void initView() {
        //设置布局管理器
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(list);
        recyclerList.setAdapter(evaluateAdapter);
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts from the first page, and refreshData then replaces the
                // list.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The counter is incremented before the request so loadingError can step it back
                // on failure.
                pages++;
                loadData(pages);
            }
        });
    }

    @Override
    public void initPresenter() {
        id = getArguments().getInt("id");
        evaluateListPresenter = new EvaluateListPresenter(this);
        loadData(pages);
    }

    private void loadData(int page) {
        evaluateListPresenter.getEvaluationList(id, page, limit);
    }

    @Override
    public View getScrollableView() {
        return recyclerList;
    }

    @Override
    public void refreshData(List<EvaluateBean> list) {
        // Replacing rather than appending keeps a refresh from duplicating rows that are already
        // shown.
        this.list.clear();
        this.list.addAll(list);
        evaluateAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<EvaluateBean> list) {
        this.list.addAll(list);
        evaluateAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {

    }

    @Override
    public void loadingError() {
        // For example, a failed load of page 2 returns pages to 1, so the next load-more retries
        // page 2. If pages is already 1, it stays at 1.
        if (pages > 1) {
            pages--;
        }
        // Both are finished because the failed request may have been either kind.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }
}
