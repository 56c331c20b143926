/*
 * A ViewPager whose touch hooks both return false, so it never intercepts or consumes touches; its
 * children still get them, and pages change only through setCurrentItem.
 */
package com.belvivia.WhereIn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that cannot be swiped; pages change only through setCurrentItem.
 */
public class NoSrcollViewPage extends ViewPager {

    public NoSrcollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
