package com.selviro.ai.constant;

/**
 * Module-wide constants and the settings that point the module at its servers.
 */
public class Constant {

    /**
     * Folder under filesDir that holds recorded and imported audio; starts and ends with "/".
     */
    public static final String RECORD_AUDIO_PATH = "/record_audio/";

    /**
     * System property holding the base URL of the module's own server (licence, login, roles).
     * CommonApi's first-commit source still fixes its base URL; this is the setting it should read.
     */
    public static final String PROP_SERVER_URL = "selviro.ai.server_url";

    private static final String DEFAULT_SERVER_URL = "https://ai-service.example";

    /**
     * System property holding the base URL of the text-summary service (IflyAiSolApi).
     */
    public static final String PROP_SUMMARY_URL = "selviro.ai.summary_url";

    private static final String DEFAULT_SUMMARY_URL = "https://summary-service.example/";

    /**
     * Base URL of the module's own server.
     */
    public static String getServerBaseUrl() {
        return System.getProperty(PROP_SERVER_URL, DEFAULT_SERVER_URL);
    }

    /**
     * Base URL of the text-summary service, always ending with "/".
     */
    public static String getSummaryBaseUrl() {
        String url = System.getProperty(PROP_SUMMARY_URL, DEFAULT_SUMMARY_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
