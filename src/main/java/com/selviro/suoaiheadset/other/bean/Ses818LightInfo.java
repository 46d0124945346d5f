/*
 * Holds one light's state: on/off, light mode, color selector, color mode, brightness and an RGB
 * triple. setInfo copies another instance's state into this one.
 */
package com.selviro.suoaiheadset.other.bean;

import com.selviro.suoaiheadset.other.enums.ColorSelectorEnum;
import com.selviro.suoaiheadset.other.enums.LightModeEnum;
import com.selviro.suoaiheadset.other.utils.SES818DataUtils;

/**
 * Mutable light state.
 */
public class Ses818LightInfo {

    private boolean isOpen;
    private LightModeEnum lightMode;
    private ColorSelectorEnum colorSelector;
    private SES818DataUtils.ColorMode colorMode;
    private int brightness;


    /**
     * Defaults to white (255, 255, 255). The array is created once, and setTempRgb and setInfo
     * only overwrite its elements.
     */
    private int[] tempRgb = new int[]{255, 255, 255};

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public LightModeEnum getLightMode() {
        return lightMode;
    }

    public void setLightMode(LightModeEnum lightMode) {
        this.lightMode = lightMode;
    }

    public ColorSelectorEnum getColorSelector() {
        return colorSelector;
    }

    public void setColorSelector(ColorSelectorEnum colorSelector) {
        this.colorSelector = colorSelector;
    }

    public SES818DataUtils.ColorMode getColorMode() {
        return colorMode;
    }

    public void setColorMode(SES818DataUtils.ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setTempRgb(int r, int g, int b) {
        this.tempRgb[0] = r;
        this.tempRgb[1] = g;
        this.tempRgb[2] = b;
    }

    /**
     * Returns the internal array itself, so a caller writing to it changes this object's color.
     */
    public int[] getTempRgb() {
        return tempRgb;
    }

    /**
     * Copies every field; tempRgb's values go into this object's own array. info must not be null.
     */
    public void setInfo(Ses818LightInfo info) {
        this.isOpen = info.isOpen;
        this.lightMode = info.lightMode;
        this.colorSelector = info.colorSelector;
        this.colorMode = info.colorMode;
        this.brightness = info.brightness;
        setTempRgb(info.tempRgb[0], info.tempRgb[1], info.tempRgb[2]);
    }
}
