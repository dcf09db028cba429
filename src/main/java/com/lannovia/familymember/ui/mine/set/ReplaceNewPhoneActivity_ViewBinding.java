/*
 * Binds the four views of ReplaceNewPhoneActivity from the source view, which defaults to the
 * window's decor view, and sends clicks on tv_get_code and btn_next to onViewClicked. The two
 * clickable views are kept so unbind can detach their listeners. unbind also nulls the four fields
 * and may run only once.
 */
package com.lannovia.familymember.ui.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ReplaceNewPhoneActivity_ViewBinding implements Unbinder {
    private ReplaceNewPhoneActivity target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View viewTvGetCode;
    private View viewBtnNext;

    public ReplaceNewPhoneActivity_ViewBinding(ReplaceNewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReplaceNewPhoneActivity_ViewBinding(final ReplaceNewPhoneActivity target, View source) {
        this.target = target;

        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);

        // One lookup serves both the field and the click hookup. The description names both, for
        // the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        // The debouncing listener ignores a click that follows too closely, so a quick double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onViewClicked(arg0);
            }
        });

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
        ReplaceNewPhoneActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCode = null;
        target.tvGetCode = null;
        target.btnNext = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity through
        // the captured target.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
