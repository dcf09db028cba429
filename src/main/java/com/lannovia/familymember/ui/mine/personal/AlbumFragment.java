package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.AlbumBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.AlbumListPresenter;
import com.lannovia.familymember.presenter.mine.SetCoverPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.AlbumAdapter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a user's photos in date groups inside a header view pager page, loading one page at a
 * time. Whenever the fragment becomes visible, and after each cover or delete action, the list
 * reloads from page 1. Tapping a photo opens a dialog that either sets or cancels it as the cover,
 * or moves it to the recycle bin. Each action records callBackType, and the shared reqSuccess
 * callback uses that value before reloading. Three presenters report back here and are detached on
 * destroy. The callbacks cast the host to PersonalInfoActivity, so the fragment must live in that
 * activity.
 */
public class AlbumFragment extends HeaderViewPagerFragment implements IListView<AlbumBean>, ISimpleView {
    @BindView(R.id.tv_recovery)
    TextView tvRecovery;
    @BindView(R.id.recycler_album)
    XRecyclerView recyclerAlbum;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;

    private AlbumListPresenter albumListPresenter;
    private SetCoverPresenter setCoverPresenter;
    private SimplePresenter simplePresenter;

    /**
     * type is always 1 here and is sent as the first argument of every album list request.
     */
    private int type = 1;
    /**
     * Read from the fragment arguments. A value of 1 hides the recycle-bin entry and is also
     * passed to the cover dialog as a flag.
     */
    private int resource_type;
    private int user_id;
    private int pages = 1;
    private int limit = 10;
    /**
     * Sent as the first argument of the recycle-bin request.
     */
    private int parent_type = Constant.IMAGE;
    private AlbumAdapter albumAdapter;
    private List<AlbumBean> albumBeanList;

    /**
     * True when the tapped photo was already the cover. reqSuccess reads it to decide whether to
     * show the cover toast.
     */
    private boolean isCancel;
    // 1: set/cancel cover, 2: move to recycle bin
    private int callBackType;

    /**
     * The values are kept in the fragment arguments so they come back when the system recreates
     * the fragment. initView reads them, with 0 as the default.
     */
    public static AlbumFragment getInstance(int resourceType, int userId) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resource_type", resourceType);
        bundle.putInt("user_id", userId);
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

        tvRecovery.setText("回收站（最近删除的照片）");
        ivEmpty.setImageResource(R.mipmap.empty_photo);
        tvEmpty.setText("尚未上传照片");
        recyclerAlbum.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is off, which is why onRefresh below is empty. Page-1 reloads come from
        // setRefresh instead.
        recyclerAlbum.setPullRefreshEnabled(false);

        albumBeanList = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albumBeanList);
        recyclerAlbum.setAdapter(albumAdapter);
        recyclerAlbum.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. loadingError lowers it again on failure.
                pages++;
                loadData(pages);
            }
        });

        if (resource_type == 1) tvRecovery.setVisibility(View.GONE);

        albumAdapter.setOnImageClickListener(new AlbumAdapter.OnImageClick() {
            @Override
            public void onImageClickListener(AlbumBean.PhotoBean model) {
                // For example, if is_cover is 1, isCancel becomes true and the request below sends
                // cover_type 2. If is_cover is anything else, it sends 1.
                isCancel = model.getIs_cover() == 1;
                BaseDialog.showSetCoverDialog(getActivity(), model.getPicture(), isCancel, resource_type == 1, new BaseDialog.ThreeBtnClickListener() {
                    @Override
                    public void onBtnTwoClick() {
                        // Set before the request so that reqSuccess knows a cover action, not a
                        // delete, succeeded.
                        callBackType = 1;
                        int cover_type = model.getIs_cover() == 1 ? 2 : 1;
                        showLoadingDialog(getActivity());
                        setCoverPresenter.setCover(cover_type, model.getId());
                    }

                    @Override
                    public void onBtnThreeClick() {
                        BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_ask, "确认删除？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnTwoClick() {
                                // Marks the pending request as a move to the recycle bin. The
                                // photo id is sent as a string.
                                callBackType = 2;
                                showLoadingDialog(getActivity());
                                simplePresenter.recycleBin(parent_type, 2, String.valueOf(model.getId()));
                            }

                            @Override
                            public void onBtnOneClick() {
                            }
                        });
                    }

                    @Override
                    public void onBtnOneClick() {
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_recovery)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), PhotoRecycleBinActivity.class));
    }

    @Override
    public void initPresenter() {
        albumListPresenter = new AlbumListPresenter(this);
        setCoverPresenter = new SetCoverPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Reloads page 1 each time the page becomes visible, so returning to this tab shows
            // fresh data.
            setRefresh();
        }
    }

    /**
     * Public so the host can force a reload. Resetting pages keeps later load-more requests
     * counting from 1.
     */
    public void setRefresh() {
        pages = 1;
        loadData(pages);
    }

    private void loadData(int pageNum) {
        albumListPresenter.getAlbumList(type, resource_type, user_id, pageNum, limit);
    }

    @Override
    public View getScrollableView() {
        return recyclerAlbum;
    }

    @Override
    public void refreshData(List<AlbumBean> list) {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        // Both the host activity's loading dialog and this fragment's own dialog are dismissed,
        // since either one may have been shown.
        dismissDialog();
        if (resource_type == 1) tvRecovery.setVisibility(View.GONE);
        linearEmpty.setVisibility(View.GONE);
        recyclerAlbum.setVisibility(View.VISIBLE);
        // Turns load-more back on after a previous no-more state, because this is fresh page-1
        // data.
        recyclerAlbum.setNoMore(false);
        albumBeanList.clear();
        albumBeanList.addAll(list);
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void upLoadData(List<AlbumBean> list) {
        // Merge the first new group into the last one when both fall on the same day
        AlbumBean oldItem = albumBeanList.get(albumBeanList.size() - 1);
        // Both albumBeanList and list must be non-empty here. For example, if the last group has 3
        // photos and the new first group falls on the same day with 2, the last group ends with 5
        // photos.
        AlbumBean newItem = list.get(0);
        if (oldItem.isSameDay(newItem)) {
            oldItem.getPhoto().addAll(newItem.getPhoto());
            // The merged group is dropped from the new page so its photos are not shown twice.
            list.remove(newItem);
        }
        albumBeanList.addAll(list);
        albumAdapter.notifyDataSetChanged();
        recyclerAlbum.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        dismissDialog();
        // Rolls back the page raised by load-more, but never below 1.
        if (pages > 1) pages--;
        recyclerAlbum.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        dismissDialog();
        // INVISIBLE hides the recycle-bin entry but keeps its space in the layout.
        if (resource_type == 1) tvRecovery.setVisibility(View.INVISIBLE);
        recyclerAlbum.setVisibility(View.GONE);
        linearEmpty.setVisibility(View.VISIBLE);
        albumBeanList.clear();
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void noMoreData() {
        // Stops further load-more requests until refreshData re-enables them.
        recyclerAlbum.setNoMore(true);
    }

    @Override
    public void reqSuccess(String text) {
        // The toast shows only after a cover is newly set. It does not show after cancelling a
        // cover or after a delete.
        if (callBackType == 1 && !isCancel) {
            ToastUtil.show("最新设置的封面展示在最前面");
        }
        // Both actions reload page 1; the loading dialog is dismissed by refreshData, emptyData or loadingError.
        setRefresh();
    }

    @Override
    public void reqError() {
        // On a failed action, only this fragment's dialog is dismissed and no reload takes place.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached so a late response cannot call back into the destroyed
        // fragment.
        albumListPresenter.detachView(this);
        setCoverPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
