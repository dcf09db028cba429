/*
 * Keeps one TextView per ChannelBean in a horizontal strip inside the scroll view and styles the
 * selected one through select, which also records its index in current. Selection follows the
 * pager through a page-change listener. A tap asks the pager to change page, and falls back to
 * styling the title directly when there is no pager, adapter or page for it. Rebuilding the titles
 * reapplies the pager's current page, or the last selection when no pager is set.
 */
package com.lannovia.familymember.widget.mlayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles (from setDataList) that follows a ViewPager: tapping a title shows its page,
 * and the selected title is drawn larger, bold and dark. Titles and pager may be set in either
 * order.
 */
public class ZTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private List<ChannelBean> dataList = new ArrayList<>();
    private ViewPager viewPager;
    private int selectTextSize;
    private int normalTextSize;
    /**
     * Last index passed to select; it restyles a rebuilt strip before any pager is attached.
     */
    private int current;

    public ZTabLayout(Context context) {
        this(context, null);
    }

    public ZTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setGravity(Gravity.CENTER_VERTICAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        selectTextSize = (int) (18 * density);
        // Defaults in pixels, 18 and 15 times the density; setTextSize replaces them.
        normalTextSize = (int) (15 * density);
    }

    public void setDataList(List<ChannelBean> list) {
        dataList = list;
        // Old titles are dropped, so calling setDataList again replaces the tabs rather than
        // adding to them.
        strip.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(list.get(i).getTabName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem fires onPageSelected, which restyles the titles; when the
                    // pager has no page for this index, the title is only styled.
                    if (viewPager != null && viewPager.getAdapter() != null
                            && index < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(index);
                    } else {
                        select(index);
                    }
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(viewPager != null ? viewPager.getCurrentItem() : current);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Styles the page already shown right away, since no page change fires for it.
        select(pager.getCurrentItem());
    }

    /**
     * Sizes in pixels of the selected title and of the others; index is the selected tab.
     */
    public void setTextSize(int selected, int normal, int index) {
        selectTextSize = selected;
        normalTextSize = normal;
        select(index);
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean on = i == index;
            tab.setSelected(on);
            // Sizes are in pixels, matching setTextSize's values; an index with no title, such as
            // -1, leaves every title unselected.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, on ? selectTextSize : normalTextSize);
            tab.setTypeface(Typeface.defaultFromStyle(on ? Typeface.BOLD : Typeface.NORMAL));
            tab.setTextColor(getResources().getColor(on ? R.color.color_333333 : R.color.color_8e8e8e));
        }
    }
}
