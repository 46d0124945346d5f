package com.selviro.ai.util;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Presses and releases a view as a finger would, so that a hold-to-speak button can be driven by
 * a device key: startPress sends ACTION_DOWN at the view's centre, endPress ACTION_UP. The
 * pressed state is set too, since a consuming touch listener keeps the view from setting it.
 */
public class FlexibleTouchSimulator {

    private final View view;
    private long downTime;

    public FlexibleTouchSimulator(View view) {
        this.view = view;
    }

    public void startPress() {
        downTime = SystemClock.uptimeMillis();
        view.setPressed(true);
        dispatch(MotionEvent.ACTION_DOWN);
    }

    public void endPress() {
        if (downTime == 0) {
            return;
        }
        view.setPressed(false);
        dispatch(MotionEvent.ACTION_UP);
        downTime = 0;
    }

    private void dispatch(int action) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
