package com.belvivia.WhereIn.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog in the given style showing the caller's layout; the caller wires the layout's buttons. A width or height
 * of 0 keeps the window's own size.
 */
public class VersionDialog extends Dialog {

    public VersionDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (width > 0) params.width = width;
        if (height > 0) params.height = height;
        getWindow().setAttributes(params);
    }
}
