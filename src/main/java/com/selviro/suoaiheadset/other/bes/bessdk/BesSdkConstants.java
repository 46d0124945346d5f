package com.selviro.suoaiheadset.other.bes.bessdk;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Service id and the codes BesServiceListener reports.
 */
public final class BesSdkConstants {

    /** The headset's OTA service; over SPP it names the RFCOMM service record. */
    public static final UUID BES_OTA_SERVICE_OTA_UUID =
            UUID.nameUUIDFromBytes("bes.ota.service".getBytes(StandardCharsets.US_ASCII));

    /** State: the version was read; data is the version text, e.g. "00.6.19.". */
    public static final int BES_OTA_VERSION = 2307;
    /** State: the headset accepted the image and waits for the data. */
    public static final int BES_OTA_READY = 2312;
    /** State: the image is being sent. */
    public static final int BES_OTA_TRANSFERRING = 2321;
    /** Success: the headset checked and accepted the whole image. */
    public static final int BES_OTA_SUCCESS = 2329;

    public static final int BES_ERROR_CONNECT = 2340;
    public static final int BES_ERROR_NO_IMAGE = 2341;
    public static final int BES_ERROR_REFUSED = 2342;
    public static final int BES_ERROR_CHECK_FAILED = 2343;
    public static final int BES_ERROR_LINK_LOST = 2344;

    private BesSdkConstants() {
    }
}
