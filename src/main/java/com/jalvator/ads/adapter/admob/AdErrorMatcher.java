/*
 * Picks out which known ad error a failure message contains. Both lists are filled once in the
 * static block. findErrorKeyword scans the keyword list in insertion order and returns the first
 * entry found as a substring, or null when none match.
 */
package com.jalvator.ads.adapter.admob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdErrorMatcher {
    private static final List<String> nonFatalErrorMessages = new ArrayList<>();
    private static final List<String> errorKeywords = new ArrayList<>();
    static {
        Collections.addAll(errorKeywords, "network error", "no ads meet ecpm floor", "no ad config", "error while connecting to ad server");
        Collections.addAll(errorKeywords, "java.net.unknownhostexception", "no fill", "internal error", "unable to obtain a javascriptengine");
        Collections.addAll(errorKeywords, "java.net.sockettimeoutexception", "java.net.connectexception", "error building request url", "java.net.socketexception");
        Collections.addAll(errorKeywords, "received error http response code", "no network connection", "retrieve required value in native ad response failed", "javax.net.ssl.sslexception");
        Collections.addAll(errorKeywords, "unable to parse serverresponse", "error connecting to ad server", "javax.net.ssl.sslhandshakeexception", "javax.net.ssl.sslprotocolexception");
        errorKeywords.add("admob no msg");
        errorKeywords.add("ad unit doesn't match format");
        nonFatalErrorMessages.add("timeout");
        nonFatalErrorMessages.add("the ad can not be shown when app is not in foreground");
    }

    /**
     * Matching is a case-sensitive contains and every keyword is lowercase, so the caller must
     * lowercase msg first: text starting "AdMob no msg" only matches "admob no msg" after
     * lowercasing. A null msg throws NullPointerException.
     */
    public static String findErrorKeyword(String msg) {
        for (String errorMsg : errorKeywords) {
            if (msg.contains(errorMsg)) {
                return errorMsg;
            }
        }
        return null;
    }
}
