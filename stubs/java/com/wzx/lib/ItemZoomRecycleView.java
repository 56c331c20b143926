// Stand-in for com.wzx.lib.ItemZoomRecycleView: a RecyclerView in which a two-finger pinch on an item zooms that
// item's view with the given id (setOriId) over the activity's window, and lets it go back when the fingers lift.
package com.wzx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemZoomRecycleView extends RecyclerView {
    private final Rect start = new Rect();
    private Activity activity;
    private int oriId;
    private View target;
    private BitmapDrawable copy;
    private float startDistance;

    public ItemZoomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOriId(int viewId) {
        oriId = viewId;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (target == null && e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && e.getPointerCount() == 2) {
            startZoom(e);
        }
        if (target == null) return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() < 2) break;
                float scale = Math.max(1, distance(e) / startDistance);
                int dw = (int) (start.width() * (scale - 1) / 2), dh = (int) (start.height() * (scale - 1) / 2);
                copy.setBounds(start.left - dw, start.top - dh, start.right + dw, start.bottom + dh);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.getWindow().getDecorView().getOverlay().remove(copy);
                target.setVisibility(VISIBLE);
                target = null;
                copy = null;
                break;
        }
        return true;
    }

    private void startZoom(MotionEvent e) {
        View item = findChildViewUnder(e.getX(0), e.getY(0));
        View view = item == null || activity == null ? null : item.findViewById(oriId);
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        start.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        copy = new BitmapDrawable(getResources(), bitmap);
        copy.setBounds(start);
        activity.getWindow().getDecorView().getOverlay().add(copy);
        view.setVisibility(INVISIBLE);
        target = view;
        startDistance = Math.max(1, distance(e));
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }
}
