/*
 * Adapts a list of Baidu PoiInfo places to rows of item_add_ress_layout, each with a name and an
 * address. A passed-in view is reused, so every row sets the text and visibility of both fields.
 * The list belongs to the caller and is read live on each call.
 */
package com.belvivia.WhereIn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.belvivia.WhereIn.R;

import java.util.List;

/**
 * Rows of the caller's place list (name, address). Row 0 is the "no location" choice, whatever
 * place it holds.
 */
public class AddRessAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> list;
    /**
     * Set through setScrolling; getView does not read it.
     */
    protected boolean isScrolling = false;

    public AddRessAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids do not stay with a place when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup g) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_add_ress_layout, g, false);
        }
        TextView name = v.findViewById(R.id.mTextView_name);
        TextView address = v.findViewById(R.id.mTextView_address);
        // Row 0 always shows the fixed "no location" string and never reads its PoiInfo, so the
        // caller's list needs an entry at index 0 for the real places to appear from row 1.
        name.setText(i == 0 ? context.getString(R.string.no_show_location) : list.get(i).getName());
        address.setText(i == 0 ? "" : list.get(i).getAddress());
        // Visibility is set on both branches because a recycled row 0 view can come back for a
        // place row, and the reverse.
        address.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        return v;
    }
}
