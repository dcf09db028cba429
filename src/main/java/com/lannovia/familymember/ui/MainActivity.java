/*
 * Hosts the five bottom tabs and switches between their fragments. initView wires each tab view to
 * showTab, and showTab hides the current fragment before creating or showing the chosen one. tabs,
 * tabViews and current are shared state indexed by the TAB_ constants. onResume connects the chat
 * service for a stored login and refreshes the unread mark. The mark combines server counts with
 * the unread counts of chat conversations.
 */
package com.lannovia.familymember.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.find.ParamBean;
import com.lannovia.familymember.ui.find.FindFragment;
import com.lannovia.familymember.model.bean.news.MessageCountBean;
import com.lannovia.familymember.presenter.news.MessageCountPresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.activity.ActivityFragment;
import com.lannovia.familymember.ui.home.HomeFragment;
import com.lannovia.familymember.ui.mine.MineFragment;
import com.lannovia.familymember.ui.news.NewsFragment;
import com.lannovia.familymember.view.IDetailView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The five bottom tabs: home, find, activities, messages, mine. Each tab's fragment is made when the tab
 * is first shown and kept afterwards.
 */
public class MainActivity extends BaseActivity {
    public static final int TAB_HOME = 0;
    public static final int TAB_FIND = 1;
    public static final int TAB_ACTIVITY = 2;
    public static final int TAB_NEWS = 3;
    public static final int TAB_MINE = 4;

    /**
     * The order must match the TAB_ constants, because each constant is used as an index into this
     * array, tabs and tabViews.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_find, R.id.tab_activity, R.id.tab_news, R.id.tab_mine};

    /**
     * Starts with all five entries null. An entry is filled on the tab's first showing and never
     * cleared, so switching back reuses the fragment.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /** Looked up before any tab's fragment exists: the activities tab's own TabLayout is also R.id.tab_activity. */
    private final View[] tabViews = new View[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;
    private MessageCountPresenter countPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            // findViewById is resolved here, while only the activity layout exists, so each id
            // finds the bottom tab view itself.
            tabViews[i] = findViewById(TAB_IDS[i]);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The messages tab needs a login.
                    if (index == TAB_NEWS && MyApplication.getInstance().isNotLogin()) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        return;
                    }
                    // Tabs other than messages, and messages once logged in, switch at once.
                    showTab(index);
                }
            });
        }
        // Home is always shown first when the view is built.
        showTab(TAB_HOME);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Maps a tab index to a new fragment of that tab.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case TAB_FIND:
                return new FindFragment();
            case TAB_HOME:
                return new HomeFragment();
            case TAB_NEWS:
                return new NewsFragment();
            case TAB_ACTIVITY:
                return new ActivityFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new Fragment();
        }
    }

    /**
     * Returns the fragment now shown, so callers can reach into it right after switching.
     */
    public Fragment showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Choosing the tab already shown hides and then shows it in one transaction, so it ends up
        // visible.
        if (current >= 0) {
            ft.hide(tabs[current]);
            tabViews[current].setSelected(false);
        }
        // First visit: the fragment is created and added to main_content. Later visits only show
        // the kept one.
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            ft.add(R.id.main_content, tabs[index]);
        } else {
            ft.show(tabs[index]);
        }
        // The commit runs synchronously, so the fragment is attached before this method returns,
        // and it does not throw if state has already been saved.
        ft.commitNowAllowingStateLoss();
        // The selected state is updated after the commit so the tab highlight follows the visible
        // fragment.
        tabViews[index].setSelected(true);
        current = index;
        return tabs[index];
    }

    /**
     * Shows or hides the unread mark on the messages tab.
     */
    public void setNewsIndicator() {
        // The view is looked up on every call and captured by the callbacks below, so they always
        // update this same view.
        final View indicator = findViewById(R.id.news_indicator);
        // A logged-out user never sees the mark, and no request is made.
        if (MyApplication.getInstance().isNotLogin()) {
            indicator.setVisibility(View.GONE);
            return;
        }
        // The presenter and its callback are created once and reused by every later call.
        if (countPresenter == null) {
            // Unread system messages and appointments, plus the unread chat messages.
            countPresenter = new MessageCountPresenter(new IDetailView<MessageCountBean>() {
                @Override
                public void getDetailSuccess(MessageCountBean bean) {
                    // For example, 2 unread system messages plus 1 unread appointment gives 3, so
                    // the mark is shown.
                    final int news = bean.getUnread_system_message() + bean.getUnread_appointment();
                    // The mark is first set from server counts alone, so it is right even if the
                    // chat list request fails.
                    indicator.setVisibility(news > 0 ? View.VISIBLE : View.GONE);
                    RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                        @Override
                        public void onSuccess(List<Conversation> conversations) {
                            int count = news;
                            for (Conversation conversation : conversations) {
                                // Chat unread counts are added to the server total. With news 0
                                // and conversations having 0 and 4 unread, count is 4 and the mark
                                // shows.
                                count += conversation.getUnreadMessageCount();
                            }
                            indicator.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }

                @Override
                public void getDetailError() {
                }
            });
        }
        // Each call requests fresh counts, so the mark is rebuilt on every resume.
        countPresenter.messageCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored login connects the chat service once per process.
        if (!MyApplication.getInstance().isNotLogin() && TextUtils.isEmpty(Constant.RONG_ID)) {
            RongCloud.connect(MyApplication.getInstance().getUserInfo().getRongyun_token(), new RongCloud.OnRongIMListener() {
                @Override
                public void onRongSuccess(String rongId) {
                    // The id is stored before the refresh, so the next resume does not connect
                    // again.
                    Constant.RONG_ID = rongId;
                    // Refreshes again once connected, so chat unread counts can be included.
                    setNewsIndicator();
                }
            });
        }
        // Runs at once on every resume, whether or not a connection is in progress. A fresh
        // connect therefore triggers two refreshes.
        setNewsIndicator();
    }

    /**
     * Switches to the find tab with the plan chosen elsewhere.
     */
    public void setFindBundle(int menuId, ParamBean param) {
        ((FindFragment) showTab(TAB_FIND)).setParam(menuId, param);
    }
}
