/*
 * Keeps two values, left <= right, both within the min and max read from layout attributes, and
 * maps them linearly onto a track inset from each edge by the thumb radius. Touch positions become
 * values through toValue. A touch-down picks the nearer thumb, and later moves drag only that
 * thumb, which cannot pass the other. Every change, from a drag or from setValue, redraws the view
 * and is sent to the listener.
 */
package com.lannovia.familymember.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannovia.familymember.R;

/**
 * A slider with two thumbs choosing a range [left, right] within [rsb_min, rsb_max] (layout
 * attributes). Dragging a thumb reports the range with isFromUser true; setValue reports it with
 * isFromUser false.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float min;
    private final float max;
    /**
     * Ten density-independent pixels; it insets the track and also sets the view's default height
     * of three radii.
     */
    private final float radius;
    private float left;
    private float right;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        a.recycle();
        left = min;
        right = max;
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float leftValue, float rightValue) {
        // Arguments may come in either order; both are sorted and clamped, so setValue(80, 200)
        // with max 100 gives 80 and 100.
        left = clamp(Math.min(leftValue, rightValue));
        right = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float toX(float value) {
        // With width 220 and radius 10 the track runs from 10 to 210; with min 0 and max 100 the
        // value 50 lands at x 110.
        return radius + (getWidth() - 2 * radius) * (value - min) / (max - min);
    }

    private float toValue(float x) {
        float track = getWidth() - 2 * radius;
        // A view not yet laid out has a zero or negative track; dividing by 1 then avoids an
        // infinite or flipped result, and clamp keeps the value in range.
        return clamp(min + (x - radius) / (track <= 0 ? 1 : track) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(getResources().getColor(R.color.color_d2d2d2));
        canvas.drawLine(radius, cy, getWidth() - radius, cy, paint);
        paint.setColor(getResources().getColor(R.color.color_ff416c));
        canvas.drawLine(toX(left), cy, toX(right), cy, paint);
        canvas.drawCircle(toX(left), cy, radius, paint);
        canvas.drawCircle(toX(right), cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Equal distances favour the right thumb. When both thumbs sit together, the left
                // one is taken for a touch below them, or at their value when that value is max,
                // so the pair can still be pulled apart.
                draggingLeft = Math.abs(value - left) < Math.abs(value - right)
                        || (left == right && (value < left || (value == left && value >= max)));
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the pressed thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    left = Math.min(value, right);
                } else {
                    right = Math.max(value, left);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, left, right, true);
                }
                return true;
            default:
                return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_UP;
        }
    }
}
