/*
 * Shows users matching a search term in a paged, pull-to-refresh list, and handles like, follow,
 * share and open-profile actions on each row. setSearch stores the term and refreshes the list,
 * which reaches loadData through the loading listener. UserSearchPresenter then answers through
 * refreshData, upLoadData, emptyData, noMoreData, loadingError and onHeaderData. Like and follow
 * share one reply path: the tap records the action in type and the row in position, and reqSuccess
 * reads both to flip the matching flag.
 */
package com.lannovia.familymember.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.home.UserSearchPresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.ui.home.adapter.RecommendAdapter;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.view.ICourtShipListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserSearchFragment extends BaseFragment implements ICourtShipListView<FriendshipBean>, ISimpleView {

    XRecyclerView recyclerList;

    private UserSearchPresenter userSearchPresenter;
    private SimplePresenter simplePresenter;
    private FollowPresenter followPresenter;

    private String search = "";
    /**
     * One-based page of the last request; reset to 1 on refresh and raised by one on load-more.
     */
    private int pages = 1;
    private int limit = 10;
    /**
     * Sent with every like request.
     */
    private int resource_type = 1;
    /**
     * 1 means the pending request is a like and 2 a follow; read only in reqSuccess.
     */
    private int type;
    private int position;

    private List<FriendshipBean> beanList;
    private RecommendAdapter recommendAdapter;

    private OnNumberListener onNumberListener;

    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.base_xrecyclerview, viewGroup, false);
    }

    @Override
    public void initView() {
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        beanList = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getActivity(), beanList);
        recommendAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(recommendAdapter);
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 with the current term.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; loadingError lowers it again if the
                // request fails.
                pages++;
                loadData(pages);
            }
        });
        recommendAdapter.setOnMoreListener(new RecommendAdapter.OnMoreListener() {
            @Override
            public void onLikeClick(int position) {
                UserSearchFragment.this.position = position;
                type = 1;
                showLoadingDialog(getActivity());
                simplePresenter.like(beanList.get(position).getId(), resource_type);
            }

            @Override
            public void onFollowClick(int position) {
                UserSearchFragment.this.position = position;
                type = 2;
                showLoadingDialog(getActivity());
                // Sends 2 when the row is already followed and 1 otherwise; for example, is_follow
                // 1 sends 2.
                followPresenter.follow(beanList.get(position).getIs_follow() == 1 ? 2 : 1
                        , beanList.get(position).getId());
            }

            @Override
            public void onShareClick(FriendshipBean friendshipBean) {
                new ShareDialog(getActivity(), friendshipBean.getShare()).show();
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FriendshipBean>() {
            @Override
            public void onItemClick(View view, int position, FriendshipBean friendshipBean) {
                // Opening a profile needs login, then a filled-in profile, then identity
                // verification. Each missing step leads to its own screen or dialog instead.
                if (MyApplication.getInstance().isNotLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (!MyApplication.getInstance().isFillIn()) {
                        new PerfectingInfoDialog(getActivity());//完善个人资料
                    } else {
                        if (!MyApplication.getInstance().isAuth()) {
                            BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnOneClick() {
                                }

                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(getActivity(), RealNameAuthActivity.class));
                                }
                            });
                        } else {
                            // Passes resource_type 1 and the row's id as user_id to the profile
                            // screen.
                            startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                                    .putExtra("resource_type", 1).putExtra("user_id", friendshipBean.getId()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the view the adapter shows when it has no rows.
     */
    private View initEmpty() {
        View view = inflater.inflate(R.layout.view_empty, viewGroup, false);
        ((ImageView) view.findViewById(R.id.icon_empty)).setImageResource(R.mipmap.empty_content);
        ((TextView) view.findViewById(R.id.tv_title)).setText("未找到相关内容");
        return view;
    }

    @Override
    public void initPresenter() {
        userSearchPresenter = new UserSearchPresenter(this);
        simplePresenter = new SimplePresenter(this);
        followPresenter = new FollowPresenter(this);
    }

    private void loadData(int page) {
        userSearchPresenter.homeSearchUser(search, page, limit);
    }

    /**
     * Called by HomeSearchActivity for each new term. refresh() on the list triggers the onRefresh
     * callback above, so the term must be stored first.
     */
    public void setSearch(String search) {
        this.search = search;
        recyclerList.refresh();
    }

    public void setOnNumberListener(OnNumberListener onNumberListener) {
        this.onNumberListener = onNumberListener;
    }

    @Override
    public void onHeaderData(int total) {
        // Forwards the total match count to the activity if a listener was set.
        if (onNumberListener != null) {
            onNumberListener.onNumber(total);
        }
    }

    @Override
    public void refreshData(List<FriendshipBean> list) {
        // A first page replaces the rows, while upLoadData appends a later page.
        beanList.clear();
        beanList.addAll(list);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<FriendshipBean> list) {
        beanList.addAll(list);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
        // Example: a load-more from page 2 raises pages to 3; if it fails, pages returns to 2, so
        // the next load-more asks for page 3 again. Page 1 is never lowered.
        if (pages > 1) {
            pages--;
        }
    }

    @Override
    public void emptyData() {
        // Clears old rows so a term with no matches does not keep showing the previous results.
        // Both loading indicators are stopped because either kind of request can end here.
        beanList.clear();
        recommendAdapter.setLoadEmpty(true);
        recommendAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        // Flips the flag on the row saved by the last tap, for like when type is 1 and for follow
        // when type is 2; 1 becomes 0 and any other value becomes 1.
        switch (type) {
            case 1:
                beanList.get(position).setIs_like(beanList.get(position)
                        .getIs_like() == 1 ? 0 : 1);
                break;
            case 2:
                beanList.get(position).setIs_follow(beanList.get(position)
                        .getIs_follow() == 1 ? 0 : 1);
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
     * Implemented in HomeSearchActivity to display the result count.
     */
    public interface OnNumberListener {
        void onNumber(int number);
    }
}
