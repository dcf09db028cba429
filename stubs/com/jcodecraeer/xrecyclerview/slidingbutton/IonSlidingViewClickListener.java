// Stand-in for the xrecyclerview slidingbutton package (not served): row and slid-out button clicks.
package com.jcodecraeer.xrecyclerview.slidingbutton;

import android.view.View;

public interface IonSlidingViewClickListener {
    void onItemClick(View view, int position);

    void onDeleteBtnClick(View view, int position);
}
