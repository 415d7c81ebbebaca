package com.tj.tjbase.common;

/**
 * Build-time switches of the base module and the server address setting shared by every network
 * client of the app.
 */
public class Config {

    /**
     * When true, image URLs that point at the internal picture host are rewritten to the public
     * one before loading. Off: the configured server hands out reachable URLs.
     */
    public static final boolean IS_NEED_FILTER_PICTURE_URL = false;

    /** System property that selects the server; tests and the launcher set it before start-up. */
    public static final String SERVER_PROPERTY = "mobileplus.server";

    private static final String DEFAULT_SERVER_URL = "https://api.example/";

    /**
     * The base address of the server, always ending in "/". Retrofit, the xUtils wrappers, the
     * upload host and the statistics server all take their host from here.
     */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER_URL);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_SERVER_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
