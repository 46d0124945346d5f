/*
 * Builds the toast view as a single centred, white, 14sp TextView on a rounded translucent black
 * background, and places the toast at the centre of the screen.
 */
package com.selviro.suoaiheadset.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.IToastStyle;
import com.selviro.suoaiheadset.R;

/**
 *    desc   : Toast 样式：居中的半透明黑色圆角框，白色文字
 */
public final class ToastStyle implements IToastStyle {

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Longer text is cut after five lines.
        textView.setMaxLines(5);

        int horizontal = dp(context, 24);
        int vertical = dp(context, 16);
        // 24dp at the sides and 16dp above and below, converted to whole pixels.
        textView.setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        // 黑色，透明度约 70%
        background.setColor(0xB3000000);
        background.setCornerRadius(dp(context, 10));
        textView.setBackground(background);
        return textView;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Truncates the pixel value, so 10dp at a density of 2.625 gives 26 rather than 26.25.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
