package com.lannovia.familymember.widget.viewpager;

import com.lannovia.familymember.base.BaseFragment;

/**
 * A page under a HeaderViewPager: a BaseFragment that names the view the header hands its scroll to.
 */
public abstract class HeaderViewPagerFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
}
