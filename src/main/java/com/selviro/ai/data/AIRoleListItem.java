package com.selviro.ai.data;

/**
 * An AI function tile: id -1 is the writing page, other ids are prompt ids of the chat page.
 */
public class AIRoleListItem {
    private final int id;
    private final int titleResId;
    private final int iconResId;

    public AIRoleListItem(int id, int titleResId, int iconResId) {
        this.id = id;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }

    public int getId() {
        return id;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
