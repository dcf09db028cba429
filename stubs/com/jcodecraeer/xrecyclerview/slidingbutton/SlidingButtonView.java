// Stand-in for the xrecyclerview slidingbutton package (not served): a row that slides left to
// reveal the buttons laid out after its content; only the members the app calls.
package com.jcodecraeer.xrecyclerview.slidingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrolls the row sideways; the menu width is how far the first child overhangs the view, and on
 * release the row opens if scrolled at least half that (menu 200: scrollX 100 opens), else closes.
 */
public class SlidingButtonView extends HorizontalScrollView {
    private IonSlidingButtonListener listener;
    private boolean slide = true;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

    /** false: the row does not slide (its menu stays hidden). */
    public void setSlide(boolean slide) {
        this.slide = slide;
        if (!slide) {
            closeMenu();
        }
    }

    private int menuWidth() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slide) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void settle() {
        if (getScrollX() >= menuWidth() / 2 && menuWidth() > 0) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        smoothScrollTo(menuWidth(), 0);
        open = true;
        if (listener != null) {
            listener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
