// Stand-in for the iFlytek SparkChain SDK (com.iflytek.sparkchain), a cloud service no registry serves: only what this app calls, answered on this machine (see sim.speech).
package com.iflytek.sparkchain.core;

import android.content.Context;

/**
 * SDK entry point. Every engine refuses to start (returns ERROR_NOT_INIT) until init succeeded.
 * The credentials are only required to be present in the config object; there is no account
 * here to check them against.
 */
public class SparkChain {

    public static final int ERROR_NOT_INIT = 18000;
    public static final int ERROR_BAD_PARAM = 18001;

    private static final SparkChain INSTANCE = new SparkChain();
    private volatile int initCode = ERROR_NOT_INIT;
    private volatile Context context;

    private SparkChain() {
    }

    public static SparkChain getInst() {
        return INSTANCE;
    }

    /** 0 after a successful init, ERROR_NOT_INIT before it or after unInit. */
    public int getInitCode() {
        return initCode;
    }

    public int init(Context context, SparkChainConfig config) {
        if (context == null || config == null) {
            initCode = ERROR_BAD_PARAM;
            return initCode;
        }
        this.context = context;
        initCode = 0;
        return 0;
    }

    public int unInit() {
        initCode = ERROR_NOT_INIT;
        return 0;
    }

    static boolean ready() {
        return INSTANCE.initCode == 0;
    }

    /** For the engines in the sub-packages. */
    public static boolean isReady() {
        return ready();
    }

    public static Context context() {
        return INSTANCE.context;
    }
}
