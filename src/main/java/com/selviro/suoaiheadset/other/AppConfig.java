package com.selviro.suoaiheadset.other;

import com.selviro.suoaiheadset.BuildConfig;

/**
 *    desc   : App 配置管理类
 */
public final class AppConfig {

    /**
     * System property that replaces BuildConfig.HOST_URL, so runs and tests can point the app at
     * another server.
     */
    public static final String HOST_URL_PROPERTY = "suoai.host.url";

    private AppConfig() {}

    /**
     * 当前是否为调试模式
     */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /**
     * 当前是否要开启日志打印功能
     */
    public static boolean isLogEnable() {
        return BuildConfig.LOG_ENABLE;
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 获取 Bugly Id
     */
    public static String getBuglyId() {
        return BuildConfig.BUGLY_ID;
    }

    /**
     * 获取服务器主机地址：系统属性 suoai.host.url 优先，否则为 BuildConfig.HOST_URL
     */
    public static String getHostUrl() {
        String host = System.getProperty(HOST_URL_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            return BuildConfig.HOST_URL;
        }
        return host.trim();
    }
}
