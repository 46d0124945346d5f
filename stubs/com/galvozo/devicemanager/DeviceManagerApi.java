// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager;

import android.content.Context;

/** Initialises the SDK with the application context. */
public class DeviceManagerApi {

    private static Context sContext;

    public DeviceManagerApi(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
