/*
 * Carries one posted event: an integer type code and an optional untyped payload.
 */
package com.selviro.suoaiheadset.other.event;

public class MessageEvent {

    public int type;

    public Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

}
