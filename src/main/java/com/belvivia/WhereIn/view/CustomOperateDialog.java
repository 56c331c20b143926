/*
 * Builds a HappyBubble bubble dialog whose content is a vertical column of three text rows, one
 * per sort option. Tapping a row reports that option's string to the listener stored by
 * setClickListener; while no listener is set, taps do nothing.
 */
package com.belvivia.WhereIn.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvivia.WhereIn.R;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.Util;

/**
 * Sort bubble of the home feed: offers "the latest", "the hottest" and "popular" and hands the chosen one, as
 * its string resource text, to the click listener.
 */
public class CustomOperateDialog extends BubbleDialog {
    private OnClickCustomButtonListener listener;

    public CustomOperateDialog(Context context) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        int pad = Util.dpToPx(context, 10);
        for (int rank : new int[]{R.string.the_latest, R.string.the_hottest, R.string.popular}) {
            TextView item = new TextView(context);
            // setText(int) resolves the string resource, so each row shows the same text that its
            // click later passes to the listener.
            item.setText(rank);
            item.setTextSize(14);
            item.setTextColor(0xff333333);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                // Each lambda captures its own rank, so every row reports its own option. The
                // listener field is read at click time, so it may be set after the dialog is
                // built.
                if (listener != null) listener.onClick(context.getString(rank));
            });
            menu.addView(item);
        }
        setBubbleContentView(menu);
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        this.listener = listener;
    }

    public interface OnClickCustomButtonListener {
        void onClick(String rank);
    }
}
