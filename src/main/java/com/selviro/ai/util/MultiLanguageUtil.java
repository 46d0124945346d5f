package com.selviro.ai.util;

import android.content.Context;
import android.content.res.Resources;

import com.selviro.suoaiheadset.other.utils.ContextUtil;

import java.util.Locale;

/**
 * Languages of the app and of the system.
 */
public class MultiLanguageUtil {

    /**
     * The language the app's resources are shown in; the default locale before FeatureAi.init.
     */
    public static Locale getLanguageSetting() {
        Context context = ContextUtil.getAppContext();
        if (context == null) {
            return Locale.getDefault();
        }
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * The first language in the system's preference list.
     */
    public static Locale getSysPreferredLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean isChinese(Context context) {
        Locale locale = context == null ? getLanguageSetting()
                : context.getResources().getConfiguration().getLocales().get(0);
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
