/*
 * Builds the pull-to-refresh header as a RelativeLayout holding only a centred 24 dp spinner, with
 * half that height as padding above and below. getView returns this layout itself to the refresh
 * layout.
 */
package com.belvivia.WhereIn.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh header: a spinner shown by the refresh layout while it refreshes.
 */
public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(0, size / 2, 0, size / 2);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(new ProgressBar(context), params);
    }

    @Override
    public View getView() {
        return this;
    }
}
