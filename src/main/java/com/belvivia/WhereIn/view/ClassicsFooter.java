/*
 * Builds the load-more footer for the SmartRefresh layout: a spinner and a thin grey line, both
 * centred, with one shown at a time. The refresh layout calls setNoMoreData to switch between
 * them, and getView hands over this layout itself.
 */
package com.belvivia.WhereIn.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Load-more footer: a spinner while loading; once there is no more data, a short line marking the end instead.
 */
public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    private final ProgressBar spinner;
    private final View end;

    public ClassicsFooter(Context context) {
        super(context);
        // This is 24 dp in px, for example 72 at density 3. It sets the spinner's size, the
        // padding (half of it above and below) and the line's width.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(0, size / 2, 0, size / 2);
        spinner = new ProgressBar(context);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(spinner, params);
        end = new View(context);
        end.setBackgroundColor(Color.LTGRAY);
        end.setVisibility(GONE);
        // The line is about 1 dp tall (size / 24, for example 3 px at density 3). It is kept at
        // least 1 px so it stays visible at low density.
        params = new LayoutParams(size, Math.max(1, size / 24));
        params.addRule(CENTER_IN_PARENT);
        addView(end, params);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        spinner.setVisibility(noMoreData ? GONE : VISIBLE);
        end.setVisibility(noMoreData ? VISIBLE : GONE);
        return true;
    }
}
