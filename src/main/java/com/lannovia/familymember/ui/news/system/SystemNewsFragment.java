package com.lannovia.familymember.ui.news.system;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.news.NewsBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.news.NewsListPresenter;
import com.lannovia.familymember.ui.news.appointment.IOnCountListener;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of system messages, 10 per page, with agree, refuse and delete actions. Each action
 * reloads the list from page 1.
 */
public class SystemNewsFragment extends HeaderViewPagerFragment implements IListView<NewsBean>, ISimpleView {

    private NewsListPresenter newsListPresenter;
    private SimplePresenter simplePresenter;
    XRecyclerView recyclerList;

    private SystemNewsAdapter systemNewsAdapter;
    private List<NewsBean> beanList;
    private int pages = 1;
    private int limit = 10;

    private IOnCountListener onCountListener;

    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.base_xrecyclerview, viewGroup, false);
    }


    @Override
    public void initView() {
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same list object, so clear and addAll below update what it shows.
        beanList = new ArrayList<>();
        systemNewsAdapter = new SystemNewsAdapter(beanList);
        systemNewsAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(systemNewsAdapter);
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the third load-more asks for page 4.
                pages++;
                loadData(pages);
            }
        });

        systemNewsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View view, int pos, NewsBean bean) {
                //系统消息传递的type :  1：系统消息   2：邀约消息
                if (bean.getType() == 1) {
                    startActivity(new Intent(getActivity(), NewsDetailActivity.class).putExtra("id", bean.getId()));
                }
            }
        });

        systemNewsAdapter.setOnBtnListener(new SystemNewsAdapter.OnBtnListener() {
            @Override
            public void onItemClick(int pos) {
                NewsBean bean = beanList.get(pos);
                if (bean.getType() == 1) {
                    // Marked read locally so the red dot disappears before the next reload.
                    bean.setIs_read(1);
                    // The notified index is pos + 1, so pos 0 refreshes adapter row 1.
                    systemNewsAdapter.notifyItemChanged(pos + 1);
                    startActivity(new Intent(getActivity(), NewsDetailActivity.class).putExtra("id", bean.getId()));
                }
            }

            @Override
            public void onRefuseClick(NewsBean newsBean) {
                //拒绝邀约
                showLoadingDialog(getActivity());
                // A third argument of 2 refuses, matching status 2 ("已拒绝") in the adapter.
                simplePresenter.newsInvite(newsBean.getId(), newsBean.getFrom_user_id(), 2);
            }

            @Override
            public void onAgreeClick(NewsBean newsBean) {
                //同意邀约
                showLoadingDialog(getActivity());
                // A third argument of 1 agrees, matching status 1 ("已同意") in the adapter.
                simplePresenter.newsInvite(newsBean.getId(), newsBean.getFrom_user_id(), 1);
            }

            @Override
            public void onDeleteClick(NewsBean newsBean) {
                showLoadingDialog(getActivity());
                simplePresenter.newsDelete(newsBean.getId());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the detail page show up.
        recyclerList.refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {  //加载的 当前显示的Fragment
            recyclerList.refresh();
        }
    }

    private View initEmpty() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty,
                viewGroup, false);
        ImageView icon = rootView.findViewById(R.id.icon_empty);
        icon.setImageResource(R.mipmap.empty_news);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText("尚未收到任何消息");
        return rootView;
    }

    public void setOnCountListener(IOnCountListener listener) {
        this.onCountListener = listener;
    }

    /**
     * Sends a page number and page size; the result arrives through refreshData or upLoadData.
     */
    private void loadData(int pages) {
        newsListPresenter.newsList(pages, limit);
    }

    @Override
    public void initPresenter() {
        newsListPresenter = new NewsListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    public void refreshData(List<NewsBean> list) {
        // Each page-1 load also asks the host to refresh the unread count.
        if (onCountListener != null) {   //去更新消息数量
            onCountListener.onCountClick();
        }
        // Page 1 replaces the whole list; later pages go through upLoadData, which appends.
        beanList.clear();
        beanList.addAll(list);

        systemNewsAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<NewsBean> list) {
        beanList.addAll(list);
        systemNewsAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        // Both indicators are stopped because the error path cannot tell a refresh from a
        // load-more.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
        if (pages > 1) {
            pages--;
        }
    }

    @Override
    public void emptyData() {
        beanList.clear();
        // Clearing the list and setting the empty flag lets the adapter show the empty view.
        systemNewsAdapter.setLoadEmpty(true);
        systemNewsAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public View getScrollableView() {
        return recyclerList;
    }

    @Override
    public void reqSuccess(String data) {
        dismissDialog();
        // After agree, refuse or delete, the list is reloaded from page 1 rather than edited in
        // place.
        recyclerList.refresh();
        //去更新消息数量
        if (onCountListener != null) {
            onCountListener.onCountClick();
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

}
