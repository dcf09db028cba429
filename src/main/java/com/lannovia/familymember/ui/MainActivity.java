package com.lannovia.familymember.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.find.ParamBean;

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

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_find, R.id.tab_activity, R.id.tab_news, R.id.tab_mine};

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int current = -1;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(TAB_HOME);
    }

    @Override
    public void initPresenter() {
    }

    private Fragment newTab(int index) {
        switch (index) {
            default:
                return new Fragment();
        }
    }

    public Fragment showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(tabs[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            ft.add(R.id.main_content, tabs[index]);
        } else {
            ft.show(tabs[index]);
        }
        ft.commitNowAllowingStateLoss();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
        return tabs[index];
    }

    /**
     * Shows or hides the unread mark on the messages tab.
     */
    public void setNewsIndicator() {
    }

    /**
     * Switches to the find tab with the plan chosen elsewhere.
     */
    public void setFindBundle(int menuId, ParamBean param) {
        showTab(TAB_FIND);
    }
}
