/*
 * Shows the signed-in user's activity sign-ups as a paged, pull-to-refresh list. The refresh and
 * load-more listener sets the page number and asks the presenter for that page. The presenter
 * answers through one of the IListView callbacks, which change the list the adapter shares and end
 * the matching loading state. Tapping a row opens the detail screen for that sign-up's id, and
 * every resume reloads from page 1.
 */
package com.lannovia.familymember.ui.mine.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.order.SignUpBean;
import com.lannovia.familymember.presenter.order.SignUpListPresenter;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.IListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SignUpListActivity extends BaseActivity implements IListView<SignUpBean> {

    @BindView(R.id.recycler_list)
    XRecyclerView recyclerList;

    private SignUpListPresenter signUpListPresenter;
    private List<SignUpBean> signUpBeanList;
    private SignUpAdapter signUpAdapter;

    /**
     * pages is a 1-based page index. Load-more raises it before the request, and loadingError
     * lowers it again. limit is the page size sent with each request.
     */
    private int pages = 1;
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initView() {
        showTitleView("我的报名");

        // Adds 12dp of top padding, converted to pixels.
        recyclerList.setPadding(0, ViewUtil.dip2px2(12), 0, 0);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));

        signUpBeanList = new ArrayList<>();
        signUpAdapter = new SignUpAdapter(this, signUpBeanList);
        signUpAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(signUpAdapter);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request succeeds. If page 2 fails, loadingError
                // sets pages back to 1, so the next load-more asks for page 2 again.
                pages++;
                loadData(pages);
            }
        });
        signUpAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SignUpBean>() {
            @Override
            public void onItemClick(View itemView, int position, SignUpBean model) {
                startActivity(new Intent(SignUpListActivity.this, SignUpDetailActivity.class)
                .putExtra("id", model.getId()));
            }
        });
    }

    private View initEmpty() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this), false);
        ((ImageView) inflate.findViewById(R.id.icon_empty)).setImageResource(R.mipmap.empty_sign_up);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText("未报名任何活动");
        return inflate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a pull-to-refresh on every resume, so the list reloads from page 1 through
        // onRefresh, for example after coming back from the detail screen.
        recyclerList.refresh();
    }

    @Override
    public void initPresenter() {
        signUpListPresenter = new SignUpListPresenter(this);
    }

    private void loadData(int pageNum) {
        signUpListPresenter.signUpList(pageNum, limit);
    }

    @Override
    public void refreshData(List<SignUpBean> list) {
        // The adapter holds this same list object, so its contents are replaced in place rather
        // than the field being reassigned.
        signUpBeanList.clear();
        signUpBeanList.addAll(list);
        signUpAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<SignUpBean> list) {
        signUpBeanList.addAll(list);
        signUpAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        // The guard keeps pages at 1 or above when a page-1 refresh fails.
        if (pages > 1) {
            pages--;
        }
        // A failure can come from either a refresh or a load-more, so both loading states are
        // ended.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        signUpBeanList.clear();
        signUpAdapter.setLoadEmpty(true);
        signUpAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Stops further load-more requests until the list is set up again.
        recyclerList.setNoMore(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter owns a timer, which is cancelled here so it does not outlive the screen.
        signUpAdapter.cancelTimer();
    }
}
