/*
 * Shows a toast on the main thread and cancels the previous one first, so messages replace each
 * other instead of queueing.
 */
package com.selviro.suoaiheadset.other.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        if (sToast != null) sToast.cancel();
        Handler handler = new Handler(Looper.getMainLooper());
        // The new toast is created and stored inside the posted runnable, so sToast is only
        // assigned on the main thread.
        handler.post(() -> (ToastUtil.sToast = Toast.makeText(context, msg, duration)).show());
    }
}
