/*
 * Adapts a list of PrivacyBean groups, each with a title, a checked state and PrivacyChildBean
 * children, for an expandable list. Each row's check box is set from its bean. A click first
 * writes the new state back into that bean, so rebinding shows what the user chose. It then sends
 * the bean's key with 1 for checked or 0 for unchecked to OnCheckedListener. Group and child
 * clicks are handled separately: ticking a group does not change its children here.
 */
package com.lannovia.familymember.ui.mine.set;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.mine.PrivacyBean;
import com.lannovia.familymember.model.bean.mine.PrivacyChildBean;

import java.util.List;

/**
 * 隐私设置列表：每组一个总开关，组下是它的子开关；开关的变化以 key 和 1/0 交给 OnCheckedListener
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference. Every group's getChildren is read directly for counts and rows, so it
     * must not be null.
     */
    private List<PrivacyBean> list;
    private OnCheckedListener onCheckedListener;

    public MyExpandableListAdapter(List<PrivacyBean> list) {
        this.list = list;
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so they follow the list order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final PrivacyBean bean = list.get(groupPosition);
        View view = row(R.layout.item_privacy_group, convertView, parent, bean.getTitle());
        final CheckBox checkBox = view.findViewById(R.id.checkbox);
        // A click listener is used rather than a checked-change listener, so this programmatic
        // setChecked on a reused row reports nothing.
        checkBox.setChecked(bean.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is read after the click has toggled the box, so it is the new state. For
                // example, unticking sends (key, 0).
                bean.setChecked(checkBox.isChecked());
                if (onCheckedListener != null) {
                    onCheckedListener.onGroupCheck(bean.getKey(), checkBox.isChecked() ? 1 : 0);
                }
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PrivacyChildBean bean = list.get(groupPosition).getChildren().get(childPosition);
        View view = row(R.layout.item_privacy_child, convertView, parent, bean.getTitle());
        final CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setChecked(bean.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(checkBox.isChecked());
                if (onCheckedListener != null) {
                    onCheckedListener.onChildCheck(bean.getKey(), checkBox.isChecked() ? 1 : 0);
                }
            }
        });
        return view;
    }

    private View row(int layout, View convertView, ViewGroup parent, String title) {
        // Uses the row Android hands back, or else inflates the given layout. The title is always
        // set again because a reused row still shows another bean's title.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so only their check boxes respond.
        return false;
    }

    public interface OnCheckedListener {
        void onGroupCheck(String key, int status);

        void onChildCheck(String key, int status);
    }
}
