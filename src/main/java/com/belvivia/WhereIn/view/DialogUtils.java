package com.belvivia.WhereIn.view;

import android.content.Context;

/**
 * Loading dialog helpers.
 */
public class DialogUtils {

    /**
     * Shows a loading dialog with the message and returns it.
     */
    public static MyDialog createLoadingDialog(Context context, String msg) {
        MyDialog dialog = new MyDialog(context);
        dialog.setMsg(msg);
        dialog.show();
        return dialog;
    }

    /**
     * Closes the dialog if there is one and it is showing.
     */
    public static void closeDialog(MyDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
