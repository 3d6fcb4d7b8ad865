package com.zaldara.network;

/**
 * The backend's address, without a trailing slash. SplashActivity replaces it with the one the
 * database gives; the default comes from the setting zaldara.baseUrl (this machine by default).
 */
public class BuildConfig {
    public static String BASEURL = System.getProperty("zaldara.baseUrl", "http://127.0.0.1:8089");
}
