// Stand-in for com.zhy.view.flowlayout.TagAdapter: the list of tags a TagFlowLayout shows, one chip view each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the chips of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (onChanged != null) onChanged.run();
    }
}
