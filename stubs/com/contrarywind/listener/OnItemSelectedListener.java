// Stand-in for contrarywind WheelView's selection listener (com.contrarywind:wheelview, not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
