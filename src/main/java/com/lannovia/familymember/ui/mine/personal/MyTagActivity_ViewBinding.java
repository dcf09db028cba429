/*
 * Binds MyTagActivity's flowMyTag field to the R.id.flow_my_tag view through ButterKnife, and
 * clears it again on unbind.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.zhy.view.flowlayout.FlowLayout;

public class MyTagActivity_ViewBinding implements Unbinder {
    private MyTagActivity target;

    @UiThread
    public MyTagActivity_ViewBinding(MyTagActivity target) {
        // Without an explicit root, the activity's whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTagActivity_ViewBinding(MyTagActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the view is absent or is not a
        // FlowLayout.
        target.flowMyTag = Utils.findRequiredViewAsType(source, R.id.flow_my_tag, "field 'flowMyTag'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        MyTagActivity target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowMyTag = null;
    }
}
