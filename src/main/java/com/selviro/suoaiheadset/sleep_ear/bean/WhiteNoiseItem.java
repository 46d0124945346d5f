package com.selviro.suoaiheadset.sleep_ear.bean;

/**
 * One white-noise sound from the server. selected is the screen's own mixing state and is not
 * part of the server's data.
 */
public class WhiteNoiseItem {

    private String id;
    private String name;
    private String icon_select;
    private transient boolean selected;

    public String getid() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon_select() {
        return icon_select;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
