/*
 * Runs a search screen with a term box, a history of past terms shown as tappable chips, and two
 * pages of results under tabs. A search, typed or tapped from history, goes through search(),
 * which hides the history panel, moves the term to the front of the history and hands it to both
 * result fragments. The history lives in searchList and is mirrored to SpUtil under the key
 * "history", so the in-memory list and the stored copy change together. The user-results fragment
 * reports its total back through a listener that fills tvNumber.
 */
package com.lannovia.familymember.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {

    EditText editSearch;
    TextView tvNumber;
    TabLayout tabLayout;
    LinearLayout linearTab;
    ViewPager viewPager;
    LinearLayout linearHistory;
    TextView btnClean;
    FlowLayout flowSearch;

    private List<String> titles;
    private UserSearchFragment userSearchFragment;
    private ActivitySearchFragment activitySearchFragment;
    private List<Fragment> mFragment;

    /**
     * Recent terms, newest first; loaded in initPresenter and written back to storage on every
     * search.
     */
    private List<String> searchList;

    @Override
    public int initLayout() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initView() {
        initTab();
        initViewPager();
    }

    @Override
    public void initPresenter() {
        // Reads the saved terms and draws one chip per term.
        searchList = SpUtil.getDataList("history", String.class);
        initSearchFlow(searchList);
    }

    private void initSearchFlow(List<String> list) {
        // Old chips are removed first, so calling this again does not duplicate them; an empty
        // list leaves the panel blank.
        flowSearch.removeAllViews();
        for (String search : list) {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.flow_other_label,
                    flowSearch, false);
            checkBox.setText(search);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editSearch.setText(search);
                    editSearch.setSelection(search.length());
                    // A chip acts like a typed search, including moving its term to the front of
                    // the history.
                    search(search);
                }
            });
            flowSearch.addView(checkBox);
        }
    }

    /**
     * Click handler for back, search and clear, wired up by HomeSearchActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                onBackPressed();
                break;
            case R.id.iv_search:
                // Trimmed so that a term of only spaces counts as empty and shows a prompt instead
                // of searching.
                String search = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show("请输入搜索内容");
                    return;
                }
                search(search);
                break;
            case R.id.btn_clean:
                // Clears the chips, the list and the stored key together, so none of the three
                // keeps stale terms.
                flowSearch.removeAllViews();
                searchList.clear();
                SpUtil.remove("history");
                break;
        }
    }

    private void search(String search) {
        // Once a search has run, the history panel is hidden; nothing in this class shows it
        // again.
        if (linearHistory.getVisibility() == View.VISIBLE) {
            linearHistory.setVisibility(View.GONE);
        }
        setHistorySearch(search);
        userSearchFragment.setSearch(search);
        activitySearchFragment.setSearch(search);
    }

    /**
     * Moves a term to the front without duplicating it and caps the list at ten. Example: with ten
     * stored terms, a new term is inserted at index 0, the size becomes eleven and the oldest is
     * dropped. A repeated term is removed and reinserted first, so the size stays the same.
     */
    private void setHistorySearch(String search) {
        if (searchList.contains(search)) {
            searchList.remove(search);
        }
        searchList.add(0, search);
        if (searchList.size() > 10) {
            searchList.remove(searchList.size() - 1);
        }
        SpUtil.setDataList("history", searchList);
    }

    private void initTab() {
        // titles also feeds getPageTitle in initViewPager, so entry i must match fragment i in
        // mFragment.
        titles = new ArrayList<>();
        titles.add("用户");
        titles.add("活动");
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
    }

    private void initViewPager() {
        mFragment = new ArrayList<>();
        userSearchFragment = new UserSearchFragment();
        // Only the user-results fragment gets a listener, so tvNumber shows the user total alone.
        userSearchFragment.setOnNumberListener(new UserSearchFragment.OnNumberListener() {
            @Override
            public void onNumber(int number) {
                tvNumber.setText(StringUtil.setNumColor("", "共搜索到" + number + "个相关结果"
                        , R.color.color_ff416c, true));
            }
        });
        mFragment.add(userSearchFragment);
        activitySearchFragment = new ActivitySearchFragment();
        mFragment.add(activitySearchFragment);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // The pager gets the same two instances that search() sends new terms to.
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                //生成Tab 页面标题
                return titles.get(position);

            }
        };
        viewPager.setAdapter(mAdapter);
        // Binding makes the tab layout take its tabs from the adapter's page titles and follow
        // page swipes.
        tabLayout.setupWithViewPager(viewPager);  //绑定ViewPager
        // Swaps the text colour and background of each tab's custom view when the selection
        // changes; the custom views are attached in the loop below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) (tab.getCustomView())).setTextColor(getResources().getColor(R.color.color_ff416c));
                tab.getCustomView().setBackgroundResource(R.drawable.circle14_slide_ff416c);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) (tab.getCustomView())).setTextColor(getResources().getColor(R.color.color_696969));
                tab.getCustomView().setBackgroundResource(R.drawable.circle14_slide_e0e0e0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Gives each tab the custom layout and writes the title into it. The first tab is styled
        // as selected by hand, because it is already selected when the listener is added and so
        // triggers no callback.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_search);
            if (i == 0) {//默认选中
                ((TextView) (tab.getCustomView())).setTextColor(getResources().getColor(R.color.color_ff416c));
                tab.getCustomView().setBackgroundResource(R.drawable.circle14_slide_ff416c);
            }
            ((TextView) (tab.getCustomView())).setText(titles.get(i));
        }
    }

}
