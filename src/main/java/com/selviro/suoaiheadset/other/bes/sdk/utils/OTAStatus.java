package com.selviro.suoaiheadset.other.bes.sdk.utils;

/**
 * Transfer status reported to OTATask.StatusListener; STATUS_STARTED is sent when the image starts to flow.
 */
public enum OTAStatus {
    STATUS_STARTED
}
