/*
 * Adapts a NameBean list to the wheel library's adapter: the count and the items come from the
 * live list, and each item is shown as its name.
 */
package com.lannovia.familymember.widget.wheel;

import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

/**
 * Shows the names of a NameBean list on a WheelView; positions are the list's.
 */
public class WheelAdapter implements com.contrarywind.adapter.WheelAdapter<String> {

    private List<NameBean> list;

    public WheelAdapter(List<NameBean> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public String getItem(int index) {
        return list.get(index).getName();
    }

    @Override
    public int indexOf(String name) {
        for (int i = 0; i < list.size(); i++) {
            // A linear search by name: the first match wins when names repeat, -1 means no match,
            // and a null name in the list throws.
            if (list.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
