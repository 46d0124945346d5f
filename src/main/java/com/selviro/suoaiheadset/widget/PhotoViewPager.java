/*
 * Wraps the nested view pager's touch interception so that an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException thrown while intercepting is caught and treated as not
 * intercepting.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hjq.widget.layout.NestedViewPager;

public final class PhotoViewPager extends NestedViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Returning false on those exceptions leaves the event to the child views.
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            // 触摸时可能抛出异常，采用捕获异常规避这个问题
            return false;
        }
    }
}
