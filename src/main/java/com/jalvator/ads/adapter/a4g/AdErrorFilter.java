/*
 * Classifies ad error messages by substring. A static initializer fills two lists of lowercase
 * patterns, and only the network list is read, by matchNetworkError, which returns the first
 * pattern the message contains.
 */
package com.jalvator.ads.adapter.a4g;

import java.util.ArrayList;
import java.util.List;

import g.b.a.strings.StringHelper;

public class AdErrorFilter {
    private static final List<String> ignoredErrors = new ArrayList<String>();
    private static final List<String> networkErrors = new ArrayList<String>();

    static {
        // The order of these calls sets match priority, so "network error", added first, wins over
        // any later pattern found in the same message.
        StringHelper.INSTANCE.addFourStrings((ArrayList) networkErrors, "network error", "no ads meet ecpm floor", "no ad config", "error while connecting to ad server");
        StringHelper.INSTANCE.addFourStrings((ArrayList) networkErrors, "java.net.unknownhostexception", "no fill", "internal error", "unable to obtain a javascriptengine");
        StringHelper.INSTANCE.addFourStrings((ArrayList) networkErrors, "java.net.sockettimeoutexception", "java.net.connectexception", "error building request url", "java.net.socketexception");
        StringHelper.INSTANCE.addFourStrings((ArrayList) networkErrors, "received error http response code", "no network connection", "retrieve required value in native ad response failed", "javax.net.ssl.sslexception");
        StringHelper.INSTANCE.addFourStrings((ArrayList) networkErrors, "unable to parse serverresponse", "error connecting to ad server", "javax.net.ssl.sslhandshakeexception", "javax.net.ssl.sslprotocolexception");
        AdErrorFilter.networkErrors.add("admob no msg");
        AdErrorFilter.networkErrors.add("ad unit doesn't match format");
        AdErrorFilter.ignoredErrors.add("timeout");
        AdErrorFilter.ignoredErrors.add("the ad can not be shown when app is not in foreground");
    }

    /**
     * Returns the first network pattern contained in message, in insertion order, or null if none
     * matches. A null message throws NullPointerException.
     */
    public static String matchNetworkError(final String message) {
        for (final String next : networkErrors) {
            // contains is case-sensitive and every pattern is lowercase, so "AdMob no msg" matches
            // "admob no msg" only if the caller lowercases the message first.
            if (message.contains(next)) {
                return next;
            }
        }
        return null;
    }
}
