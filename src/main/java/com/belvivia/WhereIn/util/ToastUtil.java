/*
 * Shows toasts from any thread: a call on the main looper shows the toast at once, and any other
 * call posts it there.
 */
package com.belvivia.WhereIn.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be requested from any thread; off the main thread they are posted to it.
 */
public class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so every post runs on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        // The string lookup runs on the calling thread; only the toast itself is moved to the main
        // thread.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            // The posted toast appears later, and the context is held until the runnable runs.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
