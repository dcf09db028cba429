/*
 * Hosts four tabbed pages in a ViewPager that keeps all of them alive: chat, system messages,
 * received invitations and sent invitations. Chat reports its own unread count. The other three
 * only signal a change, which makes this fragment fetch the counts again from
 * MessageCountPresenter. Each reply is stored in getDetailSuccess and showCounts rewrites every
 * tab title. Every change also asks MainActivity to refresh its news indicator, and an EventBus
 * event of type 3 triggers the same fetch.
 */
package com.lannovia.familymember.ui.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.model.bean.news.MessageCountBean;
import com.lannovia.familymember.model.bean.other.MessageEvent;
import com.lannovia.familymember.presenter.news.MessageCountPresenter;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.news.appointment.IOnCountListener;
import com.lannovia.familymember.ui.news.appointment.InviteFragment;
import com.lannovia.familymember.ui.news.chat.ChatFragment;
import com.lannovia.familymember.ui.news.system.SystemNewsFragment;
import com.lannovia.familymember.view.IDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息: chats, system messages, and the appointment invitations received (type 1) and sent (type 2).
 * Each page's count change refreshes the tab titles and the unread mark of MainActivity.
 */
public class NewsFragment extends BaseFragment implements IDetailView<MessageCountBean> {
    /**
     * The order must match pages and the n array in showCounts. Tab text is the title plus a
     * "(count)" suffix when the count is above 0.
     */
    private static final String[] TITLES = {"聊天", "系统消息", "收到的邀约", "发出的邀约"};

    private View root;
    private Fragment[] pages;
    private TabLayout tabLayout;
    private MessageCountPresenter countPresenter;
    /**
     * The chat count comes only from ChatFragment callbacks, not from the server counts.
     */
    private int chatCount;
    /**
     * Starts as an empty bean and is replaced whole by each server reply.
     */
    private MessageCountBean counts = new MessageCountBean();

    @Override
    public View initLayout() {
        root = inflater.inflate(R.layout.fragment_news, viewGroup, false);
        return root;
    }

    @Override
    public void initView() {
        // Shared by three pages. A change there only triggers a fetch; the tab text updates when
        // the reply arrives.
        IOnCountListener countListener = new IOnCountListener() {
            @Override
            public void onCountClick() {
                countPresenter.messageCount();
                ((MainActivity) getActivity()).setNewsIndicator();
            }
        };
        ChatFragment chat = new ChatFragment();
        chat.setOnCountListener(new ChatFragment.OnCountListener() {
            @Override
            public void onCountClick(int count) {
                chatCount = count;
                showCounts();
                ((MainActivity) getActivity()).setNewsIndicator();
            }
        });
        SystemNewsFragment system = new SystemNewsFragment();
        system.setOnCountListener(countListener);
        InviteFragment received = InviteFragment.getInstance(1);
        received.setOnCountListener(countListener);
        InviteFragment sent = InviteFragment.getInstance(2);
        sent.setOnCountListener(countListener);
        // The index order must match TITLES.
        pages = new Fragment[]{chat, system, received, sent};

        ViewPager pager = root.findViewById(R.id.pager_news);
        // A limit equal to the page count keeps all four pages created, so their listeners can
        // report counts while they are off screen.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout = root.findViewById(R.id.tabs_news);
        // This creates the tabs from getPageTitle, and showCounts relies on getTabAt(i) returning
        // them.
        tabLayout.setupWithViewPager(pager);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /** A tapped message push (JPushReceiver posts event 3 for push types 2 and 3): the counts again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCounts(MessageEvent event) {
        if (event.getType() == 3) {
            countPresenter.messageCount();
            ((MainActivity) getActivity()).setNewsIndicator();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initPresenter() {
        countPresenter = new MessageCountPresenter(this);
        countPresenter.messageCount();
    }

    private void showCounts() {
        // The sent tab never shows a count. For example, chatCount 2, 0 unread system messages and
        // 5 appointments give "聊天(2)", "系统消息", "收到的邀约(5)" and "发出的邀约".
        int[] n = {chatCount, counts.getUnread_system_message(), counts.getUnread_appointment(), 0};
        for (int i = 0; i < TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(n[i] > 0 ? TITLES[i] + "(" + n[i] + ")" : TITLES[i]);
        }
    }

    @Override
    public void getDetailSuccess(MessageCountBean bean) {
        counts = bean;
        showCounts();
    }

    @Override
    public void getDetailError() {
    }
}
