package com.selviro.ai.constant;

/**
 * Credentials of the speech and language services. They are read from system properties so that
 * no key is kept in the source; an unset key is "", which the services refuse.
 */
public class Key {

    public static String getIflyAppId() {
        return System.getProperty("selviro.ai.ifly.app_id", "");
    }

    public static String getIflyApiKey() {
        return System.getProperty("selviro.ai.ifly.api_key", "");
    }

    public static String getIflyApiSecret() {
        return System.getProperty("selviro.ai.ifly.api_secret", "");
    }

    public static String getIflyRtasrKey() {
        return System.getProperty("selviro.ai.ifly.rtasr_key", "");
    }

    public static String getIflyRaasrKey() {
        return System.getProperty("selviro.ai.ifly.raasr_key", "");
    }
}
