/*
 * Event carrier with an int type and any payload, both public and mutable.
 */
package com.selviro.ai.event;

public class MessageEvent {
    public int type;
    public Object data;


    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

}
