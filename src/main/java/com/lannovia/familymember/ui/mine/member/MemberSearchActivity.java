/*
 * Searches for members by typed text and lets the user ask one of the results to form a family. A
 * search stores the query and refreshes the XRecyclerView, whose listener turns refresh and
 * load-more into page requests to MemberSearchPresenter. The IListView callbacks replace, extend
 * or clear the shared list behind RecommendAdapter and end the list's loading state. Tapping a
 * result's build action asks for confirmation and then sends buildConnection through
 * SimplePresenter; tapping the item itself opens the profile once the user's info is complete and
 * verified.
 */
package com.lannovia.familymember.ui.mine.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.MemberSearchPresenter;
import com.lannovia.familymember.ui.home.adapter.RecommendAdapter;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchActivity extends BaseActivity implements IListView<FriendshipBean>, ISimpleView {
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.linearHistory)
    LinearLayout linearHistory;
    @BindView(R.id.recycler_member)
    XRecyclerView recyclerMember;

    /**
     * Owned by this activity and handed to RecommendAdapter; it is always changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<FriendshipBean> list;
    private RecommendAdapter adapter;

    private MemberSearchPresenter memberSearchPresenter;
    private SimplePresenter simplePresenter;
    // 分页参数
    private int pages = 1, limit = 10;
    /**
     * Last accepted query; null until the first non-empty search, and reused for every later page.
     */
    private String search;

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        linearHistory.setVisibility(View.GONE);

        // Adds 25 dp of top padding, converted to pixels by ViewUtil.
        recyclerMember.setPadding(0, ViewUtil.dip2px2(25), 0, 0);
        recyclerMember.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new RecommendAdapter(this, list);
        adapter.setMember(true);
        recyclerMember.setAdapter(adapter);
        recyclerMember.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1.
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                // Advances before loading. If page 3 fails, loadingError steps back to 2, so the
                // next load-more asks for page 3 again.
                pages++;
                loadData(pages);
            }
        });

        adapter.setOnBuildListener(new RecommendAdapter.OnBuildListener() {
            @Override
            public void onBuild(int id) {
                // Only the second button sends the request; the first just closes the dialog.
                BaseDialog.showTwoBtnDialog(MemberSearchActivity.this, R.mipmap.icon_ask,
                        "确认与TA组成家庭？", "只可组成一个家庭哦", "再想想",
                        "确认", new BaseDialog.TwoBtnClickListener() {

                            @Override
                            public void onBtnOneClick() {

                            }

                            @Override
                            public void onBtnTwoClick() {
                                showLoadingDialog();
                                // id is the member id the adapter passed to onBuild; the result
                                // arrives in reqSuccess or reqError.
                                simplePresenter.buildConnection(id);
                            }
                        });
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FriendshipBean>() {
            @Override
            public void onItemClick(View view, int position, FriendshipBean data) {
                // Same two checks as the family member screen: the profile must be filled in
                // first, then real-name verification is required before another user's profile
                // opens.
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(MemberSearchActivity.this);
                    return;
                }
                if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(MemberSearchActivity.this, R.mipmap.icon_mark,
                            "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证",
                            new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnOneClick() {

                                }

                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(MemberSearchActivity.this,
                                            RealNameAuthActivity.class));
                                }
                            });
                } else {
                    startActivity(new Intent(MemberSearchActivity.this, PersonalInfoActivity.class)
                            .putExtra("resource_type", 1)
                            .putExtra("user_id", data.getId()));
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        memberSearchPresenter = new MemberSearchPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    /**
     * Sends the current query with the given page and a page size of limit, which is 10.
     */
    private void loadData(int pages) {
        memberSearchPresenter.searchMember(search, pages, limit);
    }

    @OnClick({R.id.backImg, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg: // 返回
                onBackPressed();
                break;
            case R.id.iv_search: // 搜索
                // The input is trimmed, so whitespace-only input counts as empty and is rejected
                // with a toast without changing the list or the stored query.
                String input = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.show("请输入搜索内容");
                    return;
                }
                search = input;

                // Triggers the loading listener's onRefresh, which resets pages to 1 and requests
                // the new query.
                recyclerMember.refresh();
                break;
        }
    }

    @Override
    public void refreshData(List<FriendshipBean> data) {
        // A refresh replaces all rows with the first page.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        recyclerMember.refreshComplete();
    }

    @Override
    public void upLoadData(List<FriendshipBean> data) {
        // Appends the next page after the current rows.
        list.addAll(data);
        adapter.notifyDataSetChanged();
        recyclerMember.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        // Ends both loading states, since the same callback serves a failed refresh and a failed
        // load-more.
        recyclerMember.refreshComplete();
        recyclerMember.loadMoreComplete();
        // A refresh always requests page 1, so a page above 1 means a load-more failed; step back.
        if (pages > 1) {
            pages--;
        }
    }

    @Override
    public void emptyData() {
        // No results clears any rows left from an earlier search.
        list.clear();
        adapter.notifyDataSetChanged();
        recyclerMember.refreshComplete();
    }

    @Override
    public void noMoreData() {
        // Tells XRecyclerView that the last page has been reached.
        recyclerMember.setNoMore(true);
    }

    @Override
    public void reqSuccess(String msg) {
        // Once the request is sent, the results reload from page 1 and a dialog says the request
        // is waiting for the other user's approval.
        dismissDialog();
        recyclerMember.refresh();
        BaseDialog.showOneBtnDialog(MemberSearchActivity.this, R.mipmap.icon_yes,
                "发送成功", "等待对方同意", "我知道了",
                new BaseDialog.OneClickListener() {
                    @Override
                    public void onBtnClick() {
                    }
                });
    }

    @Override
    public void reqError() {
        // Only closes the loading dialog; the list and the query stay as they were.
        dismissDialog();
    }
}
