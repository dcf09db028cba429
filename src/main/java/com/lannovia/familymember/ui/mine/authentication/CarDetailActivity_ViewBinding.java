/*
 * Binds the nine vehicle inputs and the submit button of CarDetailActivity from a root view, and
 * forwards submit taps to its onViewClicked(). That handler takes no view, since only this button
 * uses it. unbind nulls the activity fields and detaches the listener, and a second call throws.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
    private CarDetailActivity target;

    /**
     * Kept so that unbind can still remove the listener after target.btnAdd has been nulled.
     */
    private View btnAddView;

    public CarDetailActivity_ViewBinding(CarDetailActivity target) {
        // Uses the window's decor view so each lookup searches the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so the layout and the field types must stay in step.
        target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
        target.editType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'editType'", EditText.class);
        target.editHolder = Utils.findRequiredViewAsType(source, R.id.edit_holder, "field 'editHolder'", EditText.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
        target.editNature = Utils.findRequiredViewAsType(source, R.id.edit_nature, "field 'editNature'", EditText.class);
        target.editModel = Utils.findRequiredViewAsType(source, R.id.edit_model, "field 'editModel'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        target.editRegister = Utils.findRequiredViewAsType(source, R.id.edit_register, "field 'editRegister'", EditText.class);
        target.editCertification = Utils.findRequiredViewAsType(source, R.id.edit_certification, "field 'editCertification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener ignores a tap that comes right after one it has just
                // handled, which limits repeated submits.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CarDetailActivity target = this.target;
        // A cleared target means unbind has already run, so a repeat call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editNumber = null;
        target.editType = null;
        target.editHolder = null;
        target.editAddress = null;
        target.editNature = null;
        target.editModel = null;
        target.editCode = null;
        target.editRegister = null;
        target.editCertification = null;
        target.btnAdd = null;

        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
