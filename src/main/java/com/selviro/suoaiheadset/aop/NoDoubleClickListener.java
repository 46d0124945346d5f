/*
 * Filters repeat clicks: onClick forwards to onNoDoubleClick unless the same view was clicked
 * within the minimum delay.
 */
package com.selviro.suoaiheadset.aop;

import android.view.View;

/**
 * 防止短时间内多次点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于 1000 毫秒
    public static final long MIN_CLICK_DELAY_TIME_DEFAULT = 1000;

    // 最后点击的时间
    private long lastClickTime = 0;

    private String lastTag = null;
    private long minClickDelayTime = MIN_CLICK_DELAY_TIME_DEFAULT;

    /**
     * 设置最小点击间隔时间
     *
     * @param minClickDelayTime 最小点击间隔（毫秒）
     */
    public NoDoubleClickListener(long minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
    }

    /**
     * 默认最小点击间隔时间
     */
    public NoDoubleClickListener() {
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The view's toString identifies it, so a click on a view with a different string passes
        // immediately.
        String currentTag = v.toString();
        if ((currentTime - lastClickTime < minClickDelayTime)
                && (currentTag.equals(lastTag))) {
            // Dropped clicks leave lastClickTime unchanged: with 1000 ms, clicks at 0, 600 and
            // 1000 ms fire at 0 and 1000.
            return;
        }
        lastClickTime = currentTime;
        lastTag = currentTag;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
