/*
 * A dropdown popup that offers three gender filters and reports the chosen one. init inflates the
 * layout, sizes the window to the layout's natural size, and wires each item so that a tap
 * highlights it, sends its value to the listener and closes the popup. The three values sent are
 * an empty string, "male" and "female". The item views are kept for the popup's lifetime, so the
 * last highlight is still shown the next time it opens. setOnItemClickListener must be called
 * before the popup is shown, because every tap calls the listener directly.
 */
package com.lannovia.familymember.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannovia.familymember.R;

public class GenderPopup extends PopupWindow {

    private Context context;

    private OnSelectListener onSelectListener;

    private TextView tvAll;
    private TextView tvMale;
    private TextView tvFemale;

    public GenderPopup(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_gender, null, false);
        // A measure spec of 0 means unspecified with no size limit, so the measured width and
        // height are the content's own size.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        setWidth(width);
        setHeight(height);
        tvAll = contentView.findViewById(R.id.tv_all);
        tvMale = contentView.findViewById(R.id.tv_male);
        tvFemale = contentView.findViewById(R.id.tv_female);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextUI(tvAll);
                // The "all" item sends an empty string instead of a gender value.
                onSelectListener.onSelectSex("");
                dismiss();
            }
        });
        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextUI(tvMale);
                onSelectListener.onSelectSex("male");
                dismiss();
            }
        });
        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextUI(tvFemale);
                onSelectListener.onSelectSex("female");
                dismiss();
            }
        });
        // A transparent background together with outside touches lets a tap outside the popup
        // dismiss it. Focus lets the popup receive key events.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(contentView);
    }

    /**
     * Resets all three items to the default colours and then highlights the chosen one, so exactly
     * one item stays highlighted.
     */
    private void setTextUI(TextView view) {
        int textColor = context.getResources().getColor(R.color.color_333333);
        int backgroundColor = context.getResources().getColor(R.color.white);
        tvAll.setTextColor(textColor);
        tvAll.setBackgroundColor(backgroundColor);
        tvMale.setTextColor(textColor);
        tvMale.setBackgroundColor(backgroundColor);
        tvFemale.setTextColor(textColor);
        tvFemale.setBackgroundColor(backgroundColor);
        view.setTextColor(context.getResources().getColor(R.color.color_ff416c));
        view.setBackgroundColor(context.getResources().getColor(R.color.color_fff3f6));
    }

    public void setOnItemClickListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelectSex(String sex);
    }
}
