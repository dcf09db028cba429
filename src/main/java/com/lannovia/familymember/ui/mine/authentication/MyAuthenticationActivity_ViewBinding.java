/*
 * Connects MyAuthenticationActivity to its layout. The constructor finds each view by id, casts it
 * to the declared type and stores it in the activity's field. For each clickable view it also
 * installs a debouncing click listener that forwards to onViewClicked. It keeps its own reference
 * to every clickable view so that unbind can remove those listeners. unbind also clears the
 * activity's view fields, and it may be called only once: target becomes null, and a second call
 * throws.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class MyAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; setting it to null in unbind is what marks the bindings as cleared.
     */
    private MyAuthenticationActivity target;
    /**
     * These view references exist only so unbind can detach the listeners set in the constructor.
     * The activity has no field for btn_edit, so viewEdit is the only reference to it kept
     * anywhere here.
     */
    private View viewUserDetail;
    private View viewUserGo;
    private View viewEstateDetail;
    private View viewEstateGo;
    private View viewVocationalDetail;
    private View viewVocationalGo;
    private View viewEducationDetail;
    private View viewEducationGo;
    private View viewResumeDetail;
    private View viewResumeGo;
    private View viewVehicleDetail;
    private View viewVehicleGo;
    private View viewCheckbox;
    private View viewEdit;

    /**
     * Binds against the window's decor view, so the activity's content layout must already be set.
     * Every lookup is a required one and throws if an id is absent from the view tree.
     */
    public MyAuthenticationActivity_ViewBinding(MyAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups search the given source view's tree. The quoted strings only name the field or
     * method in the exception message when a view is missing or has the wrong type.
     */
    public MyAuthenticationActivity_ViewBinding(MyAuthenticationActivity target, View source) {
        this.target = target;

        // Tag views are display-only, so a single lookup-and-cast is enough and no listener is
        // attached.
        target.tvUserTag = Utils.findRequiredViewAsType(source, R.id.tv_user_tag, "field 'tvUserTag'", TextView.class);
        // Reused for each clickable view: look it up once, cast it into the activity field, keep
        // it in a view* field, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_user_detail, "field 'btnUserDetail' and method 'onViewClicked'");
        target.btnUserDetail = Utils.castView(view, R.id.btn_user_detail, "field 'btnUserDetail'", TextView.class);
        viewUserDetail = view;
        // DebouncingOnClickListener ignores further clicks on any debouncing listener until the
        // re-enable it posts to the main thread runs. This keeps a quick double tap from starting
        // the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captured the constructor's target parameter, not the field, so it
                // keeps reaching the activity until the listener itself is removed.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_user_go, "field 'btnUserGo' and method 'onViewClicked'");
        // castView checks the type, so the layout must declare btn_user_go as a RelativeLayout;
        // any other widget type makes this throw.
        target.btnUserGo = Utils.castView(view, R.id.btn_user_go, "field 'btnUserGo'", RelativeLayout.class);
        viewUserGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The estate, vocational, education, resume and vehicle groups below repeat the identity
        // pattern. Each has a display-only tag, a TextView detail entry and a RelativeLayout go
        // entry, and both entries forward clicks to onViewClicked.
        target.tvEstateTag = Utils.findRequiredViewAsType(source, R.id.tv_estate_tag, "field 'tvEstateTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_estate_detail, "field 'btnEstateDetail' and method 'onViewClicked'");
        target.btnEstateDetail = Utils.castView(view, R.id.btn_estate_detail, "field 'btnEstateDetail'", TextView.class);
        viewEstateDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_estate_go, "field 'btnEstateGo' and method 'onViewClicked'");
        target.btnEstateGo = Utils.castView(view, R.id.btn_estate_go, "field 'btnEstateGo'", RelativeLayout.class);
        viewEstateGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVocationalTag = Utils.findRequiredViewAsType(source, R.id.tv_vocational_tag, "field 'tvVocationalTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_vocational_detail, "field 'btnVocationalDetail' and method 'onViewClicked'");
        target.btnVocationalDetail = Utils.castView(view, R.id.btn_vocational_detail, "field 'btnVocationalDetail'", TextView.class);
        viewVocationalDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vocational_go, "field 'btnVocationalGo' and method 'onViewClicked'");
        target.btnVocationalGo = Utils.castView(view, R.id.btn_vocational_go, "field 'btnVocationalGo'", RelativeLayout.class);
        viewVocationalGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEducationTag = Utils.findRequiredViewAsType(source, R.id.tv_education_tag, "field 'tvEducationTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_education_detail, "field 'btnEducationDetail' and method 'onViewClicked'");
        target.btnEducationDetail = Utils.castView(view, R.id.btn_education_detail, "field 'btnEducationDetail'", TextView.class);
        viewEducationDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_education_go, "field 'btnEducationGo' and method 'onViewClicked'");
        target.btnEducationGo = Utils.castView(view, R.id.btn_education_go, "field 'btnEducationGo'", RelativeLayout.class);
        viewEducationGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The resume group uses the same tag, detail and go ids pattern; onViewClicked maps its
        // two entries to the resume list and resume start screens.
        target.tvResumeTag = Utils.findRequiredViewAsType(source, R.id.tv_resume_tag, "field 'tvResumeTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_resume_detail, "field 'btnResumeDetail' and method 'onViewClicked'");
        target.btnResumeDetail = Utils.castView(view, R.id.btn_resume_detail, "field 'btnResumeDetail'", TextView.class);
        viewResumeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resume_go, "field 'btnResumeGo' and method 'onViewClicked'");
        target.btnResumeGo = Utils.castView(view, R.id.btn_resume_go, "field 'btnResumeGo'", RelativeLayout.class);
        viewResumeGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVehicleTag = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_tag, "field 'tvVehicleTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_vehicle_detail, "field 'btnVehicleDetail' and method 'onViewClicked'");
        target.btnVehicleDetail = Utils.castView(view, R.id.btn_vehicle_detail, "field 'btnVehicleDetail'", TextView.class);
        viewVehicleDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vehicle_go, "field 'btnVehicleGo' and method 'onViewClicked'");
        target.btnVehicleGo = Utils.castView(view, R.id.btn_vehicle_go, "field 'btnVehicleGo'", RelativeLayout.class);
        viewVehicleGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkbox is both a field, whose checked state the activity sets, and a click source.
        // Its click runs after CompoundButton has toggled it.
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
        target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        viewCheckbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recommend row needs only a field, since the activity only changes its visibility.
        target.relativeRecommend = Utils.findRequiredViewAsType(source, R.id.relative_recommend, "field 'relativeRecommend'", RelativeLayout.class);
        // btn_edit is bound for its click alone; no activity field receives it.
        viewEdit = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
        viewEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyAuthenticationActivity _target = target;
        // Guards against a second unbind; after the first one, target is already null.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // After this, activity code that touches these fields, such as a late presenter callback
        // reaching getDetailSuccess, would hit null views. So callbacks must not arrive once
        // unbind has run.
        _target.tvUserTag = null;
        _target.btnUserDetail = null;
        _target.btnUserGo = null;
        _target.tvEstateTag = null;
        _target.btnEstateDetail = null;
        _target.btnEstateGo = null;
        _target.tvVocationalTag = null;
        _target.btnVocationalDetail = null;
        _target.btnVocationalGo = null;
        _target.tvEducationTag = null;
        _target.btnEducationDetail = null;
        _target.btnEducationGo = null;
        _target.tvResumeTag = null;
        _target.btnResumeDetail = null;
        _target.btnResumeGo = null;
        _target.tvVehicleTag = null;
        _target.btnVehicleDetail = null;
        _target.btnVehicleGo = null;
        _target.checkbox = null;
        _target.relativeRecommend = null;

        // Removing the listeners is what actually cuts the path from the views to the activity,
        // because each listener holds the activity directly.
        viewUserDetail.setOnClickListener(null);
        viewUserDetail = null;
        viewUserGo.setOnClickListener(null);
        viewUserGo = null;
        viewEstateDetail.setOnClickListener(null);
        viewEstateDetail = null;
        viewEstateGo.setOnClickListener(null);
        viewEstateGo = null;
        viewVocationalDetail.setOnClickListener(null);
        viewVocationalDetail = null;
        viewVocationalGo.setOnClickListener(null);
        viewVocationalGo = null;
        viewEducationDetail.setOnClickListener(null);
        viewEducationDetail = null;
        viewEducationGo.setOnClickListener(null);
        viewEducationGo = null;
        viewResumeDetail.setOnClickListener(null);
        viewResumeDetail = null;
        viewResumeGo.setOnClickListener(null);
        viewResumeGo = null;
        viewVehicleDetail.setOnClickListener(null);
        viewVehicleDetail = null;
        viewVehicleGo.setOnClickListener(null);
        viewVehicleGo = null;
        viewCheckbox.setOnClickListener(null);
        viewCheckbox = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
    }
}
