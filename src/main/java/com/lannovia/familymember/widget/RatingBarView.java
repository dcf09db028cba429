package com.lannovia.familymember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannovia.familymember.R;

/**
 * A row of tappable stars. setStarCount sets how many stars there are; the rating (the lit stars,
 * 1-based) is set by setStar or a tap and read by getStarCount.
 */
public class RatingBarView extends LinearLayout {
    private int total;
    private int rating;
    private Object bindObject;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBindObject(Object bindObject) {
        this.bindObject = bindObject;
    }

    public void setStarCount(int count) {
        total = count;
        removeAllViews();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(pad, pad, pad, pad);
            final int value = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(value, true);
                    if (onRatingListener != null) {
                        onRatingListener.onRating(bindObject, value);
                    }
                }
            });
            addView(star);
        }
        setStar(rating, false);
    }

    /** Lights the first count stars (clamped to 0..total). */
    public void setStar(int count, boolean animation) {
        rating = Math.max(0, Math.min(count, total));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.mipmap.icon_star_select
                    : R.mipmap.icon_star_unselect);
        }
    }

    /** The rating: how many stars are lit. */
    public int getStarCount() {
        return rating;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    public interface OnRatingListener {
        void onRating(Object tag, int ratingCount);
    }
}
