/*
 * Shows activity search results in a paged, pull-to-refresh list and opens an activity's detail
 * screen when an item is tapped. setSearch stores the keyword and starts the list's refresh, whose
 * listener resets the page to 1 and asks the presenter for it, while load-more advances the page.
 * The presenter answers through the IListView callbacks, which replace or append to beanList,
 * notify the adapter and end the list's loading state. These callbacks use the list, adapter and
 * listener that initView sets up.
 */
package com.lannovia.familymember.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.activty.ActivityListBean;
import com.lannovia.familymember.presenter.activity.ActivityListPresenter;
import com.lannovia.familymember.ui.activity.ActivityDetailsActivity;
import com.lannovia.familymember.ui.activity.adapter.ActivityListAdapter;
import com.lannovia.familymember.view.IListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 搜索结果 活动Fragment
 */
public class ActivitySearchFragment extends BaseFragment implements IListView<ActivityListBean> {
    @BindView(R.id.recycler_list)
    XRecyclerView recyclerList;

    private ActivityListPresenter presenter;

    /**
     * adapter
     */
    private ActivityListAdapter activityListAdapter;
    /**
     * 数据源
     */
    private List<ActivityListBean> beanList;
    //关键词
    private String search = "";
    //当前页
    private int pages = 1;
    //每页条数
    private int limit = 10;


    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.base_xrecyclerview, viewGroup, false);
    }

    @Override
    public void initView() {
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        beanList = new ArrayList<>();
        activityListAdapter = new ActivityListAdapter(beanList);
        activityListAdapter.setLayoutEmpty(initEmpty());
        recyclerList.setAdapter(activityListAdapter);
        //刷新监听
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull or a new keyword always restarts from the first page.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request is sent; loadingError undoes this if the request
                // fails.
                pages = pages + 1;
                loadData(pages);
            }
        });
        //点击事件
        activityListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ActivityListBean>() {
            @Override
            public void onItemClick(View view, int position, ActivityListBean bean) {
                // The detail screen receives the tapped item's id under the key "id".
                startActivity(new Intent(getActivity(), ActivityDetailsActivity.class).putExtra("id",bean.getId()));
            }
        });
    }

    /**
     * 空布局设置
     */
    private View initEmpty() {
        View empty = inflater.inflate(R.layout.view_empty, viewGroup, false);
        ((ImageView) empty.findViewById(R.id.icon_empty)).setImageResource(R.mipmap.empty_content);
        ((TextView) empty.findViewById(R.id.tv_title)).setText("未找到相关内容");
        return empty;
    }

    @Override
    public void initPresenter() {
        presenter = new ActivityListPresenter(this);
    }

    /**
     * 加载数据
     */
    private void loadData(int page) {
        // Every page request carries the current keyword, so load-more keeps using the keyword
        // last passed to setSearch.
        presenter.homeSearchActivity(search, page, limit);
    }

    /**
     * 请求数据
     */
    public void setSearch(String search) {
        this.search = search;
        // Starting the refresh calls onRefresh, which resets pages to 1 and loads the first page
        // with the new keyword.
        recyclerList.refresh();
    }




    @Override
    public void refreshData(List<ActivityListBean> data) {
        // Clearing first makes a refresh replace the earlier results instead of appending to them.
        beanList.clear();
        beanList.addAll(data);
        activityListAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<ActivityListBean> data) {
        beanList.addAll(data);
        activityListAdapter.notifyDataSetChanged();
        // Ends the load-more state so the list can load another page later.
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
        // Stepping back only above page 1 keeps pages from dropping below 1.
        if (pages > 1) {
            pages = pages - 1;
        }
    }

    @Override
    public void emptyData() {
        beanList.clear();
        activityListAdapter.setLoadEmpty(true);
        activityListAdapter.notifyDataSetChanged();
        // Both loading states end because either a refresh or a load-more may have produced the
        // empty result.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void noMoreData() {
        // Marks the list as having no further pages, so it stops asking for more.
        this.recyclerList.setNoMore(true);
    }
}
