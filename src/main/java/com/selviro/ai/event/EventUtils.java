/*
 * Wraps an int type and an optional payload in a MessageEvent and posts it on the default
 * EventBus.
 */
package com.selviro.ai.event;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    public static final int DEVICE_AI_DATA_1 = 2222;

    public static void post(int type) {
        post(type, null);
    }

    public static void post(int type, Object data) {
        EventBus.getDefault().post(new MessageEvent(type, data));
    }

}
