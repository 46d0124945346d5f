/*
 * Holds a feedback category's id, name and drawable icon, all fixed at construction. It also holds
 * a selected flag, which starts false and is the only field that can change.
 */
package com.selviro.suoaiheadset.sleep_ear.bean;

import androidx.annotation.DrawableRes;

/**
 * A problem category on the customer-service screen; selected marks the one the user picked.
 */
public class FeedbackTypeItem {

    private final String id;
    private final String name;
    @DrawableRes
    private final int iconRes;
    private boolean selected;

    public FeedbackTypeItem(String id, String name, @DrawableRes int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here clears other items, so keeping a single selection is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
