/*
 * Shows the user's fans in a list with pull-to-refresh and load-more. For each fan the user can
 * follow or unfollow, shield or unshield, open a profile, or start a group chat. initPresenter
 * builds the four presenters and requests page 1. FansListPresenter answers through the IListView
 * callbacks, which replace or extend fansList, the same list object the adapter reads. The follow,
 * shield and simple presenters are also given this activity. reqSuccess treats a reply as the
 * group-creation result when isChat is set, and as a change that needs a full reload otherwise.
 * Opening a profile or a chat first requires a filled-in profile and identity authentication, as
 * reported by MyApplication.
 */
package com.lannovia.familymember.ui.mine.fans;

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
import com.lannovia.familymember.presenter.mine.ShieldPresenter;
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

public class FansListActivity extends BaseActivity implements IListView<FansBean>, ISimpleView {
    @BindView(R.id.recycler_list)
    XRecyclerView fansRecycler;
    private FansAdapter fansAdapter;
    private List<FansBean> fansList;
    private FansListPresenter fansListPresenter;
    private FollowPresenter followPresenter;
    private ShieldPresenter shieldPresenter;
    /**
     * Page number of the last request, starting at 1. Refresh resets it, load-more increments it
     * before requesting, and loadingError rolls back a failed page above 1.
     */
    private int pages = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * Fixed list type, passed unchanged to every getFansList call.
     */
    private int type = 2;

    /**
     * 1 means follow and 2 means unfollow, as set in setOnFollowClick.
     */
    private int followType;
    private int shieldType;// 1屏蔽 2取消
    private SimplePresenter simplePresenter;

