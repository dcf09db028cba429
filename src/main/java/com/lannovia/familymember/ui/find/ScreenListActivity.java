/*
 * Lists the user's saved courtship filter schemes page by page, and lets each one be edited,
 * deleted, made default or applied. Edit and the empty view's button open SetCourtshipActivity,
 * and onResume refreshes the list so changes made there show on return. Default and apply store
 * the chosen scheme in detail; when the request succeeds, reqSuccess turns it into a ParamBean and
 * returns it with its id as the activity result before closing. With nothing stored in detail, a
 * successful request refreshes the list instead. After a delete, that refresh posts a MessageEvent
 * on EventBus carrying the deleted id and the new first scheme's filter, or no filter if the list
 * came back empty.
 */
package com.lannovia.familymember.ui.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.find.ParamBean;
import com.lannovia.familymember.model.bean.find.ScreenDetailBean;
import com.lannovia.familymember.model.bean.other.MessageEvent;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.find.ScreenListPresenter;
import com.lannovia.familymember.ui.find.adapter.ScreenAdapter;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 婚恋筛选方案列表
 *
 */
public class ScreenListActivity extends BaseActivity implements IListView<ScreenDetailBean>, ISimpleView {

    XRecyclerView recyclerList;

    private ScreenListPresenter screenListPresenter;
    private SimplePresenter simplePresenter;

    private ScreenAdapter screenAdapter;
    private List<ScreenDetailBean> list;

    private int pages = 1;
    private int limit = 10;

    /**
     * Comes from the intent; it is shown as the title and checked in emptyData to decide whether
     * to close when no schemes remain.
     */
    private String title;
    /**
     * Set by a delete and cleared once the following load has posted its event.
     */
    private boolean isDelete;

    // 筛选标识
    private int is_filter;
    // 作为结果返回的条件
    private ScreenDetailBean detail;
    /**
     * Id of the scheme being deleted, sent in the EventBus message after the refresh.
     */
    private int deleteId;

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        showTitleView(title);

        recyclerList.setPadding(0, ViewUtil.dip2px2(9f), 0, 0);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        screenAdapter = new ScreenAdapter(list);
        screenAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(screenAdapter);

        // Refresh restarts at page 1 and load-more asks for the next page, 10 schemes at a time.
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                pages++;
                loadData(pages);
            }
        });

        screenAdapter.setOnItemListener(new ScreenAdapter.OnItemListener() {
            @Override
            public void onEditClick(ScreenDetailBean bean) {
                startActivity(new Intent(ScreenListActivity.this, SetCourtshipActivity.class)
                        .putExtra("id", bean.getId()));
            }

            @Override
            public void onDeleteClick(ScreenDetailBean bean) {
                // isDelete makes the next list load post a change event, and is_filter 2 goes into
                // the ParamBean built for that event.
                isDelete = true;
                is_filter = 2;
                deleteId = bean.getId();
                showLoadingDialog();
                simplePresenter.delProgram(bean.getId(), bean.getIs_default());
            }

            @Override
            public void onDefaultClick(ScreenDetailBean bean) {
                // Default uses is_filter 2 and apply uses 1; setParam copies the value into the
                // returned ParamBean.
                is_filter = 2;
                // detail must be set before the request, because reqSuccess returns it as the
                // result.
                detail = bean;
                showLoadingDialog();
                simplePresenter.setDefault(detail.getId());
            }

            @Override
            public void onApplyClick(ScreenDetailBean bean) {
                is_filter = 1;
                detail = bean;
                showLoadingDialog();
                simplePresenter.useCondition(detail.getId());
            }
        });
    }

    /**
     * Empty view with a button that opens SetCourtshipActivity to create a first scheme; the
     * throwaway parent only supplies layout params.
     */
    private View initEmpty() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_courtship, new RelativeLayout(this), false);
        view.findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScreenListActivity.this, SetCourtshipActivity.class));
            }
        });
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 each time the screen comes back, picking up schemes created or edited in
        // SetCourtshipActivity.
        recyclerList.refresh();
    }

    @Override
    public void initPresenter() {
        screenListPresenter = new ScreenListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    private void loadData(int page) {
        screenListPresenter.screenList(page, limit);
    }

    // 转换为筛选条件
    private ParamBean setParam(ScreenDetailBean detail) {
        // Joins the ids of the extra options with commas: ids 3 and 7 build "3,7," and the
        // substring drops the trailing comma to leave "3,7"; an empty list leaves "".
        String strOther = "";
        if (detail.getOthers().size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (NameBean bean : detail.getOthers()) {
                sb.append(bean.getId()).append(",");
            }
            strOther = sb.substring(0, sb.length() - 1);
        }
        // City, education, industry, body type and marriage are read as nested objects, and only
        // their ids go into the filter.
        return new ParamBean(is_filter,
                detail.getAge_start(),
                detail.getAge_end(),
                detail.getCity().getId(),
                detail.getEducation().getId(),
                detail.getIncome_start(),
                detail.getIncome_end(),
                detail.getIndustry().getId(),
                detail.getHeight_start(),
                detail.getHeight_end(),
                detail.getWeight_start(),
                detail.getWeight_end(),
                detail.getBody().getId(),
                detail.getMarriage().getId(),
                strOther);
    }

    @Override
    public void refreshData(List<ScreenDetailBean> list) {
        this.list.clear();
        this.list.addAll(list);
        screenAdapter.notifyDataSetChanged();

        recyclerList.refreshComplete();
        // After a delete, the event carries the deleted id and the filter of the scheme now first
        // in the list.
        if (isDelete) {
            EventBus.getDefault().post(new MessageEvent(2, deleteId, setParam(this.list.get(0))));
            isDelete = false;
        }
    }

    @Override
    public void upLoadData(List<ScreenDetailBean> list) {
        this.list.addAll(list);
        screenAdapter.notifyDataSetChanged();

        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
        // Rolls back a failed load-more so the same page is requested again.
        if (pages > 1) {
            pages--;
        }
    }

    @Override
    public void emptyData() {
        list.clear();
        screenAdapter.setLoadEmpty(true);
        screenAdapter.notifyDataSetChanged();

        recyclerList.refreshComplete();
        // A delete that leaves no schemes posts the event with id 0 and no filter.
        if (isDelete) {
            EventBus.getDefault().post(new MessageEvent(2, 0, null));
            isDelete = false;
        }
        // When opened under the title "筛选方案", an empty list returns menuId 0 as the result and
        // closes the screen.
        if (title.equals("筛选方案")) {
            setResult(RESULT_OK, new Intent().putExtra("menuId", 0));
            onBackPressed();
        }
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String message) {
        dismissDialog();
        // detail is set only by a default or apply tap, so the success of a delete just reloads
        // the list.
        if (detail != null) {
            Intent intent = new Intent();
            intent.putExtra("menuId", detail.getId());
            intent.putExtra("param", setParam(detail));
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else
            recyclerList.refresh();
    }

    @Override
    public void reqError() {
        dismissDialog();
        // Cleared so that a later delete's success is not taken for a default or apply.
        detail = null;
    }
}
