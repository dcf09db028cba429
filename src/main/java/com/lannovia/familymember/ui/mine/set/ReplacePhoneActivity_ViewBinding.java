/*
 * Binds the four views of ReplacePhoneActivity from a source view, which defaults to the window's
 * decor view, and wires tv_get_code and btn_next to onViewClicked. unbind nulls the fields,
 * removes both click listeners and may be called only once.
 */
package com.lannovia.familymember.ui.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
    private ReplacePhoneActivity target;

    /**
     * Kept only so unbind can reach the two views whose listeners it removes.
     */
    private View viewTvGetCode;
    private View viewBtnNext;

    public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
        this.target = target;

        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);

        // A single lookup feeds both the tvGetCode field and its click listener. The string names
        // both, for the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        // A debouncing listener ignores a click that follows too closely, so a fast double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onViewClicked(arg0);
            }
        });

        // The view variable is reused for btn_next after its first view has been saved in
        // viewTvGetCode.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onViewClicked(arg0);
            }
        });
    }

    @Override
    public void unbind() {
        ReplacePhoneActivity target = this.target;
        // target is nulled on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCode = null;
        target.tvGetCode = null;
        target.btnNext = null;

        // Detaching the listeners releases the activity they reach through the captured target.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
