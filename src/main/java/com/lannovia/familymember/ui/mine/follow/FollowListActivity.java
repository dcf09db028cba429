/*
 * Shows the users the current user follows in an XRecyclerView, loading pages of limit entries
 * through FansListPresenter. Results come back through the IListView callbacks: refreshData
 * replaces the list and upLoadData appends to it, while emptyData, noMoreData and loadingError
 * handle the other outcomes. initView builds the adapter and its listeners, which use the
 * presenters that initPresenter creates before it loads page 1. Row and chat taps first require
 * filled-in personal info and then identity authentication. reqSuccess uses isChat to tell a
 * finished group creation from other successes, which refresh the list.
 */
package com.lannovia.familymember.ui.mine.follow;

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
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.FansBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.FansListPresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.slidingbutton.IonSlidingViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends BaseActivity implements IListView<FansBean>, ISimpleView {

    @BindView(R.id.recycler_list)
    XRecyclerView followRecycler;

    /**
     * Current page, counted from 1: it is reset to 1 on refresh, raised before a load-more request
     * and lowered again if that request fails.
     */
    private int pages = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    private int type = 1;// 1我的关注
    private int followType = 2; // 2取消关注
    private FollowAdapter followAdapter;
    /**
     * The same list instance the adapter holds, so changes here followed by notifyDataSetChanged
     * update the rows. Replacing it with another list would leave the adapter showing the old one.
     */
    private List<FansBean> followList;
    private FansListPresenter fansListPresenter;
    private FollowPresenter followPresenter;
    private SimplePresenter simplePresenter;

    /**
     * Row whose chat group is being created; reqSuccess reads it.
     */
    private int selectPosition;
    /**
     * True while a createGroup request is pending; reqSuccess and reqError clear it.
     */
    private boolean isChat;


    @Override
    public void initView() {
        // The title count comes from the followNumber extra, or 0 when it is absent.
        showTitleView("我的关注（" + getIntent().getIntExtra("followNumber", 0) + "人）");
        followRecycler.setLayoutManager(new LinearLayoutManager(this));
        followList = new ArrayList<>();
        followAdapter = new FollowAdapter(followList);
        followAdapter.setEmptyView(initEmpty());
        followRecycler.setAdapter(followAdapter);
        followRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, and refreshData then replaces the whole list.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; loadingError lowers it again on failure.
                pages++;
                loadData(pages);
            }
        });

        followAdapter.setIonSlidingViewClickListener(new IonSlidingViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Users without filled-in info get PerfectingInfoDialog; otherwise opening a
                // profile also requires authentication.
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(FollowListActivity.this);
                } else {
                    if (MyApplication.getInstance().isAuth()) {
                        startActivity(new Intent(FollowListActivity.this, PersonalInfoActivity.class)
                                .putExtra("resource_type", 1)
                                .putExtra("user_id", followList.get(position).getId()));
                    } else {
                        BaseDialog.showTwoBtnDialog(FollowListActivity.this, R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {
                            }

                            @Override
                            public void onBtnTwoClick() {
                                startActivity(new Intent(FollowListActivity.this, RealNameAuthActivity.class));
                            }
                        });
                    }
                }
            }

            @Override
            public void onDeleteBtnClick(View view, int position) {
                BaseDialog.showTwoBtnDialog(FollowListActivity.this, R.mipmap.icon_ask, "确认取消关注？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {

                    }

                    @Override
                    public void onBtnTwoClick() {
                        showLoadingDialog();
                        // Sends the unfollow for the tapped user; the loading dialog stays until a
                        // presenter callback dismisses it.
                        followPresenter.follow(followType, followList.get(position).getId());
                    }
                });
            }
        });

        followAdapter.setOnBtnListener(new FollowAdapter.OnBtnListener() {
            @Override
            public void onChatClick(int position) {
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(FollowListActivity.this);
                } else {
                    if (MyApplication.getInstance().isAuth()) {
                        // A group_id of 0 means there is no chat group yet, so one is created and
                        // the row is remembered; reqSuccess then stores the new id and opens the
                        // chat.
                        if (followList.get(position).getGroup_id() == 0) {
                            selectPosition = position;
                            isChat = true;
                            showLoadingDialog();
                            simplePresenter.createGroup(followList.get(position).getId());
                        } else {
                            RongCloud.startGroupChat(FollowListActivity.this, followList.get(position).getGroup_id(), 1);
                        }
                    } else {
                        BaseDialog.showTwoBtnDialog(FollowListActivity.this, R.mipmap.icon_mark, "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证", new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {
                            }

                            @Override
                            public void onBtnTwoClick() {
                                startActivity(new Intent(FollowListActivity.this, RealNameAuthActivity.class));
                            }
                        });
                    }
                }
            }
        });

    }

    private View initEmpty() {
        // Inflating against a throwaway RelativeLayout with attach false gives the root proper
        // layout params without attaching it.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this), false);
        ImageView iconEmpty = view.findViewById(R.id.icon_empty);
        iconEmpty.setImageResource(R.mipmap.empty_follow);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("还没有关注任何人");
        return view;
    }

    @Override
    public void initPresenter() {
        fansListPresenter = new FansListPresenter(this);
        followPresenter = new FollowPresenter(this);
        simplePresenter = new SimplePresenter(this);
        // The first load shows a loading dialog, which refreshData, emptyData or loadingError
        // dismisses.
        showLoadingDialog();
        loadData(pages);
    }

    /**
     * The parameter shadows the field; every caller passes the field's current value.
     */
    private void loadData(int pages) {
        fansListPresenter.getFansList(type, pages, limit);
    }

    @Override
    public void refreshData(List<FansBean> fansList) {
        dismissDialog();
        followList.clear();
        followList.addAll(fansList);
        followAdapter.notifyDataSetChanged();
        followRecycler.refreshComplete();
    }

    @Override
    public void upLoadData(List<FansBean> fansList) {
        // Load-more results are appended without dismissing a dialog, since load-more never shows
        // one.
        followList.addAll(fansList);
        followAdapter.notifyDataSetChanged();
        followRecycler.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Example: a failed load of page 3 sets pages back to 2, so the next load-more asks for 3
        // again. Page 1 is never lowered.
        if (pages > 1) {
            pages--;
        }
        // Both indicators are ended because the failed request may have been either a refresh or a
        // load-more.
        followRecycler.refreshComplete();
        followRecycler.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // The list is cleared before the adapter is told that the load came back empty.
        followList.clear();
        followAdapter.setLoadEmpty(true);
        followAdapter.notifyDataSetChanged();
        followRecycler.refreshComplete();
    }

    @Override
    public void noMoreData() {
        followRecycler.setNoMore(true);
    }

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void reqSuccess(String data) {
        // Example: data {"data":42} gives groupId 42. It is saved on the bean so the next chat tap
        // on that row opens the group directly.
        if (isChat) {
            dismissDialog();
            // Flips true to false, which marks the group creation as finished.
            isChat = !isChat;
            int groupId = JsonUtil.getFieldIntValue(data, "data");
            followList.get(selectPosition).setGroup_id(groupId);
            RongCloud.startGroupChat(this, groupId, 1);
        } else {
            // Any other success, such as an unfollow, reloads the list from page 1 through
            // onRefresh.
            followRecycler.refresh();
        }
    }

    @Override
    public void reqError() {
        // Clearing isChat keeps a later success from being taken as a group creation.
        dismissDialog();
        isChat = false;
    }

}
