// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.cmd;

/**
 * Wire format of the earbuds link. Every frame is
 * {@code seq, type, command, payload length (LE16), payload}. Device info payloads (replies to
 * {@link #DEVICE_INFO} and notifications of it) and setting payloads are TLV lists: tag, 1-byte
 * length, value.
 */
public final class Command {

    public static final int HEADER_SIZE = 5;

    public static final byte TYPE_REQUEST = 1;
    public static final byte TYPE_RESPONSE = 2;
    public static final byte TYPE_NOTIFICATION = 3;
    /** A response carrying an error code as its one payload byte. */
    public static final byte TYPE_ERROR = 4;

    /** Request: the wanted info tags with empty values. Response and notification: tag, value. */
    public static final byte DEVICE_INFO = 0x20;
    /** Request: info tags with their new values. The device answers with an empty response. */
    public static final byte DEVICE_SETTING = 0x21;

    private Command() {
    }
}
