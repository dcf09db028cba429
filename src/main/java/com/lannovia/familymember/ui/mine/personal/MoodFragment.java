/*
 * Shows one user's moods as a paged list inside a header view pager. initView reads resource_type
 * and user_id from the arguments and builds the list and adapter, and onResume loads page 1
 * through MoodListPresenter. The presenter answers through the IListView callbacks, which replace,
 * append, empty or end the list. Deletion asks for confirmation, calls SimplePresenter.delMood and
 * reloads page 1 on success. The pages counter is shared by load-more, error rollback and refresh.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.model.bean.mine.MoodBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.MoodListPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.MoodAdapter;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 心情列表 Fragment（本人的可删除）
 */
public class MoodFragment extends HeaderViewPagerFragment implements IListView<MoodBean>, ISimpleView {

    private View root;
    private View linearEmpty;
    private XRecyclerView recyclerMood;

    private MoodListPresenter moodListPresenter;
    private SimplePresenter simplePresenter;
    private MoodAdapter moodAdapter;
    private List<MoodBean> moodList;

    private int resource_type;
    private int user_id;
    /**
     * Page numbers start at 1; limit is the page size sent with every request.
     */
    private int pages = 1;
    private int limit = 10;

    public static MoodFragment getInstance(int resource_type, int user_id) {
        MoodFragment fragment = new MoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resource_type", resource_type);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initLayout() {
        // Reuses the album layout. The recovery text in it is hidden below, and the album list
        // serves as the mood list.
        root = inflater.inflate(R.layout.fragment_album, viewGroup, false);
        return root;
    }

    @Override
    public void initView() {
        resource_type = getArguments().getInt("resource_type", 0);
        user_id = getArguments().getInt("user_id", 0);
        root.findViewById(R.id.tv_recovery).setVisibility(View.GONE);
        linearEmpty = root.findViewById(R.id.linear_empty);
        ((ImageView) root.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.empty_content);
        ((TextView) root.findViewById(R.id.tv_empty)).setText("暂无心情");
        recyclerMood = root.findViewById(R.id.recycler_album);
        recyclerMood.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only load-more is used, so onRefresh stays empty; reloading happens through setRefresh.
        recyclerMood.setPullRefreshEnabled(false);
        moodList = new ArrayList<>();
        moodAdapter = new MoodAdapter(moodList);
        // resource_type 1 turns the delete button off; every other value, 0 included, shows it.
        moodAdapter.setCanDelete(resource_type != 1);
        recyclerMood.setAdapter(moodAdapter);
        recyclerMood.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and loadingError steps it back if the
                // request fails.
                pages++;
                loadData(pages);
            }
        });
        moodAdapter.setOnDeleteClick(new MoodAdapter.OnDeleteClick() {
            @Override
            public void onDelete(final MoodBean mood) {
                BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_ask, "确认删除？", "", "取消", "确认",
                        new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {
                            }

                            @Override
                            public void onBtnTwoClick() {
                                showLoadingDialog(getActivity());
                                // The loading dialog stays up until reqError runs, or until the
                                // reload started by reqSuccess reaches refreshData, emptyData or
                                // loadingError.
                                simplePresenter.delMood(mood.getId());
                            }
                        });
            }
        });
    }

    @Override
    public void initPresenter() {
        moodListPresenter = new MoodListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    /**
     * 回到页面时（如发布心情后）重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list restarts at page 1 each time the fragment is shown
        // again.
        setRefresh();
    }

    public void setRefresh() {
        pages = 1;
        loadData(pages);
    }

    private void loadData(int pageNum) {
        moodListPresenter.getMoodList(resource_type, user_id, pageNum, limit);
    }

    @Override
    public View getScrollableView() {
        return recyclerMood;
    }

    @Override
    public void refreshData(List<MoodBean> list) {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        // Together with the cast above, this needs the host activity to be a PersonalInfoActivity;
        // both the host's dialog and this fragment's are closed.
        dismissDialog();
        // A first page arriving after an empty state swaps the empty view back for the list and
        // clears the no-more flag set by noMoreData.
        linearEmpty.setVisibility(View.GONE);
        recyclerMood.setVisibility(View.VISIBLE);
        recyclerMood.setNoMore(false);
        moodList.clear();
        moodList.addAll(list);
        moodAdapter.notifyDataSetChanged();
    }

    @Override
    public void upLoadData(List<MoodBean> list) {
        moodList.addAll(list);
        moodAdapter.notifyDataSetChanged();
        recyclerMood.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        dismissDialog();
        if (pages > 1) {
            // For example, a failed request for page 3 puts pages back to 2, so the next load-more
            // asks for page 3 again; page 1 is never lowered.
            pages--;
        }
        recyclerMood.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        dismissDialog();
        recyclerMood.setVisibility(View.GONE);
        linearEmpty.setVisibility(View.VISIBLE);
        moodList.clear();
        moodAdapter.notifyDataSetChanged();
    }

    @Override
    public void noMoreData() {
        recyclerMood.setNoMore(true);
    }

    @Override
    public void reqSuccess(String result) {
        // 删除成功，重新加载第一页
        setRefresh();
    }

    @Override
    public void reqError() {
        // Only the dialog is closed, and the list still shows the mood that was to be deleted.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters were created with this fragment as their view, so both are detached
        // here.
        moodListPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
