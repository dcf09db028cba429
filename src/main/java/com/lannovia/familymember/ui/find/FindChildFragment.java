/*
 * Shows a pageable list of FriendshipBean entries in an XRecyclerView under a search header. Pages
 * are loaded through FindListPresenter, and the results come back through the IListView callbacks.
 * Pull-to-refresh, setScreenCondition, becoming visible and resuming while visible all restart at
 * page 1. Load-more asks for the next page, and a failed load takes the page number back. Like and
 * follow taps go to SimplePresenter and FollowPresenter, and the tapped row and action kind are
 * stored so reqSuccess can flip the matching flag on that row. Scrolling past the header is
 * reported to an optional OnScrollListener.
 */
package com.lannovia.familymember.ui.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.find.FindListPresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.ui.home.adapter.RecommendAdapter;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表
 */
public class FindChildFragment extends BaseFragment implements IListView<FriendshipBean>, ISimpleView {

    /**
     * Assigned by FindChildFragment_ViewBinding and cleared again by its unbind; it is
     * package-private so that class can set it.
     */
    XRecyclerView recyclerList;

    private RecommendAdapter recommendAdapter;
    /**
     * RecommendAdapter is built on this same instance, so the callbacks change it in place and
     * then call notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<FriendshipBean> list;
    private FindListPresenter findListPresenter;
    private SimplePresenter simplePresenter;
    private FollowPresenter followPresenter;

    private OnScrollListener onScrollListener;


    /**
     * Page number last requested, starting at 1. onLoadMore raises it before the request, and
     * loadingError lowers it again.
     */
    private int pages = 1;
    private int limit = 10;
    private String search = "";
    private int heat = 0;
    private int date = 0;
    /**
     * position and type record the row and the action (1 for like, 2 for follow) of the last like
     * or follow tap, so reqSuccess can read them when the request answers.
     */
    private int position;
    private int type;

    /**
     * Sent as the resource type with each like request; the same value 1 goes to
     * PersonalInfoActivity as its resource_type extra.
     */
    private int resource_type = 1;

    /**
     * Last value passed to onFragmentVisibleChange, so onResume reloads only while this page is
     * the one showing.
     */
    private boolean isVisible;

    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.base_xrecyclerview, viewGroup, false);
    }

    @Override
    public void initView() {
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getActivity(), list);
        recyclerList.setAdapter(recommendAdapter);

        // Inflated without a parent and added as an XRecyclerView header; changeTitleUIWithScroll
        // measures this same view to set the scroll threshold.
        View header = View.inflate(getActivity(), R.layout.header_find, null);
        header.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FindSearchActivity.class)
                        .putExtra("searchType", 1));
            }
        });
        recyclerList.addHeaderView(header);

        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page, and refreshData then replaces
                // the whole list.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // Raised before the call: from page 2, a load-more requests page 3. If that fails,
                // loadingError sets pages back to 2, so the next load-more asks for page 3 again.
                pages++;
                loadData(pages);
            }
        });

        recommendAdapter.setOnMoreListener(new RecommendAdapter.OnMoreListener() {
            @Override
            public void onLikeClick(int position) {
                FindChildFragment.this.position = position;
                type = 1;
                showLoadingDialog(getActivity());
                // The loading dialog is shown before the request is sent; reqSuccess or reqError
                // dismisses it.
                simplePresenter.like(list.get(position).getId(), resource_type);
            }

            @Override
            public void onFollowClick(int position) {
                FindChildFragment.this.position = position;
                type = 2;
                showLoadingDialog(getActivity());
                // Sends the opposite of the current state: a row with is_follow 1 sends 2, and any
                // other value sends 1.
                int follow_status = list.get(position).getIs_follow() == 1 ? 2 : 1;
                followPresenter.follow(follow_status, list.get(position).getId());
            }

            @Override
            public void onShareClick(FriendshipBean single) {
                // 分享内容
                new ShareDialog(getActivity(), single.getShare()).show();
            }
        });

        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FriendshipBean>() {
            @Override
            public void onItemClick(View view, int position, FriendshipBean single) {
                // The checks run in order: logged in, profile filled in, identity verified. Only a
                // user who passes all three opens the personal page, with resource_type 1 and the
                // row's id as user_id.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(getActivity());
                } else if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark,
                            "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证",
                            new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnOneClick() {

                                }

                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                                }
                            });
                } else {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                            .putExtra("resource_type", 1)
                            .putExtra("user_id", single.getId()));
                }
            }
        });

        changeTitleUIWithScroll(header);
    }

    /**
     * heat and date are kept and go into every later loadData call, including refresh and
     * load-more.
     */
    public void setScreenCondition(int heat, int date) {
        this.heat = heat;
        this.date = date;
        showLoadingDialog(getActivity());
        pages = 1;
        loadData(pages);
    }

    @Override
    public void initPresenter() {
        findListPresenter = new FindListPresenter(this);
        simplePresenter = new SimplePresenter(this);
        followPresenter = new FollowPresenter(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isVisible = isVisible;
        // Each time the page becomes visible it reloads from page 1 behind a loading dialog.
        if (isVisible) {
            showLoadingDialog(getActivity());
            pages = 1;
            loadData(pages);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            showLoadingDialog(getActivity());
            pages = 1;
            loadData(pages);
        }
    }

    //头部视图上滑动的距离
    private void changeTitleUIWithScroll(View headerView) {
        // The header has not been laid out yet, so it is measured by hand to get a height for the
        // threshold.
        ViewUtil.measureView(headerView);
        final int headerHeight = headerView.getMeasuredHeight(); //获取头部的高度
        final int dp15 = ViewUtil.dip2px2(15.0F);

        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //设置一个变量来代表滑动的总距离
            private int scroll;

            // RecyclerView reports only deltas, so dy is added up in scroll. The total is compared
            // with the header height minus 15dp. With a 200px header and a dp15 of 45px, onVisible
            // fires from 155px on and onGone fires below it. One of the two is called on every
            // scroll event, not only when the threshold is crossed.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //每次滑动就把滑动的距离累加到变量里面
                scroll += dy;
                if (onScrollListener != null) {
                    if (scroll >= (headerHeight - dp15)) {
                        onScrollListener.onVisible();
                    } else if (scroll < (headerHeight - dp15)) {
                        onScrollListener.onGone();
                    }
                }
            }
        });
    }


    /**
     * Every list request goes through here, carrying the current heat and date filters and a page
     * size of 10.
     */
    private void loadData(int page) {
        findListPresenter.findList(heat, date, search, page, limit);
    }

    @Override
    public void refreshData(List<FriendshipBean> data) {
        dismissDialog();
        list.clear();
        list.addAll(data);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<FriendshipBean> data) {
        list.addAll(data);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        if (pages > 1) {
            pages--;
        }
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        // Handled like a first page with no rows: the list is emptied and the refresh indicator is
        // stopped.
        dismissDialog();
        list.clear();
        recommendAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String message) {
        dismissDialog();
        FriendshipBean single = list.get(position);
        switch (type) {
            case 1:
                single.setIs_like(single.getIs_like() == 1 ? 0 : 1);
                break;
            case 2:
                single.setIs_follow(single.getIs_follow() == 1 ? 0 : 1);
                break;
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
        // A like or follow box ticked itself on the tap; a failed request puts it back.
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * The listener may stay null; scroll distance is still added up, but nothing is reported.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * onVisible is reported once scrolling reaches the header threshold, and onGone while
     * scrolling stays short of it.
     */
    public interface OnScrollListener {
        void onVisible();

        void onGone();
    }
}
