/*
 * Counts down on a verification-code TextView. Each tick disables the view, grays it and shows the
 * seconds left; onFinish restores the original text colors and label and enables it again.
 */
package com.lannovia.familymember.utils;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;

/**
 * 验证码计时器
 */
public class TimeCount extends CountDownTimer {
    private TextView tvCode;
    private ColorStateList originalTextColors;

    public TimeCount(long millisInFuture, long countDownInterval, TextView code) {
        super(millisInFuture, countDownInterval);
        this.tvCode = code;
        // The colors are captured at construction so that onFinish can restore them after the
        // ticks have grayed the text.
        this.originalTextColors = code.getTextColors();
    }

    @Override
    public void onFinish() {
        tvCode.setText("获取验证码");
        tvCode.setTextColor(originalTextColors);
        tvCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //防止计时过程中重复点击
        tvCode.setEnabled(false);
        tvCode.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_d2d2d2));
        long second;
        // Rounds to the nearest second. For example, 2600 ms has remainder 600, which is over 500,
        // so it shows 3; 2400 ms shows 2.
        long remainder = millisUntilFinished % 1000;
        if (remainder > 500) {
            second = millisUntilFinished / 1000 + 1;
        } else {
            second = millisUntilFinished / 1000;
        }
        tvCode.setText("重新获取" + String.valueOf(second) + "s");
    }

}
