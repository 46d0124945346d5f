package com.selviro.suoaiheadset.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks the server whether a device's licence is valid. Its fields are the request body; the
 * answer is an HttpData whose code 200 means licensed.
 */
public final class LicenseApi implements IRequestApi {

    private final int pid;
    private final String license;

    public LicenseApi(int pid, String license) {
        this.pid = pid;
        this.license = license;
    }

    @Override
    public String getApi() {
        return "device/license/check";
    }

    /**
     * The answer's data. MyUtils judges the answer by its code alone and reads no field here.
     */
    public static final class Bean {
    }
}
