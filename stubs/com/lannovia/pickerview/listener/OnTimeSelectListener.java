// Stand-in for Android-PickerView's OnTimeSelectListener (renamed package): the confirmed time.
package com.lannovia.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
