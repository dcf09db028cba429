/*
 * Screen-size and dp-to-pixel helpers, plus measuring a view before layout and detaching a view
 * from its parent.
 */
package com.lannovia.familymember.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * 尺寸与View工具类
 */
public class ViewUtil {

    private static DisplayMetrics metrics(Context context) {
        // A null context (e.g. a fragment's field initialiser) falls back to the system metrics.
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static float dip2px(Context context, float dp) {
        // Adds 0.5 so that a later int cast rounds to nearest, e.g. 10 dp at density 1.5 gives
        // 15.5, cast to 15.
        return dp * metrics(context).density + 0.5f;
    }

    /**
     * Uses the system metrics and needs no context, e.g. 3 dp at density 2 gives (int) 6.5 = 6.
     */
    public static int dip2px2(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Measures a view that is not laid out yet, so getMeasuredWidth/Height can be read. */
    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of 0 (UNSPECIFIED, size 0) and no padding, MATCH_PARENT and
        // WRAP_CONTENT widths become unconstrained, while a fixed width becomes exact.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // A positive fixed height is measured exactly. Zero, MATCH_PARENT or WRAP_CONTENT leaves
        // the height unbounded.
        int heightSpec = p.height > 0 ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
