// Stand-in for Android-PickerView's TimePickerView: year..second columns (those the
// type turns on), kept inside the range; returnData() hands the chosen time to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final LinearLayout root;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start, end;
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        start = builder.start != null ? builder.start : bound(1900);
        end = builder.end != null ? builder.end : bound(2100);
        Calendar sel = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        if (sel.before(start)) sel = (Calendar) start.clone();
        if (sel.after(end)) sel = (Calendar) end.clone();
        root = new LinearLayout(builder.context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(Integer.MAX_VALUE);
            wheels[i].setValue(sel.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    clamp();
                }
            });
            if (builder.type[i]) {
                root.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                TextView label = new TextView(builder.context);
                label.setText(builder.labels[i]);
                root.addView(label);
            }
        }
        clamp();
    }

    private static Calendar bound(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, 0, 1, 0, 0, 0);
        return c;
    }

    /** Narrows each column to what the range allows given the columns before it. */
    private void clamp() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int off = i == 1 ? 1 : 0;
            int min, max;
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (i == 2) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                min = 1;
                max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                min = i == 1 ? 1 : 0;
                max = i == 1 ? 12 : i == 3 ? 23 : 59;
            }
            if (atStart) min = Math.max(min, start.get(FIELDS[i]) + off);
            if (atEnd) max = Math.min(max, end.get(FIELDS[i]) + off);
            int v = Math.max(min, Math.min(max, wheels[i].getValue()));
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(Math.max(min, max));
            wheels[i].setValue(v);
            atStart = atStart && v == start.get(FIELDS[i]) + off;
            atEnd = atEnd && v == end.get(FIELDS[i]) + off;
        }
    }

    /**
     * This stub only stores the flag and never reads it, so the back key does nothing here. In the
     * library, the flag decides whether the back key dismisses the picker.
     */
    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    /** Not a dialog: the picker is put into the builder's decor view. */
    public void show() {
        if (root.getParent() == null && builder.decorView != null) builder.decorView.addView(root);
    }

    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (builder.listener != null) builder.listener.onTimeSelect(c.getTime(), null);
    }
}
