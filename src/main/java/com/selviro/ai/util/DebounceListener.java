package com.selviro.ai.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores clicks coming within 500 ms of the last accepted one.
 */
public abstract class DebounceListener implements View.OnClickListener {

    private static final long INTERVAL_MS = 500;
    private long lastClickTime = -INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onClick();
    }

    protected abstract void onClick();
}
