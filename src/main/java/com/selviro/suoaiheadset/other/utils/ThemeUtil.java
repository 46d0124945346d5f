/*
 * Static helpers for window appearance. One reads the status bar height from the platform's
 * dimension resource. One switches the app-wide night mode through AppCompatDelegate. Two set up
 * the status bar: one draws the content behind a transparent bar, the other picks dark or light
 * icons. The two status bar methods don't depend on each other, and each returns at once for a
 * null window.
 */
package com.selviro.suoaiheadset.other.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeUtil {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, so the check falls back to 0
        // instead of asking for resource id 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 切换夜间模式，mode 为 AppCompatDelegate.MODE_NIGHT_*；与当前相同时不做任何事
     */
    public static void changeNightMode(int mode) {
        // An equal mode is skipped, because setDefaultNightMode applies the change to the
        // activities already running.
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    /**
     * Draws the window behind a transparent status bar.
     */
    public static void setStatusBarTransparent(Window window) {
        if (window == null) {
            return;
        }
        // A translucent status flag would lay a scrim over the bar. Clearing it and drawing the
        // bar backgrounds lets setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // OR-ing into the current flags keeps any already set, such as the light status bar bit.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * light true gives dark status bar icons (for light backgrounds), false light icons.
     */
    public static void setStatusBarLightMode(Window window, boolean light) {
        if (window == null) {
            return;
        }
        // From API 30 the insets controller is used. The mask argument limits the change to the
        // light-status-bar bit, so false clears only that bit. With no controller, the code falls
        // through to the decor view flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                return;
            }
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only the light bit and leaves the other visibility flags as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
