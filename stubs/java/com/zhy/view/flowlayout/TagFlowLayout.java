// Stand-in for com.zhy.view.flowlayout.TagFlowLayout: shows one chip per adapter item in a FlowLayout and reports
// taps; a tap the listener does not consume (returns false) toggles the chip's selected state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) this.adapter.onChanged = null;
        this.adapter = adapter;
        adapter.onChanged = this::reload;
        reload();
    }

    @SuppressWarnings("unchecked")
    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View chip = adapter.getView(this, i, adapter.getItem(i));
            chip.setOnClickListener(v -> {
                if (listener == null || !listener.onTagClick(v, position, this)) v.setSelected(!v.isSelected());
            });
            addView(chip);
        }
    }
}
