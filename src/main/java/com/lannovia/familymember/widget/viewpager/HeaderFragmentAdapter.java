/*
 * Serves ViewPager pages from a list of HeaderViewPagerFragment, each of which also names the view
 * a header scroll hands off to; page i is element i, and the count is read live from the list.
 */
package com.lannovia.familymember.widget.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of HeaderViewPagerFragments, in list order.
 */
public class HeaderFragmentAdapter extends FragmentPagerAdapter {

    private final List<HeaderViewPagerFragment> fragments;

    public HeaderFragmentAdapter(FragmentManager fm, List<HeaderViewPagerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
