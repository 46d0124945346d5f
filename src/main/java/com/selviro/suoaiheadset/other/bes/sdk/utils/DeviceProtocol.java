package com.selviro.suoaiheadset.other.bes.sdk.utils;

/**
 * The link an OTA runs over. Only the serial port profile is supported.
 */
public enum DeviceProtocol {
    PROTOCOL_SPP
}
