// Stand-in for the zxing-lite library (com.king.zxing), whose served build needs unserved CameraX and view libraries: only what this app calls.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * How frames are decoded: the zxing hints, and whether the whole frame is searched or only a
 * centred square whose side is areaRectRatio of the frame's shorter side, moved by the offsets
 * (pixels; positive moves right/down).
 */
public class DecodeConfig {

    private Map<DecodeHintType, ?> hints = DecodeFormatManager.QR_CODE_HINTS;
    private boolean fullAreaScan = true;
    private float areaRectRatio = 0.8f;
    private int areaRectVerticalOffset;
    private int areaRectHorizontalOffset;

    public DecodeConfig setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        return this;
    }

    public Map<DecodeHintType, ?> getHints() {
        return hints;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        this.areaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        this.areaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }
}
