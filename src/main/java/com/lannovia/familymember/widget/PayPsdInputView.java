/*
 * Takes up to six digits in an EditText whose own text, cursor and background are hidden, and
 * draws the input itself. onDraw splits the width into six bordered boxes and puts a dot in one
 * box for each entered character. A TextWatcher forwards each change, as length and text, to the
 * single listener set by setTextChangedListener.
 */
package com.lannovia.familymember.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit code input drawn as six boxes with a dot per entered digit. Each change reports the
 * digit count and the text.
 */
public class PayPsdInputView extends EditText {
    private static final int MAX = 6;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onTextChangedListener textChangedListener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter keeps the text at most MAX characters long, so onDraw never counts
        // more dots than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(0);
        // Transparent text and background leave only the drawn boxes and dots visible.
        setTextColor(0);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(0xffd2d2d2);
        border.setStrokeWidth(2);
        dot.setColor(0xff333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A listener is optional; edits made before one is set are not reported to it.
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s.length(), s.toString());
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) MAX;
        int h = getHeight();
        int n = getText().length();
        for (int i = 0; i < MAX; i++) {
            // Each box is inset by one pixel so neighbouring borders do not overlap; a view 300
            // pixels wide gives boxes 50 wide.
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, border);
            if (i < n) {
                canvas.drawCircle(i * w + w / 2, h / 2f, Math.min(w, h) / 8f, dot);
            }
        }
    }

    public void setTextChangedListener(onTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public interface onTextChangedListener {
        void onTextChanged(int number, String psdContent);
    }
}
