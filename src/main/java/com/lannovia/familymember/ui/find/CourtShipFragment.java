/*
 * Shows a paged list of candidate profiles, but only after a login check and a server check that
 * the user has set courtship preferences; otherwise the list is hidden and an empty layout is
 * shown. Paging, sort and filter values live in fields, and loadData re-sends all of them on every
 * refresh, load-more or filter change. CourtShipListPresenter answers through refreshData,
 * upLoadData, emptyData, noMoreData or loadingError. Like, follow and the preference check all end
 * in reqSuccess or reqError, which read the shared type and position fields to tell which request
 * finished. The host must register an OnScrollListener before the fragment becomes visible,
 * because isSetCourtship and reqSuccess call it without a null check.
 */
package com.lannovia.familymember.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.ParamBean;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.find.CourtShipListPresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.ui.home.adapter.RecommendAdapter;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.ICourtShipListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 找对象
 */
public class CourtShipFragment extends BaseFragment implements ICourtShipListView<FriendshipBean>, ISimpleView {

    /**
     * Shown in place of the list when the user is not logged in or has not set courtship
     * preferences; isSetCourtship and reqSuccess toggle it against recyclerList.
     */
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.recycler_list)
    XRecyclerView recyclerList;
    /**
     * Set through setOnScrollListener; onVisible and onGone follow the scroll threshold, and
     * titleBtnVisibility follows the preference check.
     */
    private OnScrollListener onScrollListener;

    /**
     * Backing list shared with recommendAdapter; it is cleared and refilled in place and never
     * reassigned after initView, so the adapter always sees this same instance.
     */
    private List<FriendshipBean> list;
    private RecommendAdapter recommendAdapter;
    private TextView tvNumber;

    /**
     * 1-based page number of the latest list request; refresh, filter changes and a positive
     * preference check reset it to 1, and load-more increments it.
     */
    private int pages = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    private String search = "";
    /**
     * Sort options set by setScreenCondition and sent unchanged with every later page.
     */
    private int heat = 0;
    private int date = 0;

    /**
     * Preference filter sent with every list request; initPresenter gives the default is_filter 2,
     * while setData replaces the whole object with the caller's.
     */
    private ParamBean param = new ParamBean();

    private CourtShipListPresenter courtShipListPresenter;
    /**
     * Adapter position of the latest like or follow tap, read back in reqSuccess to flip that
     * bean's flag.
     */
    private int position;
    private SimplePresenter simplePresenter;
    /**
     * Tells reqSuccess which request it is answering: 1 like, 2 follow, 3 preference check. Only
     * the latest value is kept, because each request overwrites it when it starts.
     */
    private int type;
    private FollowPresenter followPresenter;
    /**
     * Resource kind sent with likes; it is 1, the same value passed to PersonalInfoActivity.
     */
    private int resource_type = 1;
    /**
     * Last value from setUserVisibleHint, so onResume rechecks preferences only while this tab is
     * showing.
     */
    private boolean isVisibleToUser;

    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.fragment_courtship, viewGroup, false);
    }

    @Override
    public void initView() {
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        // The adapter holds the same list instance that refreshData, upLoadData and emptyData edit
        // before notifying it.
        recommendAdapter = new RecommendAdapter(getActivity(), list);
        recommendAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(recommendAdapter);

        /** 添加RecyclerView的滚动监听,处理头部搜索和tab*/
        final View header = View.inflate(getActivity(), R.layout.header_find, null);
        TextView btnSearch = header.findViewById(R.id.btn_search);
        // 显示人数
        header.findViewById(R.id.linear_number).setVisibility(View.VISIBLE);
        tvNumber = header.findViewById(R.id.tv_number);
        // 不显示搜索框
        btnSearch.setVisibility(View.GONE);
        // Added as a header row, so it scrolls away with the list and sets the threshold used in
        // changeTitleUIWithScroll.
        recyclerList.addHeaderView(header);
        changeTitleUIWithScroll(header);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1; refreshData then replaces the list
                // contents.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The page counter moves before the request, which is why loadingError has to step
                // it back on failure.
                pages++;
                loadData(pages);
            }
        });

        recommendAdapter.setOnMoreListener(new RecommendAdapter.OnMoreListener() {
            @Override
            public void onLikeClick(int position) {
                // Recorded before the async request so reqSuccess knows which row and which action
                // to update.
                CourtShipFragment.this.position = position;
                type = 1;
                showLoadingDialog(getActivity());
                simplePresenter.like(list.get(position).getId(), resource_type);
            }

            @Override
            public void onFollowClick(int position) {
                CourtShipFragment.this.position = position;
                type = 2;
                showLoadingDialog(getActivity());
                // The action code sent is 2 when the row is already followed (is_follow 1) and 1
                // otherwise; on success reqSuccess flips is_follow between 1 and 0.
                followPresenter.follow(list.get(position).getIs_follow() == 1 ? 2 : 1, list.get(position).getId());
            }

            @Override
            public void onShareClick(FriendshipBean item) {
                new ShareDialog(getActivity(), item.getShare()).show();
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FriendshipBean>() {
            @Override
            public void onItemClick(View view, int position, FriendshipBean item) {
                // Opening a profile first needs filled-in info and then identity verification;
                // each missing step shows its own prompt instead of navigating.
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(getActivity());
                } else {
                    if (!MyApplication.getInstance().isAuth()) {
                        BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark,
                                "你还没有身份认证", "认证后才可以查看他人个人主页哦",
                                "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                                    @Override
                                    public void onBtnOneClick() {
                                    }

                                    @Override
                                    public void onBtnTwoClick() {
                                        startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                                    }
                                });
                    } else {
                        // Only users with filled-in info and verification reach the profile
                        // screen, which receives resource_type 1 and the row's id as user_id.
                        startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                                .putExtra("resource_type", 1)
                                .putExtra("user_id", item.getId()));
                    }
                }
            }
        });
    }

    /**
     * Empty-state view given to the adapter through setEmptyView; it is inflated against viewGroup
     * without being attached.
     */
    private View initEmpty() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, viewGroup, false);
        ImageView iconEmpty = view.findViewById(R.id.icon_empty);
        iconEmpty.setImageResource(R.mipmap.empty_content);
        TextView tvEmpty = view.findViewById(R.id.tv_title);
        tvEmpty.setText("未找到相关内容");
        return view;
    }

    @OnClick(R.id.btn_set)
    public void onViewClicked() {
        // Guests are sent to login; logged-in users open the preference screen with request code
        // 1000, which onActivityResult handles.
        if (MyApplication.getInstance().isNotLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), SetCourtshipActivity.class), 1000);
        }
    }

    /**
     * Implemented by the host: onVisible and onGone report whether the list has scrolled past the
     * header, and titleBtnVisibility receives View.VISIBLE or View.GONE from the preference check.
     */
    public interface OnScrollListener {
        void onVisible();

        void onGone();

        void titleBtnVisibility(int visibility);
    }

    /**
     * Runs when the tab's visibility changes; the flag is stored first so onResume can tell
     * whether to recheck.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            isSetCourtship();
        }
    }

    /**
     * Rechecks after returning from another screen, but only if this tab was last reported
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            isSetCourtship();
        }
    }

    /**
     * 是否已经选婚恋观
     */
    public void isSetCourtship() {
        // A guest gets the empty layout and a hidden title button without any request; otherwise
        // the check runs async and its answer reaches reqSuccess as type 3.
        if (MyApplication.getInstance().isNotLogin()) {
            recyclerList.setVisibility(View.GONE);
            linearEmpty.setVisibility(View.VISIBLE);
            onScrollListener.titleBtnVisibility(View.GONE);
        } else {
            showLoadingDialog(getActivity());
            type = 3;
            simplePresenter.isSetCourtship();
        }
    }

    /**
     * Measures the header once, then on every scroll event reports whether the total scrolled
     * distance has reached the header height plus 15dp. Example: a 300px header with a 45px margin
     * gives a threshold of 345px; scrolling down 400px fires onVisible, and scrolling back up
     * 100px to 300px fires onGone.
     */
    private void changeTitleUIWithScroll(View header) {
        /** 动态获取header的高度*/
        ViewUtil.measureView(header);
        // 防止误差
        final int measuredHeight = header.getMeasuredHeight() + ViewUtil.dip2px2(15);

        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scroll;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so scroll
                // holds the net distance moved since the listener was added.
                scroll += dy;
                if (onScrollListener != null)
                    if (scroll >= measuredHeight) {
                        onScrollListener.onVisible();
                    } else if (scroll < measuredHeight) {
                        onScrollListener.onGone();
                    }
            }
        });
    }

    /**
     * Stores the sort options and reloads from page 1 behind a loading dialog; the filter in param
     * is kept.
     */
    public void setScreenCondition(int heat, int date) {
        this.heat = heat;
        this.date = date;
        showLoadingDialog(getActivity());
        pages = 1;
        loadData(pages);
    }

    /**
     * All three presenters report back to this fragment; the default is_filter 2 applies until
     * setData supplies a new ParamBean.
     */
    @Override
    public void initPresenter() {
        courtShipListPresenter = new CourtShipListPresenter(this);
        simplePresenter = new SimplePresenter(this);
        followPresenter = new FollowPresenter(this);
        param.setIs_filter(2);
    }

    /**
     * 偏好筛选
     */
    public void setData(ParamBean param) {
        // The caller's object is kept by reference and read again for every later page.
        this.param = param;
        showLoadingDialog(getActivity());
        pages = 1;
        loadData(pages);
    }

    /**
     * 获取推荐list
     */
    private void loadData(int current) {
        // Every page repeats the full set of sort, filter and paging values, so changing any of
        // them has to be followed by a reload from page 1 to keep the pages consistent.
        courtShipListPresenter.courtshipList(heat, date, search, current,
                limit, param.getIs_filter(), param.getAge_start(), param.getAge_end(),
                param.getCity_id(), param.getEducation_id(), param.getIncome_start(),
                param.getIncome_end(), param.getIndustry_id(), param.getHeight_start(),
                param.getHeight_end(), param.getWeight_start(),
                param.getWeight_end(), param.getBody_type_id(), param.getMarriage_id(),
                param.getOther());
    }

    @Override
    public void onHeaderData(int number) {
        tvNumber.setText(String.valueOf(number));
    }

    @Override
    public void refreshData(List<FriendshipBean> listBeans) {
        dismissDialog();
        // First page: the contents are replaced and the pull-to-refresh indicator is closed.
        list.clear();
        list.addAll(listBeans);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<FriendshipBean> listBeans) {
        // Later pages are appended, and only the load-more indicator is closed.
        list.addAll(listBeans);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        // Either a refresh or a load-more may be pending, so both are completed.
        // A failed page is requested again on the next load more.
        if (pages > 1) {
            pages--;
        }
        dismissDialog();
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // No results: the header count shows 0, the list is emptied and the adapter is put into
        // its load-empty state.
        tvNumber.setText("0");
        list.clear();
        recommendAdapter.setLoadEmpty(true);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String json) {
        dismissDialog();
        // type decides how to read the response; like and follow flip the stored flag locally
        // instead of reloading.
        switch (type) {
            case 1:
                list.get(position)
                        .setIs_like(list.get(position).getIs_like() == 1 ? 0 : 1);
                break;
            case 2:
                list.get(position)
                        .setIs_follow(list.get(position).getIs_follow() == 1 ? 0 : 1);
                break;
            case 3:
                // data 1 means preferences are set, so the list and title button are shown and
                // page 1 is loaded; any other value hides the list behind the empty layout.
                if (JsonUtil.getFieldIntValue(json, "data") == 1) {
                    onScrollListener.titleBtnVisibility(View.VISIBLE);
                    linearEmpty.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);

                    pages = 1;
                    loadData(pages);
                } else {
                    onScrollListener.titleBtnVisibility(View.GONE);
                    recyclerList.setVisibility(View.GONE);
                    linearEmpty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
        // A like or follow box ticked itself on the tap; a failed request puts it back.
        recommendAdapter.notifyDataSetChanged();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result (RESULT_OK) from the preference screen triggers a recheck; a
        // cancel leaves the current state.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1000:
                isSetCourtship();
                break;
        }
    }
}
