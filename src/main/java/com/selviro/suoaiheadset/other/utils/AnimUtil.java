/*
 * Runs a short horizontal shake on a view to draw the eye to it.
 */
package com.selviro.suoaiheadset.other.utils;

import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.View;

public class AnimUtil {

    /** 抖动时长 */
    private static final long JITTER_DURATION = 500;

    /**
     * 左右抖动一下，用来提示用户注意该控件（例如未勾选的协议）
     */
    public static void jitterView(View view) {
        if (view == null) {
            return;
        }
        // The swing is 6 dp converted to pixels, so it looks the same size on any screen density.
        float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, view.getResources().getDisplayMetrics());
        // The keyframes swing left and right three times, twice at half the distance, and end at
        // 0, so the view ends where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, -d, d, -d, d, -d / 2, d / 2, 0);
        animator.setDuration(JITTER_DURATION);
        animator.start();
    }
}
