/*
 * Shows a paged integral history under a header that holds the total and a rule button, loading
 * pages through IntegralListPresenter. initView builds the list, adapter, empty view, header and
 * pull listeners, and initPresenter creates the presenter and requests page 1. The presenter
 * answers through the IIntegralView callbacks, which refill or extend the list in place and end
 * the XRecyclerView refresh or load-more state. The pages field holds the last requested page and
 * is rolled back when a later page fails.
 */
package com.lannovia.familymember.ui.mine.integral;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.IntegralDataBean;
import com.lannovia.familymember.presenter.mine.IntegralListPresenter;
import com.lannovia.familymember.ui.other.RichTextActivity;
import com.lannovia.familymember.view.IIntegralView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity implements IIntegralView<IntegralDataBean> {
    XRecyclerView recyclerList;

    private TextView tvTotal;

    private IntegralListPresenter integralListPresenter;
    private List<IntegralDataBean> list;
    private IntegralAdapter integralAdapter;

    private int pages = 1;// 当前页
    private int limit = 10;// 每页条数
    /**
     * Filled by onHeaderData. The rule button sends whatever it holds at click time, so an early
     * click sends the empty string.
     */
    private String rule = "";

    @Override
    public void initView() {
        showTitleView("我的积分");
        hideTitleLine();

        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        integralAdapter = new IntegralAdapter(list);
        integralAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(integralAdapter);

        View header = View.inflate(this, R.layout.header_integral, null);
        TextView btnRule = header.findViewById(R.id.btn_rule);
        tvTotal = header.findViewById(R.id.tv_total);
        btnRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyIntegralActivity.this, RichTextActivity.class).
                        putExtra("type", 3).putExtra("rule", rule));
            }
        });
        recyclerList.addHeaderView(header);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and refreshData then replaces the rows rather
                // than appending to them.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and loadingError steps it back if this
                // load fails.
                pages++;
                loadData(pages);
            }
        });
    }

    private View initEmpty() {
        // The throwaway RelativeLayout parent with attachToRoot false lets the root's layout
        // params be resolved without attaching the view.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this), false);
        ImageView img = view.findViewById(R.id.icon_empty);
        img.setImageResource(R.mipmap.empty_integral);
        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText("未产生积分");
        return view;
    }

    @Override
    public void initPresenter() {
        integralListPresenter = new IntegralListPresenter(this);
        // The dialog is dismissed in refreshData, emptyData or loadingError.
        showLoadingDialog();
        loadData(pages);
    }

    /**
     * The parameter shadows the field. It needs integralListPresenter, so initPresenter must run
     * first.
     */
    private void loadData(int pages) {
        integralListPresenter.getIntegralList(pages, limit);
    }

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void onHeaderData(int number, String rule) {
        this.rule = rule;
        tvTotal.setText(String.valueOf(number));
    }

    @Override
    public void refreshData(List<IntegralDataBean> list) {
        dismissDialog();
        // The list is refilled in place rather than reassigned, which keeps the list object that
        // was handed to the adapter.
        this.list.clear();
        this.list.addAll(list);
        integralAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<IntegralDataBean> list) {
        this.list.addAll(list);
        integralAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Undoes a failed load-more: if page 3 fails, pages drops to 2 and the next onLoadMore
        // asks for 3 again, while page 1 is never lowered. Both completion calls run because
        // either kind of load may have failed.
        if (pages > 1) {
            pages--;
        }
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        list.clear();
        integralAdapter.setLoadEmpty(true);
        integralAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }
}
