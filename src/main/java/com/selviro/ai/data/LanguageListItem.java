package com.selviro.ai.data;

/**
 * A language choice: its service code (e.g. "cn", "en"), the string resource of its name and
 * whether it is selected in the list being shown.
 */
public class LanguageListItem {
    private final String lang;
    private final int nameResId;
    private boolean isSelect;

    public LanguageListItem(String lang, int nameResId) {
        this.lang = lang;
        this.nameResId = nameResId;
    }

    public String getLang() {
        return lang;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
