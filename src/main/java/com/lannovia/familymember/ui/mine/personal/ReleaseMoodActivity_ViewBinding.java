/*
 * Butter Knife binding that finds the required edit_content view, in the activity's decor view or
 * a given source, and stores it in editContent. unbind nulls the field and throws if called a
 * second time.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ReleaseMoodActivity_ViewBinding implements Unbinder {
    private ReleaseMoodActivity target;

    public ReleaseMoodActivity_ViewBinding(ReleaseMoodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseMoodActivity_ViewBinding(ReleaseMoodActivity target, View source) {
        this.target = target;

        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    }

    @Override
    public void unbind() {
        ReleaseMoodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editContent = null;
    }
}
