/*
 * Connects HomeSearchActivity's view fields to the views of its layout, and routes clicks on the
 * clear button, back image and search icon to onViewClicked. Each lookup throws an exception
 * naming the field or method if the id is missing from the layout. unbind undoes all of this once;
 * a second call throws.
 */
package com.lannovia.familymember.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.zhy.view.flowlayout.FlowLayout;

public class HomeSearchActivity_ViewBinding implements Unbinder {
	private HomeSearchActivity target;
	private View btnCleanView;
	private View backImgView;
	private View ivSearchView;

	public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
		// Uses the window's decor view as the root, so ids are looked up across the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
		this.target = target;

		target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.linearTab = Utils.findRequiredViewAsType(source, R.id.linear_tab, "field 'linearTab'", LinearLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'linearHistory'", LinearLayout.class);
		View view;
		// btn_clean is needed both as a field and as a click target, so it is found once, cast,
		// and kept for unbind.
		view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onViewClicked'");
		target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", TextView.class);
		btnCleanView = view;
		// DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
		// forwarding to onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.flowSearch = Utils.findRequiredViewAsType(source, R.id.flow_search, "field 'flowSearch'", FlowLayout.class);
		// backImg and iv_search have no field; their views are kept only so unbind can remove
		// their listeners.
		view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
		backImgView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
		ivSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		HomeSearchActivity target = this.target;
		// Clearing target first makes a repeated unbind fail fast instead of nulling fields a
		// second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editSearch = null;
		target.tvNumber = null;
		target.tabLayout = null;
		target.linearTab = null;
		target.viewPager = null;
		target.linearHistory = null;
		target.btnClean = null;
		target.flowSearch = null;

		// Removing the listeners stops clicks from reaching the activity after the bindings are
		// cleared.
		btnCleanView.setOnClickListener(null);
		btnCleanView = null;
		backImgView.setOnClickListener(null);
		backImgView = null;
		ivSearchView.setOnClickListener(null);
		ivSearchView = null;
	}
}
