/*
 * Searches for member profiles by keyword and shows them in a paged list, with a saved history of
 * recent terms. A typed term or a tapped history chip goes through search(), which records it in
 * the history and refreshes the list. The list's refresh and load-more callbacks call loadData()
 * with a page number, and the chosen presenter answers through refreshData, upLoadData, emptyData,
 * noMoreData or loadingError. The searchType extra picks the request: 1 queries the find list, and
 * 2 queries the courtship list using the filter held in param. Like and follow taps store the row
 * position and the action in shared fields, which reqSuccess reads to flip the matching flag on
 * that row.
 */
package com.lannovia.familymember.ui.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.ParamBean;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.find.CourtShipListPresenter;
import com.lannovia.familymember.presenter.find.FindListPresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.ui.home.adapter.RecommendAdapter;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.ICourtShipListView;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过搜索 查找 更多 人员
 *
 */
public class FindSearchActivity extends BaseActivity implements IListView<FriendshipBean>, ISimpleView,
        ICourtShipListView<FriendshipBean> {

    /**
     * The four view fields are assigned by FindSearchActivity_ViewBinding and set back to null by
     * its unbind().
     */
    EditText editSearch;
    XRecyclerView recyclerMember;
    /**
     * Holds the saved-search chips; the first search hides it, and nothing in this class shows it
     * again.
     */
    LinearLayout linearHistory;
    FlowLayout flowSearch;

    private FindListPresenter findListPresenter;
    private CourtShipListPresenter courtShipListPresenter;
    private SimplePresenter simplePresenter;
    private FollowPresenter followPresenter;

    private RecommendAdapter recommendAdapter;

    /**
     * Backing list handed to RecommendAdapter; it is changed in place so the adapter sees each
     * update, and position indexes into it.
     */
    private List<FriendshipBean> list;
    /**
     * Recent search terms, newest first, at most 10 entries, mirrored to the "history" key in
     * SpUtil.
     */
    private List<String> searchList;

    /**
     * Read from the intent in initView: 1 searches the find list and 2 the filtered courtship
     * list; with any other value, loadData sends no request.
     */
    private int searchType;

    /**
     * Filled only when searchType is 2; for other types it stays null.
     */
    private ParamBean param;

    /**
     * Page to request next; it is reset to 1 on refresh and raised by one on load-more, with limit
     * giving 10 rows per page.
     */
    private int pages = 1;
    private int limit = 10;
    /**
     * Last submitted term; load-more pages reuse it so later pages match the first.
     */
    private String search = "";
    //当前操作状态 ( 1：点击喜欢；2：点击关注；)
    private int type;
    /**
     * Row of the pending like or follow request, read back in reqSuccess.
     */
    private int position;

    /**
     * Passed unchanged to both list requests; nothing in this class moves heat or date off 0.
     */
    private int heat = 0;
    private int date = 0;

    /**
     * Sent with every like request.
     */
    private int resource_type = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        searchType = getIntent().getIntExtra("searchType", 0);
        if (searchType == 2) {
            param = (ParamBean) getIntent().getSerializableExtra("param");
            // A missing extra falls back to an empty filter with is_filter set to 2, so loadData
            // can call its getters without a null check.
            if (param == null) {
                param = new ParamBean();
                param.setIs_filter(2);
            }
        }

        recyclerMember.setPadding(0, ViewUtil.dip2px2(25f), 0, 0);
        // Kept hidden until the first response so the history box shows alone; refreshData and
        // emptyData make it visible.
        recyclerMember.setVisibility(View.GONE);
        recyclerMember.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(this, list);
        recommendAdapter.setEmptyView(initEmpty());
        recyclerMember.setAdapter(recommendAdapter);

        // The refresh() call in search() leads to onRefresh, which restarts at page 1; onLoadMore
        // asks for the next page of the same term.
        recyclerMember.setLoadingListener(new XRecyclerView.LoadingListener() {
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

        recommendAdapter.setOnMoreListener(new RecommendAdapter.OnMoreListener() {
            @Override
            public void onLikeClick(int position) {
                // Position and type must be set before the request, because reqSuccess uses them
                // to find the row and to decide which flag to flip.
                FindSearchActivity.this.position = position;
                type = 1;
                showLoadingDialog();
                simplePresenter.like(list.get(position).getId(), resource_type);
            }

            @Override
            public void onFollowClick(int position) {
                FindSearchActivity.this.position = position;
                type = 2;
                showLoadingDialog();
                // Sends 1 when the row is not followed (is_follow other than 1) and 2 when it is;
                // for example, is_follow 0 sends 1.
                followPresenter.follow(list.get(position).getIs_follow() != 1 ? 1 : 2, list.get(position).getId());
            }

            @Override
            public void onShareClick(FriendshipBean bean) {
                new ShareDialog(FindSearchActivity.this, bean.getShare()).show();
            }
        });

        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FriendshipBean>() {
            @Override
            public void onItemClick(View view, int position, FriendshipBean bean) {
                // Opening a profile passes these checks in order: a user who is not logged in goes
                // to login, missing profile data shows PerfectingInfoDialog, and no identity check
                // offers the auth screen; only then does PersonalInfoActivity open with the row's
                // user id.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(FindSearchActivity.this, LoginActivity.class));
                } else if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(FindSearchActivity.this);
                } else if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(FindSearchActivity.this,
                            R.mipmap.icon_mark,
                            "你还没有身份认证",
                            "认证后才可以查看他人个人主页哦",
                            "放弃",
                            "去认证",
                            new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnOneClick() {
                                }

                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(FindSearchActivity.this, RealNameAuthActivity.class));
                                }
                            });
                } else
                    startActivity(new Intent(FindSearchActivity.this, PersonalInfoActivity.class)
                            .putExtra("resource_type", 1).putExtra("user_id", bean.getId()));
            }
        });
    }

    /**
     * Builds the view the adapter shows when a search returns no rows; the throwaway
     * RelativeLayout parent only supplies layout params, since attachToRoot is false.
     */
    private View initEmpty() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this), false);
        ImageView iv = view.findViewById(R.id.icon_empty);
        iv.setImageResource(R.mipmap.empty_content);
        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText("未找到相关内容");
        return view;
    }

    /**
     * Click target for the back, search and clear-history views wired in
     * FindSearchActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                onBackPressed();
                break;
            case R.id.iv_search:
                // Trimmed so a term made only of spaces counts as empty and shows a toast instead
                // of searching.
                String search = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show("请输入搜索内容");
                } else {
                    search(search);
                }
                break;
            case R.id.btn_clean:
                // The chips, the in-memory list and the stored key are cleared together so all
                // three stay in step, and the next search starts a new history.
                flowSearch.removeAllViews();
                searchList.clear();
                SpUtil.remove("history");
                break;
        }
    }

    /**
     * Left empty; this screen loads nothing for a header.
     */
    @Override
    public void onHeaderData(int page) {

    }

    @Override
    public void initPresenter() {
        findListPresenter = new FindListPresenter(this);
        courtShipListPresenter = new CourtShipListPresenter(this);
        simplePresenter = new SimplePresenter(this);
        followPresenter = new FollowPresenter(this);

        // History is read here and the chips are built at once, so they show before any search.
        searchList = SpUtil.getDataList("history", String.class);
        initSearchFlow(searchList);
    }

    /**
     * Routes the page request by searchType; both requests carry the current term, page and page
     * size.
     */
    private void loadData(int page) {
        switch (searchType) {
            case 1:
                findListPresenter.findList(heat, date, search, page, limit);
                break;
            case 2:
                // 按筛选条件搜索
                courtShipListPresenter.courtshipList(heat, date, search, page, limit,
                        param.getIs_filter(),
                        param.getAge_start(),
                        param.getAge_end(),
                        param.getCity_id(),
                        param.getEducation_id(),
                        param.getIncome_start(),
                        param.getIncome_end(),
                        param.getIndustry_id(),
                        param.getHeight_start(),
                        param.getHeight_end(),
                        param.getWeight_start(),
                        param.getWeight_end(),
                        param.getBody_type_id(),
                        param.getMarriage_id(),
                        param.getOther());
                break;
        }
    }

    // 设置搜索历史标签
    private void initSearchFlow(List<String> searchList) {
        // Rebuilds from scratch, so calling it again does not duplicate chips.
        flowSearch.removeAllViews();
        for (String search : searchList) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.flow_other_label,
                    flowSearch, false);
            checkBox.setText(search);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped chip fills the box, puts the cursor at its end and searches at
                    // once, which also moves that term to the front of the history.
                    editSearch.setText(search);
                    editSearch.setSelection(search.length());
                    FindSearchActivity.this.search(search);
                }
            });
            flowSearch.addView(checkBox);
        }
    }

    // 执行搜索
    private void search(String search) {
        // Stored before refreshing so every page load, including later load-more pages, uses this
        // term.
        this.search = search;
        if (linearHistory.getVisibility() == View.VISIBLE) {
            linearHistory.setVisibility(View.GONE);
        }
        setHistorySearch(search);
        // Results come back through refreshData or emptyData.
        recyclerMember.refresh();
    }

    // 存储搜索历史数据
    private void setHistorySearch(String search) {
        // Keeps the newest term first and at most 10 terms: with ten terms a..j, searching k gives
        // k,a..j and then j is dropped; searching c again removes it and puts it first, leaving
        // the size unchanged.
        if (searchList.contains(search)) {
            searchList.remove(search);
        }
        searchList.add(0, search);
        // Each call adds at most one entry, so removing a single tail item restores the cap.
        if (searchList.size() > 10)
            searchList.remove(searchList.size() - 1);

        // The chips on screen are not rebuilt here; only the stored list gets the new order.
        SpUtil.setDataList("history", searchList);
    }

    @Override
    public void refreshData(List<FriendshipBean> list) {
        recyclerMember.setVisibility(View.VISIBLE);

        // Replaced in place rather than reassigned, since the adapter holds this same list.
        this.list.clear();
        this.list.addAll(list);
        recommendAdapter.notifyDataSetChanged();

        recyclerMember.refreshComplete();
    }

    @Override
    public void upLoadData(List<FriendshipBean> list) {
        // Appends the next page under the rows already shown.
        this.list.addAll(list);
        recommendAdapter.notifyDataSetChanged();

        recyclerMember.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        // Ends both indicators, since the failed request may have been a refresh or a load-more.
        // A failed load-more steps the page back so the same page is requested again.
        if (pages > 1) {
            pages--;
        }
        recyclerMember.refreshComplete();
        recyclerMember.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        recyclerMember.setVisibility(View.VISIBLE);

        list.clear();
        // Tells the adapter to show the empty view built by initEmpty.
        recommendAdapter.setLoadEmpty(true);
        recommendAdapter.notifyDataSetChanged();

        recyclerMember.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Stops further load-more calls for the current results.
        recyclerMember.setNoMore(true);
    }

    @Override
    public void reqSuccess(String message) {
        dismissDialog();
        // The tap handler stored position and type; the chosen flag flips between 1 and 0, so
        // is_like 1 becomes 0.
        FriendshipBean bean = list.get(position);
        switch (type) {
            case 1:
                bean.setIs_like(bean.getIs_like() == 1 ? 0 : 1);
                break;
            case 2:
                bean.setIs_follow(bean.getIs_follow() == 1 ? 0 : 1);
                break;
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
        // A like or follow box ticked itself on the tap; a failed request puts it back.
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter created in initPresenter is detached from this view here.
        findListPresenter.detachView(this);
        courtShipListPresenter.detachView(this);
        simplePresenter.detachView(this);
        followPresenter.detachView(this);
    }
}
