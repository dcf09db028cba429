/*
 * Draws a white rounded rectangle with a shadow layer under each visible child's bounds before the
 * children draw, so the shadow shows around each child. The padding equals the shadow radius,
 * leaving room for the blur inside the container.
 */
package com.lannovia.familymember.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a soft shadow behind each visible child; children get a margin of the
 * shadow's size through the padding.
 */
public class ShadowContainer extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 8 * density;
        paint.setColor(0xffffffff);
        paint.setShadowLayer(radius, 0, 2 * density, 0x22000000);
        // On older Android versions hardware acceleration does not draw setShadowLayer on shapes,
        // so this view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int pad = (int) radius;
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
        // Children draw after their shadows, so each one covers its white rectangle and only the
        // blur outside it stays visible.
        super.dispatchDraw(canvas);
    }
}
