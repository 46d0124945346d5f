// Stand-in for the TitleBar library (com.hjq.bar), which no registry serves: only what this app calls.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Look of every {@link TitleBar}, set once with {@link TitleBar#setDefaultStyle}. The defaults
 * give a light bar: transparent background, dark texts and a drawn back arrow. Sizes are pixels.
 */
public interface ITitleBarStyle {

    /** Null keeps the bar transparent. */
    default Drawable getTitleBarBackground(Context context) {
        return null;
    }

    /** Icon of the left (back) view; null shows none. */
    default Drawable getBackButtonDrawable(Context context) {
        return new TitleBar.BackArrowDrawable(getLeftTitleColor(context),
                dp(context, 10), dp(context, 2));
    }

    default int getTitleColor(Context context) {
        return 0xFF222222;
    }

    default int getLeftTitleColor(Context context) {
        return 0xFF666666;
    }

    default int getRightTitleColor(Context context) {
        return 0xFF666666;
    }

    default float getTitleSize(Context context) {
        return sp(context, 17);
    }

    default float getLeftTitleSize(Context context) {
        return sp(context, 15);
    }

    default float getRightTitleSize(Context context) {
        return sp(context, 15);
    }

    /** Height used when the layout gives the bar no android:minHeight. */
    default int getTitleBarHeight(Context context) {
        return dp(context, 48);
    }

    /** Inner padding left and right of the left and right views. */
    default int getChildHorizontalPadding(Context context) {
        return dp(context, 12);
    }

    default boolean isLineVisible(Context context) {
        return false;
    }

    default int getLineColor(Context context) {
        return 0xFFECECEC;
    }

    static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics());
    }
}
