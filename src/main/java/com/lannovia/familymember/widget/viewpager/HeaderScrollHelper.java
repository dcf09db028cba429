package com.lannovia.familymember.widget.viewpager;

import android.view.View;

/**
 * Tells HeaderViewPager whether the page under its header still has content above.
 */
public class HeaderScrollHelper {

    /**
     * A page whose scrolling view the header hands the remaining scroll to.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when the current page's view is at its top (or there is no view), so pulling down moves
     * the header back in.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
