/*
 * Builds a modal loading dialog: a vertical panel holding a spinner above a message text. setMsg
 * changes the message, and DialogUtils shows and closes the dialog.
 */
package com.belvivia.WhereIn.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner with a message under it, on a dark rounded panel. Touching outside does not close it.
 */
public class MyDialog extends Dialog {
    private final TextView message;

    public MyDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView adds content, so this call comes
        // first; it removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xcc (about 80% opaque), so the screen behind shows through dimly; the
        // corners are rounded to pad / 2, which is 8 dp.
        background.setColor(0xcc000000);
        background.setCornerRadius(pad / 2f);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, pad / 2, 0, 0);
        panel.addView(message);
        setContentView(panel);
        // Making the window's own background transparent leaves only the rounded panel visible,
        // with no frame drawn around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setMsg(String msg) {
        message.setText(msg);
    }
}
