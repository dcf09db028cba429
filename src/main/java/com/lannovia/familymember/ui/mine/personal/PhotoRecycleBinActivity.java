/*
 * Shows recently deleted photos as a paged, pull-to-refresh list of AlbumBean groups, each holding
 * a photo list, and lets the user pick photos to restore or delete for good. AlbumListPresenter
 * fetches pages and answers through refreshData, upLoadData, emptyData, noMoreData or
 * loadingError. SimplePresenter runs the restore or delete and answers through reqSuccess or
 * reqError. The title-bar button toggles selection mode, image taps in that mode add or remove ids
 * in idList, and the two bottom buttons send the joined ids. A successful action clears the
 * selection and reloads from page one.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.AlbumBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.AlbumListPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.AlbumAdapter;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片 回收站
 */
public class PhotoRecycleBinActivity extends BaseActivity implements IListView<AlbumBean>, ISimpleView {


    TextView tvTitle;
    TextView tvReduction;
    TextView tvDelete;
    LinearLayout linearBottom;
    View viewLine;
    XRecyclerView recyclerList;

    private AlbumListPresenter albumListPresenter;
    private SimplePresenter simplePresenter;
    private AlbumAdapter albumAdapter;
    private List<AlbumBean> albumBeanList;
    /**
     * Passed as the first argument of getAlbumList, while pages and limit give the page number
     * (from 1) and the page size.
     */
    private int type = 2;
    private int pages = 1;
    private int limit = 10;
    private int parent_type = Constant.IMAGE;
    /**
     * Ids of checked photos as strings. The same list object is passed to the adapter's
     * setCheckedIds, and it is emptied when selection mode is left or an action succeeds.
     */
    private List<String> idList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_recycle_bin;
    }

    /**
     * Inverted flag: true means selection mode is off. The first tap sees true, shows "取消",
     * reveals the bottom bar and sets the flag to false. The next tap sees false, clears idList
     * and turns the mode off again.
     */
    private boolean isSelect = true;

    @Override
    public void initView() {
        showTitleView("回收站");
        setTitleRightText("选择");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelect) {
                    idList.clear();
                }
                setTitleRightText(isSelect ? "取消" : "选择");
                setButtonBg(false);
                linearBottom.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                viewLine.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                albumAdapter.setVisibility(isSelect);
                isSelect = !isSelect;
            }
        });
        tvTitle.setText("最近删除的照片");
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        albumBeanList = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albumBeanList);
        albumAdapter.setCheckedIds(idList);
        albumAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(albumAdapter);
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
        albumAdapter.setOnImageClickListener(new AlbumAdapter.OnImageClick() {
            @Override
            public void onImageClickListener(AlbumBean.PhotoBean model) {
                // Taps toggle an id only while selection mode is on (flag false), and the buttons
                // turn active once at least one id is checked.
                if (!isSelect) {// 选择
                    String id = String.valueOf(model.getId());
                    if (idList.contains(id)) {
                        idList.remove(id);
                    } else {
                        idList.add(id);
                    }
                    setButtonBg(idList.size() > 0);
                }
            }
        });
    }

    /**
     * 空视图
     */
    private View initEmpty() {
        // Inflating against a throwaway RelativeLayout with attachToRoot false gives the view
        // layout params without adding it to any parent.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, new RelativeLayout(this), false);
        ((ImageView) emptyView.findViewById(R.id.icon_empty)).setImageResource(R.mipmap.empty_recycle);
        ((TextView) emptyView.findViewById(R.id.tv_title)).setText("回收站内暂无内容");
        return emptyView;
    }

    public void onViewClicked(View view) {
        // With nothing checked, the buttons do nothing and no loading dialog is shown.
        if (idList.size() == 0) {
            return;
        }
        // The dialog stays up after a successful action and is dismissed by the reload that
        // reqSuccess starts.
        showLoadingDialog();
        switch (view.getId()) {
            case R.id.tv_reduction:// 还原
                simplePresenter.recycleBin(parent_type, 1, StringUtil.listToString(idList));
                break;
            case R.id.tv_delete:// 彻底删除
                simplePresenter.recycleDelete(StringUtil.listToString(idList), parent_type);
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        albumListPresenter = new AlbumListPresenter(this);
        simplePresenter = new SimplePresenter(this);
        loadData(pages);
    }

    /**
     * The parameter shadows the field and means "at least one photo is checked", not selection
     * mode.
     */
    private void setButtonBg(boolean isSelect) {
        tvDelete.setTextColor(getResources().getColor(isSelect ? R.color.color_333333 : R.color.color_adadad));
        tvReduction.setBackgroundColor(getResources().getColor(isSelect ? R.color.color_333333 : R.color.color_d2d2d2));
    }

    /**
     * 获取照片列表
     *
     * @param pages 页码
     */
    private void loadData(int pages) {
        albumListPresenter.getAlbumList(type, 0, 0, pages, limit);
    }

    @Override
    public void refreshData(List<AlbumBean> albumBeanList) {
        dismissDialog();
        // Clears and refills the list object that was handed to the adapter, instead of assigning
        // a new list to the field.
        this.albumBeanList.clear();
        this.albumBeanList.addAll(albumBeanList);
        albumAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<AlbumBean> albumBeanList) {
        // Both the current list and the new page must be non-empty, since their last and first
        // elements are read. Example: the shown list ends with a 3-photo group on the same day as
        // the new page's 2-photo first group. The old group grows to 5, that first group is
        // removed from the passed-in page, and the rest are appended.
        AlbumBean lastBean = this.albumBeanList.get(this.albumBeanList.size() - 1);
        AlbumBean firstBean = albumBeanList.get(0);
        if (firstBean.isSameDay(lastBean)) {
            lastBean.getPhoto().addAll(firstBean.getPhoto());
            albumBeanList.remove(firstBean);
        }
        this.albumBeanList.addAll(albumBeanList);
        albumAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        dismissDialog();
        // Rolls back the page a failed load-more advanced, so the next load-more asks again. Page
        // 3 fails, pages becomes 2, and the next scroll requests 3. Page 1 is never lowered.
        if (pages > 1) {
            pages--;
        }
        // Both are ended because either a refresh or a load-more may have failed.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        dismissDialog();
        // With nothing to manage, the title button and its click handler are removed and the
        // bottom bar is hidden.
        setTitleRightText("");
        setTitleRightTextClick(null);
        linearBottom.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        this.albumBeanList.clear();
        albumAdapter.setLoadEmpty(true);
        albumAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String result) {
        idList.clear();
        setButtonBg(false);
        // Calling refresh on the list fires the onRefresh listener, which resets pages to 1 and
        // reloads; selection mode itself stays on.
        recyclerList.refresh();
    }

    @Override
    public void reqError() {
        // Checked ids are kept so the user can retry.
        dismissDialog();
    }
}
