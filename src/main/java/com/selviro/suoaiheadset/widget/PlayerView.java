/*
 * Adds nothing to VideoView: each constructor passes its arguments straight to the matching
 * VideoView constructor, so it behaves exactly like a VideoView.
 */
package com.selviro.suoaiheadset.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video player view of the video play screen: a VideoView.
 */
public class PlayerView extends VideoView {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
