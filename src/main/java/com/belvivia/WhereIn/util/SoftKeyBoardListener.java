/*
 * Infers keyboard show and hide from the height of the window's visible frame, measured on every
 * global layout of the decor view. The first measurement becomes the baseline. A later change of
 * more than 200 px reports the difference and moves the baseline.
 */
package com.belvivia.WhereIn.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening/closing from changes of the decor view's visible height.
 */
public class SoftKeyBoardListener {
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Example: with a baseline of 2000 and a height of 1200, this reports
                // keyBoardShow(800) and the baseline becomes 1200. A change of 200 px or less, or
                // any change while no listener is set, leaves the baseline as it was.
                if (listener != null && visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (listener != null && height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
