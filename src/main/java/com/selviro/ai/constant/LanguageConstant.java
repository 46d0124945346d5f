package com.selviro.ai.constant;

import android.content.Context;

import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Languages the module offers, by service code. LANGUAGE_LIST holds the languages of speech
 * recognition with translation, TRANS_LANGUAGE_LIST those of text translation. The lists are
 * shared: screens set their items' selection flags in place.
 */
public class LanguageConstant {

    public static final List<LanguageListItem> LANGUAGE_LIST = Collections.unmodifiableList(Arrays.asList(
            new LanguageListItem("cn", R.string.ai_lang_cn),
            new LanguageListItem("en", R.string.ai_lang_en),
            new LanguageListItem("ja", R.string.ai_lang_ja),
            new LanguageListItem("ko", R.string.ai_lang_ko),
            new LanguageListItem("ru", R.string.ai_lang_ru),
            new LanguageListItem("fr", R.string.ai_lang_fr),
            new LanguageListItem("es", R.string.ai_lang_es),
            new LanguageListItem("de", R.string.ai_lang_de)));

    public static final List<LanguageListItem> TRANS_LANGUAGE_LIST = Collections.unmodifiableList(Arrays.asList(
            new LanguageListItem("cn", R.string.ai_lang_cn),
            new LanguageListItem("en", R.string.ai_lang_en),
            new LanguageListItem("ja", R.string.ai_lang_ja),
            new LanguageListItem("ko", R.string.ai_lang_ko),
            new LanguageListItem("ru", R.string.ai_lang_ru),
            new LanguageListItem("fr", R.string.ai_lang_fr),
            new LanguageListItem("es", R.string.ai_lang_es),
            new LanguageListItem("de", R.string.ai_lang_de),
            new LanguageListItem("it", R.string.ai_lang_it),
            new LanguageListItem("pt", R.string.ai_lang_pt),
            new LanguageListItem("th", R.string.ai_lang_th),
            new LanguageListItem("vi", R.string.ai_lang_vi),
            new LanguageListItem("ar", R.string.ai_lang_ar)));

    /**
     * Online TTS voice per language; languages without a voice are absent.
     */
    private static final Map<String, String> SPOKESMAN = new HashMap<>();

    static {
        SPOKESMAN.put("cn", "xiaoyan");
        SPOKESMAN.put("en", "catherine");
        SPOKESMAN.put("ja", "ja_female");
        SPOKESMAN.put("ko", "ko_female");
        SPOKESMAN.put("ru", "ru_female");
        SPOKESMAN.put("fr", "fr_female");
        SPOKESMAN.put("es", "es_female");
        SPOKESMAN.put("de", "de_female");
    }

    /**
     * The language's name in the app's language, or the code itself when it is unknown.
     */
    public static String getLanguageStr(Context context, String lang) {
        LanguageListItem item = getLanguageListItem(lang);
        return item == null ? String.valueOf(lang) : context.getString(item.getNameResId());
    }

    /**
     * The TTS voice for the language, or "" when speech is not available for it.
     */
    public static String getLanguageSpokesman(String lang) {
        String vcn = lang == null ? null : SPOKESMAN.get(lang);
        return vcn == null ? "" : vcn;
    }

    /**
     * The shared item of the language (from TRANS_LANGUAGE_LIST, or LANGUAGE_LIST), or null.
     */
    public static LanguageListItem getLanguageListItem(String lang) {
        for (LanguageListItem item : LANGUAGE_LIST) {
            if (item.getLang().equals(lang)) {
                return item;
            }
        }
        for (LanguageListItem item : TRANS_LANGUAGE_LIST) {
            if (item.getLang().equals(lang)) {
                return item;
            }
        }
        return null;
    }
}
