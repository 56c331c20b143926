// Stand-in for com.xujiaji.happybubble.BubbleDialog: a dialog that shows its content view inside a BubbleLayout,
// placed below the view it was opened from (centred on it, moved by the Y offset).
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {
    private View clickedView;
    private View contentView;
    private BubbleLayout bubbleLayout;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int offsetY;

    public enum Position {BOTTOM}

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setClickedView(View view) {
        clickedView = view;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setBubbleContentView(View view) {
        contentView = view;
        return (T) this;
    }

    /** Only BOTTOM (below the clicked view) is offered. */
    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setPosition(Position... positions) {
        // The positions argument is ignored and the bubble always opens below the clicked view;
        // the library's BubbleDialog takes LEFT, TOP, RIGHT or BOTTOM and turns the bubble's arrow
        // to match.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return (T) this;
    }

    /** Width and height of the bubble in px (or WRAP_CONTENT/MATCH_PARENT); margin is unused below a view. */
    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setLayout(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return (T) this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) bubbleLayout = new BubbleLayout(getContext());
        if (contentView != null && contentView.getParent() == null) bubbleLayout.addView(contentView);
        if (bubbleLayout.getParent() == null) setContentView(bubbleLayout);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.TOP | Gravity.START;
        if (clickedView != null) {
            int[] at = new int[2];
            clickedView.getLocationOnScreen(at);
            bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(width > 0 ? width : 0,
                    width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
            lp.x = Math.max(0, at[0] + clickedView.getWidth() / 2 - bubbleLayout.getMeasuredWidth() / 2);
            lp.y = at[1] + clickedView.getHeight() + offsetY;
        }
        window.setAttributes(lp);
        super.show();
    }
}
