package com.hjq.base.interfaces;

/**
 * Receives the KY03 device's button presses on the page that is showing.
 */
public interface KY03Interface {

    void onSingleClick();

    void onLongClick();
}
