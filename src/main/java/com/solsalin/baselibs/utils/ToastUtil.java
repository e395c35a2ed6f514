/*
 * Shows short or long toasts from any thread. The last toast is kept in a static field so it can
 * be cancelled when the next one arrives.
 */
package com.solsalin.baselibs.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts through the application context; a new toast replaces the one still showing. Callers on a
 * worker thread are moved to the main thread.
 */
public class ToastUtil {

    /**
     * Only read and written on the main thread, because calls from other threads are posted there
     * first.
     */
    private static Toast toast;

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        // The application context stops the static toast from keeping an activity alive. Some
        // contexts return null for it, and then the given context is used.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call receives app, which is already the application context.
            new Handler(Looper.getMainLooper()).post(() -> show(app, msg, duration));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(app, msg, duration);
        toast.show();
    }
}
