// Stand-in for the Toaster library (com.hjq.toast), which no registry serves: only what this app calls.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows android.widget.Toast with the view of the style given to {@link #init}, always on the
 * main thread. A new toast replaces the one still showing.
 */
public final class ToastUtils {

    /** Texts longer than this stay up for LENGTH_LONG. */
    private static final int LONG_TEXT_LENGTH = 20;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static IToastInterceptor sInterceptor;
    private static boolean sDebugMode;
    private static Toast sToast;

    private ToastUtils() {}

    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    /** In debug mode, showing before init or with an unknown string id throws. */
    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void setInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(int id) {
        if (!checkInit()) {
            return;
        }
        CharSequence text;
        try {
            text = sApplication.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            if (sDebugMode) {
                throw e;
            }
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        if (!checkInit() || TextUtils.isEmpty(text)) {
            return;
        }
        if (sInterceptor != null && sInterceptor.intercept(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    private static boolean checkInit() {
        if (sApplication != null) {
            return true;
        }
        if (sDebugMode) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        return false;
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        int duration = text.length() > LONG_TEXT_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        View view = sStyle != null ? sStyle.createView(sApplication) : null;
        TextView textView = view instanceof TextView ? (TextView) view
                : view != null ? (TextView) view.findViewById(android.R.id.message) : null;
        Toast toast;
        if (textView == null) {
            toast = Toast.makeText(sApplication, text, duration);
        } else {
            textView.setText(text);
            toast = new Toast(sApplication);
            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        }
        sToast = toast;
        toast.show();
    }
}
