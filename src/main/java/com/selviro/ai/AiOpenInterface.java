/*
 * Process-wide singleton that holds one IKY03Device and one KY03Interface, so other code can
 * register them once and fetch them later. Both start null, and each setter simply replaces the
 * stored reference.
 */
package com.selviro.ai;

import com.hjq.base.interfaces.KY03Interface;
import com.selviro.ai.openinterface.IKY03Device;

public class AiOpenInterface {
    private static final String TAG = "AiOpenInterface";

    private IKY03Device ky03Device;
    private KY03Interface ky03Interface;

    private AiOpenInterface() {

    }

    public static AiOpenInterface getInstance() {
        return Singleton.instance;
    }

    /**
     * The instance is created when this holder class is first loaded, which is the first
     * getInstance call. Class loading ensures a single instance across threads.
     */
    private static final class Singleton {
        private static final AiOpenInterface instance = new AiOpenInterface();
    }

    public void setKY03DeviceImpl(IKY03Device impl) {
        this.ky03Device = impl;
    }

    public IKY03Device getKy03Device() {
        return ky03Device;
    }

    public KY03Interface getKy03Interface() {
        return ky03Interface;
    }

    public void setKy03Interface(KY03Interface ky03Interface) {
        this.ky03Interface = ky03Interface;
    }
}
