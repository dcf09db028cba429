/*
 * Shows one user's videos as a list of VideoInfoBean groups, each holding a video list. It reloads
 * from page one whenever onFragmentVisibleChange reports it visible or a delete succeeds.
 * VideoListPresenter fetches pages and answers through the IListView callbacks, while
 * SimplePresenter sends a confirmed delete and answers through reqSuccess or reqError.
 * Pull-to-refresh is off, so only load-more advances pages. Most result callbacks dismiss both the
 * host PersonalInfoActivity's dialog and the fragment's own.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.VideoInfoBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.VideoListPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.VideoListAdapter;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表 Fragment
 */
public class VideoFragment extends HeaderViewPagerFragment implements IListView<VideoInfoBean>, ISimpleView {

    TextView tvRecovery;
    LinearLayout linearEmpty;
    ImageView ivEmpty;
    TextView tvEmpty;
    XRecyclerView recyclerVideo;

    private VideoListPresenter videoListPresenter;
    private SimplePresenter simplePresenter;

    private VideoListAdapter videoAdapter;
    private List<VideoInfoBean> videoList;

    /**
     * Read from the arguments in initView, defaulting to 0 if absent. A resource_type of 1 hides
     * the recycle-bin link and leaves the adapter's long-click flag off.
     */
    private int resource_type;
    private int user_id;
    private int type = 1;

    private int parent_type = Constant.VIDEO;// 类型（1照片2视频）

    private int pages = 1; // 页码
    private int limit = 10; // 条数

    /**
     * The arguments go in a Bundle, so the system can recreate the fragment with the same values.
     */
    public static VideoFragment getInstance(int resource_type, int user_id) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resource_type", resource_type);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.fragment_album, viewGroup, false);
    }

    @Override
    public void initView() {
        resource_type = getArguments().getInt("resource_type", 0);
        user_id = getArguments().getInt("user_id", 0);
        if (resource_type == 1) {
            tvRecovery.setVisibility(View.GONE);
        }
        tvRecovery.setText("回收站（最近删除的视频）");
        ivEmpty.setImageResource(R.mipmap.empty_video);
        tvEmpty.setText("尚未上传视频");

        recyclerVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is disabled and onRefresh is empty, so reloads come only from
        // setRefresh.
        recyclerVideo.setPullRefreshEnabled(false);
        videoList = new ArrayList<>();
        videoAdapter = new VideoListAdapter(videoList);
        videoAdapter.setLongClick(resource_type != 1);
        recyclerVideo.setAdapter(videoAdapter);
        recyclerVideo.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pages++;
                loadData(pages);
            }
        });
        videoAdapter.setOnImageClickListener(new VideoListAdapter.OnImageClick() {
            @Override
            public void onImageClickListener(VideoInfoBean.VideoBean model) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(model.getVideo());
                intent.setDataAndType(uri, "video/*");
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(VideoInfoBean.VideoBean model) {
                // Only the second button (确认) acts: it shows a loading dialog and sends that one
                // video's id to recycleBin.
                BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_ask, "确认删除？", "",
                        "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {
                            }

                            @Override
                            public void onBtnTwoClick() {
                                showLoadingDialog(getActivity());
                                // Sends a single id. The second argument is 2 here, while the
                                // restore in PhotoRecycleBinActivity passes 1.
                                simplePresenter.recycleBin(parent_type,2,String.valueOf(model.getId()));
                            }
                        });
            }
        });
    }

    /**
     * Bound to the tv_recovery click and opens the video recycle bin.
     */
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), VideoRecycleBinActivity.class));
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads every time the fragment becomes visible, so returning to it shows fresh data.
        if (isVisible)
            setRefresh();
    }

    /**
     * Resets to page 1 before loading; load-more counts up from there.
     */
    public void setRefresh() {
        pages = 1;
        loadData(pages);
    }

    @Override
    public void initPresenter() {
        videoListPresenter = new VideoListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    private void loadData(int pages) {
        videoListPresenter.getVideoList(type, resource_type, user_id, pages, limit);
    }

    @Override
    public View getScrollableView() {
        return recyclerVideo;
    }

    @Override
    public void refreshData(List<VideoInfoBean> videoInfoBeanList) {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        dismissDialog();
        if (resource_type == 1) {
            tvRecovery.setVisibility(View.GONE);
        }
        linearEmpty.setVisibility(View.GONE);
        recyclerVideo.setVisibility(View.VISIBLE);
        // Clears a no-more marker left by an earlier noMoreData, so load-more works again after a
        // reload.
        recyclerVideo.setNoMore(false);
        videoList.clear();
        videoList.addAll(videoInfoBeanList);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void upLoadData(List<VideoInfoBean> videoInfoBeanList) {
        // Both lists must be non-empty, since their last and first elements are read. Example: the
        // shown list ends with a 2-video group and the page opens with a 1-video group of that
        // same day. The old group ends with 3 videos and the page loses its first element.
        VideoInfoBean lastBean = videoList.get(videoList.size() - 1);
        VideoInfoBean firstBean = videoInfoBeanList.get(0);
        // A first group on the same date as the last one is merged into it and removed from the
        // page.
        if (lastBean.isSameDay(firstBean)) {
            lastBean.getVideo().addAll(firstBean.getVideo());
            videoInfoBeanList.remove(firstBean);
        }
        this.videoList.addAll(videoInfoBeanList);
        videoAdapter.notifyDataSetChanged();
        recyclerVideo.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        dismissDialog();
        // Undoes the page step of a failed load-more. Page 4 fails, pages becomes 3, and the next
        // load-more requests 4 again.
        if (pages > 1) {
            pages--;
        }
        // Only load-more needs ending, as pull-to-refresh is off.
        recyclerVideo.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        dismissDialog();
        if (resource_type == 1) {
            // INVISIBLE here keeps the link's space in the layout, unlike the GONE used in
            // refreshData.
            tvRecovery.setVisibility(View.INVISIBLE);
        }
        recyclerVideo.setVisibility(View.GONE);
        linearEmpty.setVisibility(View.VISIBLE);
        videoList.clear();
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void noMoreData() {
        recyclerVideo.setNoMore(true);
    }

    /**
     * There is no dialog dismissal here. The reload started by setRefresh ends in refreshData,
     * emptyData or loadingError, and each of these dismisses it.
     */
    @Override
    public void reqSuccess(String result) {
        // 删除视频成功
        setRefresh();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment from both presenters created in initPresenter.
        videoListPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
