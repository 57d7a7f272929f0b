package com.jalvator.ads.manager;

/**
 * The server addresses and keys AdManager.init takes from the app, for the Facebook build and the
 * regular one.
 */
class AppKeys {
    /**
     * Non-final statics; each holds whatever was last assigned to it.
     */
    static String appId = "";
    static String appSecret = "";
    static String fbAppId = "";
    static String fbAppSecret = "";

    private AppKeys() {
    }
}
