/*
 * Shows the user's integrity score, a paged history of score changes, and a title link to the
 * scoring rules. initPresenter asks for page 1. The presenter answers through onHeaderData with
 * the total and the rule text, and through refreshData, upLoadData, emptyData, noMoreData or
 * loadingError for the list. Pull-to-refresh resets the page counter and load-more advances it.
 * The counter is shared state, and the callbacks keep it consistent with the pages actually shown.
 */
package com.lannovia.familymember.ui.mine.score;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.ScoreBean;
import com.lannovia.familymember.presenter.mine.IntegrityScoreListPresenter;
import com.lannovia.familymember.ui.other.RichTextActivity;
import com.lannovia.familymember.view.IIntegralView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的诚信分
 */
public class IntegrityScoreActivity extends BaseActivity implements
        IIntegralView<ScoreBean> {

    @BindView(R.id.recycler_list)
    XRecyclerView recyclerList;

    private IntegrityScoreListPresenter scoreListPresenter;
    private List<ScoreBean> scoreBeanList;
    private ScoreAdapter scoreAdapter;
    private TextView tvTotal;
    /**
     * One-based number of the last page requested.
     */
    private int pages = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Set by onHeaderData and null until the header data has arrived; it is forwarded unchanged to
     * the rules screen.
     */
    private String rule;

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initView() {
        showTitleView("我的诚信分");
        hideTitleLine();
        setTitleRightText("信用分规则");
        setTitleRightTextColor(getResources().getColor(R.color.color_333333));
        getTitleRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RichTextActivity receives type 4 and the rule text; tapping before the header
                // loads passes a null rule.
                startActivity(new Intent(IntegrityScoreActivity.this,
                        RichTextActivity.class)
                        .putExtra("type", 4)
                        .putExtra("rule", rule));
            }
        });
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        scoreBeanList = new ArrayList<>();
        scoreAdapter = new ScoreAdapter(scoreBeanList);
        recyclerList.setAdapter(scoreAdapter);

        // The header is inflated with no parent and added to XRecyclerView, which puts it above
        // the score rows.
        View header = View.inflate(this, R.layout.header_integrity_score, null);
        tvTotal = header.findViewById(R.id.tv_total);
        recyclerList.addHeaderView(header);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and refreshData then replaces the list.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; loadingError steps it back if this page fails, so
                // pages 2 then 3 failing leaves it at 2.
                pages++;
                loadData(pages);
            }
        });
    }

    @Override
    public void initPresenter() {
        scoreListPresenter = new IntegrityScoreListPresenter(this);

        showLoadingDialog();
        // Only the first load shows the dialog; later refresh and load-more rely on the list's own
        // indicators.
        loadData(pages);
    }

    private void loadData(int page) {
        scoreListPresenter.integrityScoreList(page, limit);
    }

    @Override
    public void onHeaderData(int total, String rule) {
        this.rule = rule;
        tvTotal.setText(String.valueOf(total));
    }

    @Override
    public void refreshData(List<ScoreBean> data) {
        // Page 1 result: the list is replaced rather than appended.
        dismissDialog();
        scoreBeanList.clear();
        scoreBeanList.addAll(data);
        scoreAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<ScoreBean> data) {
        // Later pages are appended; no dialog is open for load-more, so none is dismissed.
        scoreBeanList.addAll(data);
        scoreAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Either kind of load may have failed, so both indicators are stopped.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
        // A failed load-more gives its page back so the next attempt asks for it again.
        if (pages > 1) {
            pages--;
        }
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // Clears rows left from an earlier load, so an empty result shows an empty list.
        scoreBeanList.clear();
        scoreAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Stops XRecyclerView from requesting further pages after the last one.
        recyclerList.setNoMore(true);
    }
}
