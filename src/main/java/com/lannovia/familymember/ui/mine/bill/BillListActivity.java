/*
 * Shows the user's bills as a paged pull-to-refresh list under a header holding the total spent.
 * initView builds the adapter, empty view, header and loading listener. initPresenter then shows a
 * loading dialog and asks BillListPresenter for page 1. The view callbacks below take the results:
 * refreshData replaces rows, upLoadData appends a page and advances pages, emptyData switches to
 * the empty view, noMoreData stops load-more, loadingError just ends the spinners, and
 * onHeaderData fills the total.
 */
package com.lannovia.familymember.ui.mine.bill;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.BillBean;
import com.lannovia.familymember.presenter.mine.BillListPresenter;
import com.lannovia.familymember.view.IBillListView;
import com.lannovia.familymember.view.IListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity implements IListView<BillBean>,
        IBillListView<BillBean> {

    /**
     * Assigned by BillListActivity_ViewBinding; initView dereferences it at once, so binding has
     * to happen before initView runs.
     */
    XRecyclerView recyclerList;

    private BillListPresenter billListPresenter;

    private List<BillBean> billBeanList;
    private BillAdapter billAdapter;

    /**
     * Points into the header built in initView; onHeaderData writes to it, so it must not arrive
     * before initView.
     */
    private TextView tvTotal;

    /**
     * Last page successfully loaded; with limit 10, pages 3 means rows 1–30 are in the list.
     */
    private int pages = 1;
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initView() {
        this.showTitleView("我的账单");

        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        billBeanList = new ArrayList<>();
        billAdapter = new BillAdapter(billBeanList);
        billAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(billAdapter);

        // The integral header layout is reused, so its background and rule button are hidden and
        // its title relabelled for spending.
        View headerView = View.inflate(this, R.layout.header_integral, null);
        TextView tvHeaderTitle = headerView.findViewById(R.id.tv_title);
        tvTotal = headerView.findViewById(R.id.tv_total);
        headerView.findViewById(R.id.view_bg).setVisibility(View.GONE);
        headerView.findViewById(R.id.btn_rule).setVisibility(View.GONE);
        tvHeaderTitle.setText("总花费（元）");
        recyclerList.addHeaderView(headerView);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging, so the next load-more after it asks for page 2 again.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The next page is requested; the counter only advances once it arrives.
                loadData(pages + 1);
            }
        });
    }

    private View initEmpty() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this),
                false);
        ImageView ivEmpty = view.findViewById(R.id.icon_empty);
        ivEmpty.setImageResource(R.mipmap.empty_bill);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("未产生账单");
        return view;
    }

    @Override
    public void initPresenter() {
        billListPresenter = new BillListPresenter(this);
        // The dialog stays up until refreshData, emptyData or loadingError dismisses it.
        showLoadingDialog();
        loadData(pages);
    }

    /**
     * 加载账单列表
     */
    private void loadData(int page) {
        billListPresenter.billList(page, limit);
    }

    @Override
    public void onHeaderData(double total) {
        // String.valueOf prints the raw double, e.g. 12.5 as "12.5" and 100 as "100.0".
        tvTotal.setText(String.valueOf(total));
    }

    @Override
    public void refreshData(List<BillBean> billBeans) {
        dismissDialog();
        // Refresh replaces every row instead of appending, so stale pages from earlier load-mores
        // disappear.
        billBeanList.clear();
        billBeanList.addAll(billBeans);
        billAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<BillBean> billBeans) {
        // Counting only on success means a failed load-more leaves pages unchanged: with pages 1,
        // a failed request for page 2 is retried as page 2 next time.
        pages++;
        billBeanList.addAll(billBeans);
        billAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Both indicators are closed because an error can come from either a refresh or a
        // load-more request.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        billBeanList.clear();
        // Flags the adapter so it shows the empty view passed in initView instead of bill rows.
        billAdapter.setLoadEmpty(true);
        billAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }
}
