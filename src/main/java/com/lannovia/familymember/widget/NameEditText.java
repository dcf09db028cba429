/*
 * A plain EditText with no behaviour of its own; its three constructors only pass their arguments
 * on to the matching EditText constructors.
 */
package com.lannovia.familymember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 姓名输入框
 */
public class NameEditText extends EditText {

    public NameEditText(Context context) {
        super(context);
    }

    public NameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
