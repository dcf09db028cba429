/*
 * Shows the user's deleted videos in a paged, pull-to-refresh list and lets the user pick some of
 * them to restore or to delete for good. initPresenter creates both presenters and loads page 1.
 * The results arrive through the IListView callbacks (refreshData, upLoadData, emptyData,
 * noMoreData, loadingError), which change videoList, the same list object the adapter was built
 * on. Tapping the title's right text toggles pick mode, and picked ids collect in idList, which is
 * also handed to the adapter. Restore and delete go through simplePresenter, and reqSuccess then
 * clears the picks and reloads from page 1.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.VideoInfoBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.VideoListPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.VideoListAdapter;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频回收站
 */

public class VideoRecycleBinActivity extends BaseActivity implements IListView<VideoInfoBean>, ISimpleView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.recycler_list)
    XRecyclerView recyclerList;
    /**
     * Ids of the picked videos, as strings; the adapter gets this same list object in initView,
     * and it is cleared when pick mode ends and after a successful request.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * True means pick mode is off, so the next tap on the title text turns it on; the click
     * handler flips it only at its end, so every line before that reads the old state.
     */
    private boolean isSelect = true;

    private int type = 2;
    /**
     * Page to load next, starting at 1: onRefresh resets it to 1, onLoadMore raises it before
     * loading, and loadingError takes back that raise.
     */
    private int pages = 1;
    private int limit = 10;
    /**
     * Sent with both the restore and the delete request.
     */
    private int parent_type = Constant.VIDEO;

    private List<VideoInfoBean> videoList;
    private VideoListPresenter videoListPresenter;
    private SimplePresenter simplePresenter;

    private VideoListAdapter videoAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_recycle_bin;
    }

    @Override
    public void initView() {
        showTitleView("回收站");
        setTitleRightText("选择");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving pick mode drops every pick. Picks are only added while pick mode is on,
                // so entering it always starts with an empty list.
                if (!isSelect) {
                    idList.clear();
                }
                setTitleRightText(isSelect ? "取消" : "选择");
                // Both buttons start greyed because nothing is picked when the mode changes.
                setButtonBg(false);
                linearBottom.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                viewLine.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                // The adapter receives the old value: true when entering pick mode, false when
                // leaving it.
                videoAdapter.setVisibility(isSelect);
                isSelect = !isSelect;
            }
        });
        tvTitle.setText("最近删除的视频");
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this list object, so later loads must change it in place rather than
        // replace it.
        videoList = new ArrayList<>();
        videoAdapter = new VideoListAdapter(videoList);
        videoAdapter.setCheckedIds(idList);
        videoAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(videoAdapter);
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

        videoAdapter.setOnImageClickListener(new VideoListAdapter.OnImageClick() {
            @Override
            public void onImageClickListener(VideoInfoBean.VideoBean data) {
                // Taps count only in pick mode, when isSelect is false. A tap toggles the id:
                // tapping video 7 twice adds "7" and then removes it.
                if (!isSelect) {
                    String idFile = String.valueOf(data.getId());
                    if (idList.contains(idFile)) {
                        idList.remove(idFile);
                    } else {
                        idList.add(idFile);
                    }
                    // The buttons light up while at least one video is picked.
                    setButtonBg(idList.size() > 0);
                }
            }

            @Override
            public void onDeleteClick(VideoInfoBean.VideoBean data) {

            }
        });
    }

    private View initEmpty() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_empty,
                new RelativeLayout(this), false);
        ImageView iconEmpty = inflate.findViewById(R.id.icon_empty);
        iconEmpty.setImageResource(R.mipmap.empty_recycle);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setText("回收站内暂无内容");
        return inflate;
    }

    @OnClick({R.id.tv_reduction, R.id.tv_delete})
    public void onViewClicked(View view) {
        // With nothing picked, a tap does nothing and no loading dialog appears.
        if (idList.size() == 0) {
            return;
        }
        showLoadingDialog();
        switch (view.getId()) {
            case R.id.tv_reduction:
                // The picked ids travel as one string joined by StringUtil.listToString.
                simplePresenter.recycleBin(parent_type, 1, StringUtil.listToString(idList));
                break;
            case R.id.tv_delete:
                simplePresenter.recycleDelete(StringUtil.listToString(idList), parent_type);
                break;
        }
    }

    @Override
    public void initPresenter() {
        videoListPresenter = new VideoListPresenter(this);
        simplePresenter = new SimplePresenter(this);
        // Page 1 is loaded here because loadData needs videoListPresenter, which exists only from
        // the line above.
        loadData(pages);
    }

    /**
     * With true, the delete text and the restore background turn dark; with false, both turn grey.
     */
    private void setButtonBg(boolean isChange) {
        tvDelete.setTextColor(getResources().getColor(isChange ? R.color.color_333333 : R.color.color_adadad));
        tvReduction.setBackgroundColor(getResources().getColor(!isChange ? R.color.color_d2d2d2 : R.color.color_333333));
    }

    private void loadData(int page) {
        videoListPresenter.getVideoList(type, 0, 0, page, limit);
    }

    @Override
    public void refreshData(List<VideoInfoBean> newData) {
        dismissDialog();
        // Page 1 replaces the whole list, clearing it in place so the adapter's reference stays
        // valid.
        videoList.clear();
        videoList.addAll(newData);
        videoAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    /**
     * Pages arrive grouped by day. If the first group of a new page has the same date as the last
     * shown group, its videos join that group so the day is not listed twice.
     */
    @Override
    public void upLoadData(List<VideoInfoBean> newData) {
        // 获取最后一项
        VideoInfoBean lastBean = videoList.get(videoList.size() - 1);
        // Both videoList and newData must hold at least one group here, because get throws on an
        // empty list.
        VideoInfoBean newBean = newData.get(0);
        if (lastBean.isSameDay(newBean)) {
            lastBean.getVideo().addAll(newBean.getVideo());
            // Example: the last shown group for a day has 3 videos and the new page starts with
            // the same day holding 2. The shown group grows to 5, and this group is dropped so
            // that addAll does not add a second header for that day.
            newData.remove(newBean);
        }
        videoList.addAll(newData);
        videoAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Takes back the page raise from a failed load-more; a failed page-1 load keeps pages at
        // 1.
        if (pages > 1) {
            pages--;
        }
        // Both calls are made because the failure may belong to either a refresh or a load-more.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // With no videos, the pick toggle is removed by blanking the title text and its listener,
        // and the bottom bar and its line are hidden.
        setTitleRightText("");
        setTitleRightTextClick(null);
        linearBottom.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        videoList.clear();
        // The adapter is told to show its empty view, set up in initEmpty.
        videoAdapter.setLoadEmpty(true);
        videoAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String info) {
        // After a restore or delete, the picks are cleared and the buttons greyed. XRecyclerView's
        // refresh runs onRefresh, which reloads page 1, and the loading dialog closes when that
        // load reaches refreshData, emptyData or loadingError.
        idList.clear();
        setButtonBg(false);
        recyclerList.refresh();
    }

    @Override
    public void reqError() {
        // Only the dialog closes; the picks and pick mode stay, so the same request can be sent
        // again.
        dismissDialog();
    }

}
