/*
 * Lists the lighting modes with their command numbers and whether each mode allows picking a
 * colour.
 */
package com.selviro.suoaiheadset.other.enums;

public enum LightModeEnum {
    LIGHT_SOLID_SOFT(0, true),
    LIGHT_COLORFUL_GRADIENT(1, false),
    LIGHT_AMBIENT_BREATHING(2, true),
    LIGHT_AUDIO_SPECTRUM(3, true),
    LIGHT_PURE_LIGHT_RHYTHM(4, false),
    LIGHT_BRILLIANT_FLOWING(5, true);

    public int command;
    /**
     * True for four modes, false for the colourful gradient and pure light rhythm modes.
     */
    public boolean colorSelectEnable;

    LightModeEnum(int command, boolean colorSelectEnable) {
        this.command = command;
        this.colorSelectEnable = colorSelectEnable;
    }

    public static LightModeEnum findLightModeEnumByCommand(int command) {
        for (LightModeEnum value : values()) {
            if (value.command == command) return value;
        }
        // Null signals a command with no matching mode.
        return null;
    }
}
