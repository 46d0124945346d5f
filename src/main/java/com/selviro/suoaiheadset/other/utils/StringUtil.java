/*
 * String checks and clean-up used on text input. Null is turned into "" or false rather than
 * throwing. extractFirstNumber maps Chinese digit characters to ASCII before searching, so digits
 * and Chinese numerals are read in the same pass.
 */
package com.selviro.suoaiheadset.other.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern FIRST_NUMBER = Pattern.compile("\\d+");

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * text 是否整体匹配正则 regex；text 为 null 时不匹配
     */
    public static boolean isMatch(String text, String regex) {
        // The whole text must match, and the regex is compiled on every call. An invalid regex
        // throws PatternSyntaxException.
        return text != null && Pattern.matches(regex, text);
    }

    /**
     * Drops leading punctuation (ASCII and full-width) and whitespace: "，。 你好" gives "你好".
     * Null gives "".
     */
    public static String removeLeadingPunctuationAndSpaces(String text) {
        if (text == null) {
            return "";
        }
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            // isSpaceChar also catches no-break spaces, which isWhitespace does not.
            if (!Character.isWhitespace(cp) && !Character.isSpaceChar(cp) && !isPunctuation(cp)) {
                break;
            }
            // Steps by code point, so a surrogate pair is never split.
            i += Character.charCount(cp);
        }
        return text.substring(i);
    }

    /**
     * The first run of digits in the text, e.g. "call 138 0000" gives "138"; "" when there is
     * none. Chinese digits are read as well: "打电话给一三八" gives "138".
     */
    public static String extractFirstNumber(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder normalized = new StringBuilder(text.length());
        // The index of each character is its digit value: 零 is 0 and 九 is 9.
        String chineseDigits = "零一二三四五六七八九";
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int d = chineseDigits.indexOf(c);
            // 幺 is read as 1 as well, the form used when reading digits aloud.
            if (c == '幺') {
                d = 1;
            }
            // Each char maps to exactly one char, so the normalized text is as long as the input.
            normalized.append(d >= 0 ? (char) ('0' + d) : c);
        }
        Matcher matcher = FIRST_NUMBER.matcher(normalized);
        return matcher.find() ? matcher.group() : "";
    }

    private static boolean isPunctuation(int cp) {
        // Only the punctuation categories count. Symbols such as "+" or "$" are not punctuation,
        // so "+86" is kept whole.
        switch (Character.getType(cp)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }
}
