/*
 * Lists the user's cards as a paged pull-to-refresh list and opens CardDetailActivity for a tapped
 * card. initView builds the adapter, empty view, loading listener and click handler. initPresenter
 * then shows a loading dialog and asks CardPackageListPresenter for page 1. The IListView
 * callbacks apply each result: refreshData replaces rows, upLoadData appends and advances pages,
 * emptyData shows the empty view, noMoreData stops load-more and loadingError only ends the
 * spinners.
 */
package com.lannovia.familymember.ui.mine.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.CardBean;
import com.lannovia.familymember.presenter.mine.CardPackageListPresenter;
import com.lannovia.familymember.view.IListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardPackageListActivity extends BaseActivity implements IListView<CardBean> {
    /**
     * Assigned by CardPackageListActivity_ViewBinding; initView uses it immediately, so binding
     * must come first.
     */
    XRecyclerView recyclerList;

    private CardPackageListPresenter cardPackageListPresenter;

    private List<CardBean> cardBeanList;
    private CardAdapter cardAdapter;

    /**
     * Pages start at 1 with 10 items each; after two successful load-more calls pages is 3.
     */
    private int pages = 1;
    /**
     * Page size sent with every request, for both refresh and load-more.
     */
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initView() {
        this.showTitleView("我的卡包");

        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        cardBeanList = new ArrayList<>();
        cardAdapter = new CardAdapter(cardBeanList);
        // Set before the adapter is attached, so the empty holder always has a view to wrap.
        cardAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(cardAdapter);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refreshing resets paging, so a load-more after a refresh asks for page 2.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // Requests the next page; pages only advances once that page arrives.
                loadData(pages + 1);
            }
        });

        cardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CardBean>() {
            @Override
            public void onItemClick(View view, final int position, CardBean cardBean) {
                // Passes the extras CardDetailActivity reads: "id" selects the card to load and
                // "name" becomes its title.
                startActivity(new Intent(CardPackageListActivity.this, CardDetailActivity.class)
                        .putExtra("id", cardBean.getId())
                        .putExtra("name", cardBean.getName()));
            }
        });
    }

    private View initEmpty() {
        // The throwaway RelativeLayout only supplies layout params for the inflated root;
        // attachToRoot false keeps the view detached.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this),
                false);
        ImageView ivEmpty = view.findViewById(R.id.icon_empty);
        ivEmpty.setImageResource(R.mipmap.empty_card);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("未获得任何卡券");
        return view;
    }

    @Override
    public void initPresenter() {
        cardPackageListPresenter = new CardPackageListPresenter(this);
        // The dialog is closed by refreshData, emptyData or loadingError, whichever comes back.
        showLoadingDialog();
        loadData(pages);
    }

    /**
     * 加载卡包列表
     */
    private void loadData(int page) {
        cardPackageListPresenter.cardPackageList(page, limit);
    }

    @Override
    public void refreshData(List<CardBean> cardBeans) {
        dismissDialog();
        // Refresh replaces the rows, discarding pages appended by earlier load-more calls.
        cardBeanList.clear();
        cardBeanList.addAll(cardBeans);
        cardAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<CardBean> cardBeans) {
        // Advancing only here keeps pages equal to the last page received, so a failed load-more
        // requests the same page again.
        pages++;
        cardBeanList.addAll(cardBeans);
        cardAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Both spinners are stopped since the failed request may have been a refresh or a
        // load-more.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        cardBeanList.clear();
        // Tells the adapter to render the empty view from initEmpty instead of card rows.
        cardAdapter.setLoadEmpty(true);
        cardAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }
}
