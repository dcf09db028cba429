/*
 * Connects FindFragment to its layout in the Butter Knife manner. The constructor finds each
 * required view by id, stores most of them in the fragment's fields, and sends taps on nine of
 * them to the fragment's single onViewClicked. The clickable views are also kept here, so unbind
 * can remove their listeners after clearing the fragment's fields. A missing id or a wrong view
 * type throws in the constructor, and unbind may run only once.
 */
package com.lannovia.familymember.ui.find;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.MyDrawerLayout;
import com.lannovia.familymember.widget.RangeSeekBar;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.zhy.view.flowlayout.FlowLayout;

public class FindFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private FindFragment target;

    /**
     * Each clickable view is held here apart from the fragment's fields. The buttons further down
     * have no field at all, and unbind still needs a reference to remove their listeners.
     */
    private View tvHeatClickView;
    private View tvTimeClickView;
    private View ivSearchClickView;
    private View ivMenuClickView;
    private View btnSeePlanClickView;
    private View btnResetClickView;
    private View btnPreserveClickView;
    private View btnChooseClickView;
    private View btnSelectIndustryClickView;

    /**
     * Each lookup throws IllegalStateException when the id is absent or the view has another
     * class, and the message names the field or method from the description string. Views bound
     * before a failure stay set on the fragment.
     */
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        // One local variable is reused: each view is found once, cast for its field and then given
        // the click listener, so the field and the listener refer to the same view.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_heat, "field 'tvHeat' and method 'onViewClicked'");
        target.tvHeat = Utils.castView(view, R.id.tv_heat, "field 'tvHeat'", TextView.class);
        tvHeatClickView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks after one is handled
        // until the main thread has run again, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so one handler in FindFragment serves every bound
                // button.
                target.onViewClicked(p0);
            }
        });
        // tvTime, ivSearch and ivMenu repeat the same steps as tvHeat: find, cast, track and
        // listen.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        ivMenuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View, with no class check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The views from here to iconSee are only stored in fields; none of them gets a listener.
        target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", ZTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", MyDrawerLayout.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", RelativeLayout.class);
        target.seekBarAge = Utils.findRequiredViewAsType(source, R.id.seekBar_age, "field 'seekBarAge'", RangeSeekBar.class);
        target.flowAddress = Utils.findRequiredViewAsType(source, R.id.flow_address, "field 'flowAddress'", FlowLayout.class);
        target.tvAgeStart = Utils.findRequiredViewAsType(source, R.id.tv_age_start, "field 'tvAgeStart'", TextView.class);
        target.tvAgeEnd = Utils.findRequiredViewAsType(source, R.id.tv_age_end, "field 'tvAgeEnd'", TextView.class);
        target.flowEducation = Utils.findRequiredViewAsType(source, R.id.flow_education, "field 'flowEducation'", FlowLayout.class);
        target.seekBarIncome = Utils.findRequiredViewAsType(source, R.id.seekBar_income, "field 'seekBarIncome'", RangeSeekBar.class);
        target.tvIncomeStart = Utils.findRequiredViewAsType(source, R.id.tv_income_start, "field 'tvIncomeStart'", TextView.class);
        target.tvIncomeEnd = Utils.findRequiredViewAsType(source, R.id.tv_income_end, "field 'tvIncomeEnd'", TextView.class);
        target.ivInto = Utils.findRequiredViewAsType(source, R.id.iv_into, "field 'ivInto'", ImageView.class);
        // Both are bound as CheckBox, so a different widget under these ids fails the cast.
        target.checkUnlimited = Utils.findRequiredViewAsType(source, R.id.check_unlimited, "field 'checkUnlimited'", CheckBox.class);
        target.checkIndustry = Utils.findRequiredViewAsType(source, R.id.check_industry, "field 'checkIndustry'", CheckBox.class);
        target.seekBarHeight = Utils.findRequiredViewAsType(source, R.id.seekBar_height, "field 'seekBarHeight'", RangeSeekBar.class);
        target.tvHeightStart = Utils.findRequiredViewAsType(source, R.id.tv_height_start, "field 'tvHeightStart'", TextView.class);
        target.tvHeightEnd = Utils.findRequiredViewAsType(source, R.id.tv_height_end, "field 'tvHeightEnd'", TextView.class);
        target.seekBarWeight = Utils.findRequiredViewAsType(source, R.id.seekBar_weight, "field 'seekBarWeight'", RangeSeekBar.class);
        target.tvWeightStart = Utils.findRequiredViewAsType(source, R.id.tv_weight_start, "field 'tvWeightStart'", TextView.class);
        target.tvWeightEnd = Utils.findRequiredViewAsType(source, R.id.tv_weight_end, "field 'tvWeightEnd'", TextView.class);
        target.flowBody = Utils.findRequiredViewAsType(source, R.id.flow_body, "field 'flowBody'", FlowLayout.class);
        target.flowMarriage = Utils.findRequiredViewAsType(source, R.id.flow_marriage, "field 'flowMarriage'", FlowLayout.class);
        target.flowOther = Utils.findRequiredViewAsType(source, R.id.flow_other, "field 'flowOther'", FlowLayout.class);
        target.iconChoose = Utils.findRequiredViewAsType(source, R.id.icon_choose, "field 'iconChoose'", ImageView.class);
        target.iconSee = Utils.findRequiredViewAsType(source, R.id.icon_see, "field 'iconSee'", ImageView.class);
        // The five buttons from here on are wired for clicks only. No FindFragment field receives
        // them, so the tracker field here is their only reference.
        view = Utils.findRequiredView(source, R.id.btn_see_plan, "method 'onViewClicked'");
        btnSeePlanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        btnResetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_preserve, "method 'onViewClicked'");
        btnPreserveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
        btnChooseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_industry, "method 'onViewClicked'");
        btnSelectIndustryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The order matters. target is read and set to null first, so a repeated call fails at
        // once. Then the fragment's fields are cleared, and then the listeners are removed from
        // the tracked views.
        FindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the fragment let go of its views once the layout is gone.
        target.tvHeat = null;
        target.tvTime = null;
        target.ivSearch = null;
        target.ivMenu = null;
        target.line = null;
        target.linearRight = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.drawerLayout = null;
        target.menu = null;
        target.seekBarAge = null;
        target.flowAddress = null;
        target.tvAgeStart = null;
        target.tvAgeEnd = null;
        target.flowEducation = null;
        target.seekBarIncome = null;
        target.tvIncomeStart = null;
        target.tvIncomeEnd = null;
        target.ivInto = null;
        target.checkUnlimited = null;
        target.checkIndustry = null;
        target.seekBarHeight = null;
        target.tvHeightStart = null;
        target.tvHeightEnd = null;
        target.seekBarWeight = null;
        target.tvWeightStart = null;
        target.tvWeightEnd = null;
        target.flowBody = null;
        target.flowMarriage = null;
        target.flowOther = null;
        target.iconChoose = null;
        target.iconSee = null;

        // Each listener holds the fragment. Removing it stops a view that outlives the binding
        // from keeping the fragment alive or calling onViewClicked after unbind.
        tvHeatClickView.setOnClickListener(null);
        tvHeatClickView = null;
        tvTimeClickView.setOnClickListener(null);
        tvTimeClickView = null;
        ivSearchClickView.setOnClickListener(null);
        ivSearchClickView = null;
        ivMenuClickView.setOnClickListener(null);
        ivMenuClickView = null;
        btnSeePlanClickView.setOnClickListener(null);
        btnSeePlanClickView = null;
        btnResetClickView.setOnClickListener(null);
        btnResetClickView = null;
        btnPreserveClickView.setOnClickListener(null);
        btnPreserveClickView = null;
        btnChooseClickView.setOnClickListener(null);
        btnChooseClickView = null;
        btnSelectIndustryClickView.setOnClickListener(null);
        btnSelectIndustryClickView = null;
    }
}
