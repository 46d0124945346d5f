package com.hjq.base.action;

/**
 * Window animation styles for dialogs and popup windows, taken from the platform.
 */
public interface AnimAction {

    /** Scale and fade in the middle of the screen. */
    int ANIM_IOS = android.R.style.Animation_Dialog;

    /** Slide in from the bottom edge. */
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
}
