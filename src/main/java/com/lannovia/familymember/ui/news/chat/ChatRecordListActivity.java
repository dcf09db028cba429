/*
 * Pages through one chat group's records, ten per page, with pull-to-refresh and load-more. The
 * group id comes from the starting intent. The presenter answers through the IListView callbacks,
 * which either replace or append to the list shared with the adapter. Voice taps play through the
 * adapter, and image taps open BigImgActivity with the image url. onDestroy detaches the presenter
 * and releases every player.
 */
package com.lannovia.familymember.ui.news.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.news.ChatRecordBean;
import com.lannovia.familymember.presenter.news.ChatRecordListPresenter;
import com.lannovia.familymember.ui.other.BigImgActivity;
import com.lannovia.familymember.view.IListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录
 */

public class ChatRecordListActivity extends BaseActivity implements IListView<ChatRecordBean> {

    XRecyclerView recyclerList;

    private ChatRecordListPresenter presenter;
    private List<ChatRecordBean> chatRecordBeans;
    private ChatRecordAdapter chatRecordAdapter;

    /**
     * pages is the last page requested: onRefresh resets it to 1, and onLoadMore increments it
     * before loading.
     */
    private int groupId, pages = 1, limit = 10;

    @Override
    public void initView() {
        showTitleView("聊天记录");
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        chatRecordBeans = new ArrayList<>();
        chatRecordAdapter = new ChatRecordAdapter(chatRecordBeans);
        recyclerList.setAdapter(chatRecordAdapter);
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
        chatRecordAdapter.setOnItemListener(new ChatRecordAdapter.OnItemListener() {
            @Override
            public void onVoiceClick(int position, String url) {
                chatRecordAdapter.startPlay(position, url);
            }

            @Override
            public void onImageClick(String url) {
                startActivity(new Intent(ChatRecordListActivity.this, BigImgActivity.class)
                        .putExtra("url", url));
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void initPresenter() {
        // Defaults to 0 when the intent carries no groupId.
        groupId = getIntent().getIntExtra("groupId", 0);
        presenter = new ChatRecordListPresenter(this);
        // Starts the refresh whose listener loads page 1.
        recyclerList.refresh();
    }

    private void loadData(int page) {
        presenter.getChatRecordList(groupId, page, limit);
    }

    @Override
    public void refreshData(List<ChatRecordBean> list) {
        // The adapter holds this same list object, so clearing and refilling it in place is what
        // updates the rows.
        chatRecordBeans.clear();
        chatRecordBeans.addAll(list);
        chatRecordAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<ChatRecordBean> list) {
        chatRecordBeans.addAll(list);
        chatRecordAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        // Undoes a failed page increment so the next load-more asks for the same page again. For
        // example, if page 3 fails, pages goes back to 2 and the next load-more requests 3. Page 1
        // is never lowered.
        if (pages > 1) {
            pages--;
        }
        // Both are ended because the failure may come from either kind of load.
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void emptyData() {
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
        // Releases every MediaPlayer the adapter created, so the audio stops along with the
        // screen.
        chatRecordAdapter.stop();
    }
}
