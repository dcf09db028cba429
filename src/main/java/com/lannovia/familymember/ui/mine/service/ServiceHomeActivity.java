/*
 * Lists common questions page by page under a header that shows the service title and time, plus a
 * button that opens a chat with customer service. onResume resets to page 1 and reloads each time
 * the screen returns, and onLoadMore requests the next page. ServiceHomePresenter answers through
 * the list callbacks, which replace or extend problemList. It also calls onHeaderData, which
 * supplies the serviceId and groupId that the header button and item clicks use. SimplePresenter
 * creates a chat group when none exists, and reqSuccess stores the new group id and opens the
 * chat.
 */
package com.lannovia.familymember.ui.mine.service;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.ProblemBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.ServiceHomePresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IServiceListView;
import com.lannovia.familymember.view.ISimpleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心
 */
public class ServiceHomeActivity extends BaseActivity implements IServiceListView<ProblemBean>,
        ISimpleView {
    XRecyclerView recyclerList;

    private ProblemAdapter problemAdapter;
    /**
     * refreshData and upLoadData change this list in place and then notify the adapter, which was
     * constructed with it.
     */
    private List<ProblemBean> problemList;

    /**
     * The current page number starts at 1; limit is the page size sent with every request.
     */
    private int pages = 1;
    private int limit = 10;

    private TextView tvTitle, tvTime;
    private int groupId;
    private int serviceId;

    private ServiceHomePresenter serviceHomePresenter;
    private SimplePresenter simplePresenter;

    @Override
    public void initView() {
        showTitleView("客服中心");

        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Pull refresh is off, so onRefresh stays empty; reloading happens in onResume instead.
        recyclerList.setPullRefreshEnabled(false);

        problemList = new ArrayList<>();
        problemAdapter = new ProblemAdapter(problemList);
        recyclerList.setAdapter(problemAdapter);
        View header = View.inflate(this, R.layout.header_service, null);
        RelativeLayout btnService = header.findViewById(R.id.btn_service);
        tvTitle = header.findViewById(R.id.tv_title);
        tvTime = header.findViewById(R.id.tv_time);
        btnService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(ServiceHomeActivity.this, LoginActivity.class));
                    return;
                }

                // Checks run in this order: login, then serviceId, then groupId. With serviceId 0
                // and groupId 5 the user sees only the toast and no chat opens.
                if (serviceId == 0) {
                    ToastUtil.show("客服不在线哦~");
                    return;
                }

                if (groupId == 0) {
                    showLoadingDialog();
                    simplePresenter.createGroup(serviceId);
                } else {
                    RongCloud.startGroupChat(ServiceHomeActivity.this, groupId, 4);
                }
            }
        });
        recyclerList.addHeaderView(header);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: pages goes from 1 to 2 and page 2 is requested; if that request fails,
                // loadingError sets pages back to 1, so the next scroll asks for page 2 again.
                pages++;
                loadData(pages);
            }
        });

        problemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProblemBean>() {
            @Override
            public void onItemClick(View itemView, int position, ProblemBean bean) {
                // Passes the header's current serviceId and groupId, which stay 0 until
                // onHeaderData has run, so the detail screen can decide about the chat on its own.
                startActivity(new Intent(ServiceHomeActivity.this, ProblemDetailActivity.class)
                        .putExtra("id", bean.getId())
                        .putExtra("serviceId", serviceId)
                        .putExtra("groupId", groupId)
                );
            }
        });
    }

    @Override
    public void initPresenter() {
        serviceHomePresenter = new ServiceHomePresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the detail screen reloads page 1, and refreshData then replaces the whole
        // list.
        pages = 1;
        // refreshData, loadingError or emptyData closes this dialog; upLoadData and noMoreData do
        // not.
        showLoadingDialog();
        loadData(pages);
    }

    private void loadData(int page) {
        serviceHomePresenter.problemList(page, limit);
    }

    @Override
    public void onHeaderData(String title, String time, int serviceId, int groupId) {
        tvTitle.setText(title);
        tvTime.setText(time);
        this.groupId = groupId;
        this.serviceId = serviceId;
    }

    @Override
    public void refreshData(List<ProblemBean> problemBeans) {
        dismissDialog();
        problemList.clear();
        problemList.addAll(problemBeans);
        problemAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<ProblemBean> problemBeans) {
        problemList.addAll(problemBeans);
        problemAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Rolls back only a failed load-more, so pages never drops below 1.
        if (pages > 1) {
            pages--;
        }
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // The list keeps whatever items it already showed when a page comes back empty.
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Marks the list as having no further pages.
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String response) {
        dismissDialog();

        // Storing the id makes the next header tap open this group without creating a new one.
        groupId = JsonUtil.getFieldIntValue(response, "data");
        RongCloud.startGroupChat(this, groupId, 4);
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceHomePresenter.detachView(this);
        simplePresenter.detachView(this);
    }

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }
}
