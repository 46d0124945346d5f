// Stand-in for the MultiLanguages library (com.hjq.language), which no registry serves: only what this app calls.
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * App-level language. A chosen Locale is stored in SharedPreferences and applied to the
 * Configuration of the application's and each activity's resources; without a choice the app
 * follows the system language.
 */
public final class MultiLanguages {

    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private static Application sApplication;

    private MultiLanguages() {}

    /**
     * Applies the stored language to every activity as it is created and again after a system
     * configuration change, which would otherwise put the system language back.
     */
    public static void init(Application application) {
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (isAppLanguageSet(activity)) {
                    updateResources(activity.getResources(), getAppLanguage(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (isAppLanguageSet(application)) {
                    updateResources(application.getResources(), getAppLanguage(application));
                }
            }

            @Override
            public void onLowMemory() {}
        });
        if (isAppLanguageSet(application)) {
            Locale locale = getAppLanguage(application);
            Locale.setDefault(locale);
            updateResources(application.getResources(), locale);
        }
    }

    /**
     * For attachBaseContext: a context whose resources use the stored language, or the given
     * context when the app follows the system.
     */
    public static Context attach(Context context) {
        if (!isAppLanguageSet(context)) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        setLocale(config, getAppLanguage(context));
        return context.createConfigurationContext(config);
    }

    /** The stored language, or the system language when none is stored. Needs init. */
    public static Locale getAppLanguage() {
        return getAppLanguage(sApplication);
    }

    public static Locale getAppLanguage(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String language = prefs.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return getSystemLanguage();
        }
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static boolean isAppLanguageSet(Context context) {
        return getPrefs(context).contains(KEY_LANGUAGE);
    }

    /**
     * Stores and applies the language. Returns whether the app language changed, i.e. whether
     * screens must be recreated.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage(context);
        getPrefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        apply(context, locale);
        return !old.equals(locale);
    }

    /**
     * Forgets the stored language and follows the system again. Returns whether the app language
     * changed.
     */
    public static boolean clearAppLanguage(Context context) {
        Locale old = getAppLanguage(context);
        getPrefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        Locale system = getSystemLanguage();
        apply(context, system);
        return !old.equals(system);
    }

    public static boolean equalsLanguage(Locale locale1, Locale locale2) {
        return locale1.getLanguage().equals(locale2.getLanguage());
    }

    public static boolean equalsCountry(Locale locale1, Locale locale2) {
        return locale1.getCountry().equals(locale2.getCountry());
    }

    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context application = context.getApplicationContext();
        if (application != null && application != context) {
            updateResources(application.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        setLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static void setLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
