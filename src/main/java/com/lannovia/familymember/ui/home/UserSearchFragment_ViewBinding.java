/*
 * Fills UserSearchFragment's recyclerList from the given root view and throws if recycler_list is
 * absent. unbind clears the field again and throws if called a second time.
 */
package com.lannovia.familymember.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserSearchFragment_ViewBinding implements Unbinder {
	private UserSearchFragment target;

	public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
		this.target = target;

		target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
	}

	@Override
	public void unbind() {
		UserSearchFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerList = null;
	}
}
