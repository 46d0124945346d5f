package com.selviro.suoaiheadset.other.utils;

import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * text 是否整体匹配正则 regex；text 为 null 时不匹配
     */
    public static boolean isMatch(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