    /**
     * Row for which a chat group is being created. reqSuccess writes the new group id back to this
     * row.
     */
    private int selectPosition;
    /**
     * Set only just before createGroup, and cleared by both reqSuccess and reqError.
     */
    private boolean isChat;// 是否选择了聊天

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initView() {
        // The count in the title comes from the fansNumber extra, or 0 if the extra is absent. It
        // is not updated when the list changes.
        showTitleView("我的粉丝（" + getIntent().getIntExtra("fansNumber", 0) + "人）");
        fansRecycler.setLayoutManager(new LinearLayoutManager(this));
        fansList = new ArrayList<>();
        // The adapter keeps this list object, so every later change goes through clear and addAll
        // on it rather than through a new list.
        fansAdapter = new FansAdapter(fansList);
        // Set before the adapter is attached, because onCreateViewHolder uses this view for the
        // empty type.
        fansAdapter.setEmptyView(initEmpty());
        fansRecycler.setAdapter(fansAdapter);
        fansRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request is sent. loadingError undoes the increment if the
                // request fails.
                pages++;
                loadData(pages);
            }
        });
        fansAdapter.setOnBtnClick(new FansAdapter.OnBtnClick() {
            @Override
            public void setOnCancelShieldClick(final int position) {
                // Only the confirm button acts; the cancel button just closes the dialog.
                BaseDialog.showTwoBtnDialog(FansListActivity.this, R.mipmap.icon_ask, "确认取消屏蔽？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {

                    }

                    @Override
                    public void onBtnTwoClick() {
                        shieldType = 2;
                        showLoadingDialog();
                        // position is the one captured when the row was bound, and it indexes
                        // fansList directly.
                        shieldPresenter.shield(shieldType, fansList.get(position).getId());
                    }
                });
            }

            @Override
            public void setOnFollowClick(int position) {
                FansBean fansBean = fansList.get(position);
                // Unfollowing a mutual follower needs confirmation, while following any other fan
                // happens at once.
                if (fansBean.getIs_mutual_follow() == 1) {
                    BaseDialog.showTwoBtnDialog(FansListActivity.this, R.mipmap.icon_ask, "确认取消关注？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnTwoClick() {
                            followType = 2;
                            showLoadingDialog();
                            followPresenter.follow(followType, fansBean.getId());
                        }

                        @Override
                        public void onBtnOneClick() {
                        }
                    });
                } else {
                    followType = 1;
                    showLoadingDialog();
                    followPresenter.follow(followType, fansBean.getId());
                }
            }

            @Override
            public void setOnChatClick(int position) {
                // Chat checks, in order, a filled-in profile and then authentication. Each failed
                // check shows a dialog and goes no further.
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(FansListActivity.this);
                    return;
                }
                if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(FansListActivity.this,
                            R.mipmap.icon_mark,
                            "你还没有身份认证",
                            "认证后才可以查看他人个人主页哦",
                            "放弃",
                            "去认证",
                            new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(FansListActivity.this, RealNameAuthActivity.class));
                                }

                                @Override
                                public void onBtnOneClick() {

                                }
                            });
                } else {
                    // A group id of 0 is treated as having no group yet. In that case a group is
                    // created and the chat opens in reqSuccess; otherwise the existing group opens
                    // directly.
                    if (fansList.get(position).getGroup_id() == 0) {
                        isChat = true;
                        selectPosition = position;
                        showLoadingDialog();
                        simplePresenter.createGroup(fansList.get(position).getId());
                    } else {
                        RongCloud.startGroupChat(FansListActivity.this, fansList.get(position).getGroup_id(), 1);
                    }
                }
            }
        });
        fansAdapter.setIonSlidingViewClickListener(new IonSlidingViewClickListener() {
            /**
             * item点击事件
             * @param view
             * @param position
             */
            @Override
            public void onItemClick(View view, int position) {
                // Same two checks as for chat. After the authentication dialog the method returns,
                // so the profile never opens in that case.
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(FansListActivity.this);
                    return;
                }
                if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(FansListActivity.this,
                            R.mipmap.icon_mark,
                            "你还没有身份认证",
                            "认证后才可以查看他人个人主页哦",
                            "放弃",
                            "去认证",
                            new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(FansListActivity.this, RealNameAuthActivity.class));
                                }

                                @Override
                                public void onBtnOneClick() {

                                }
                            });
                    return;
                }
                // Shielded fans cannot be opened, so the tap does nothing.
                if (fansList.get(position).getIs_shield() == 1) {
                    return;
                }
                // Opens the fan's profile with resource_type 1 and the fan's id.
                startActivity(new Intent(FansListActivity.this, PersonalInfoActivity.class)
                        .putExtra("resource_type", 1)
                        .putExtra("user_id", fansList.get(position).getId()));
            }

            /**
             * 删除按钮点击事件
             * @param view
             * @param position
             */
            @Override
            public void onDeleteBtnClick(View view, final int position) {
                BaseDialog.showTwoBtnDialog(FansListActivity.this, R.mipmap.icon_ask, "确认屏蔽Ta？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {

                    }

                    @Override
                    public void onBtnTwoClick() {
                        // shieldType 1 shields; the unshield dialog uses 2. On success, reqSuccess
                        // reloads the whole list so the row shows its new state.
                        shieldType = 1;
                        showLoadingDialog();
                        shieldPresenter.shield(shieldType, fansList.get(position).getId());
                    }
                });
            }
        });
    }

    private View initEmpty() {
        // A throwaway RelativeLayout only supplies layout params and the view is not attached to
        // it. The adapter reuses this same view object for the empty holder.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this), false);
        ImageView ivEmpty = view.findViewById(R.id.icon_empty);
        ivEmpty.setImageResource(R.mipmap.empty_follow);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("你还没有粉丝");
        return view;
    }

    @Override
    public void initPresenter() {
        fansListPresenter = new FansListPresenter(this);
        followPresenter = new FollowPresenter(this);
        shieldPresenter = new ShieldPresenter(this);
        simplePresenter = new SimplePresenter(this);
        // The first page loads behind a blocking dialog, which refreshData, emptyData or
        // loadingError dismiss.
        showLoadingDialog();
        loadData(pages);
    }

    private void loadData(int pages) {
        fansListPresenter.getFansList(type, pages, limit);
    }

    @Override
    public void refreshData(List<FansBean> list) {
        // Replaces everything with a fresh first page and ends the pull-to-refresh animation.
        dismissDialog();
        fansList.clear();
        fansList.addAll(list);
        fansAdapter.notifyDataSetChanged();
        fansRecycler.refreshComplete();
    }

    @Override
    public void upLoadData(List<FansBean> list) {
        // Appends the next page. No dialog is dismissed here, because load-more never shows one.
        fansList.addAll(list);
        fansAdapter.notifyDataSetChanged();
        fansRecycler.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // For example, a failed load of page 3 sets pages back to 2, so the next load-more asks
        // for page 3 again, while page 1 stays 1. Both completion calls run because a failure can
        // come from either refresh or load-more.
        if (pages > 1) {
            pages--;
        }
        fansRecycler.refreshComplete();
        fansRecycler.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // Removes stale rows before the adapter is told the result was empty and the list is
        // redrawn.
        fansList.clear();
        fansAdapter.setLoadEmpty(true);
        fansAdapter.notifyDataSetChanged();
        fansRecycler.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Tells XRecyclerView there are no further pages to load.
        fansRecycler.setNoMore(true);
    }

    @Override
    public void reqSuccess(String data) {
        // isChat tells the createGroup reply apart from follow and shield replies.
        if (isChat) {
            dismissDialog();
            isChat = !isChat;
            // The new group id is read from the integer field "data" of the JSON reply.
            int groupId = JsonUtil.getFieldIntValue(data, "data");
            // 改变本地粉丝列表的数据
            fansList.get(selectPosition).setGroup_id(groupId);
            // The group id is stored on the row first, so another chat tap on the same fan opens
            // this group instead of creating a new one.
            RongCloud.startGroupChat(this, groupId, 1);
        } else {
            // Follow and shield results are shown by reloading through the pull-to-refresh path,
            // which resets pages to 1. The loading dialog is dismissed when that reload answers.
            fansRecycler.refresh();
        }
    }

    @Override
    public void reqError() {
        // Clearing isChat means a later success is not taken for a group-creation reply.
        dismissDialog();
        isChat = false;
    }
}
