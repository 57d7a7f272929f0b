/*
 * Maps a raw error message to the first of a fixed set of lowercase keywords that the message
 * contains, which gives a short label for the error. The static block fills the list once, and
 * after that the list is only read.
 */
package com.jalvator.ads.adapter.facebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ErrorKeywordMatcher {

    private static final List<String> ERROR_KEYWORDS = new ArrayList<>();

    static {
        Collections.addAll(ERROR_KEYWORDS,
                "no fill",
                "java.net.sockettimeoutexception",
                "attempt to get length of null array",
                "response is null"
        );
        Collections.addAll(ERROR_KEYWORDS,
                "network error",
                "no network connection",
                "java.net.connectexception",
                "java.net.socketexception");

        Collections.addAll(ERROR_KEYWORDS,
                "java.net.unknownhostexception",
                "javax.net.ssl.sslexception",
                "javax.net.ssl.sslhandshakeexception",
                "javax.net.ssl.sslprotocolexception");
        Collections.addAll(ERROR_KEYWORDS,
                "this bid has already been used",
                "ad was re-loaded too frequently",
                "unknown error",
                "cache error");

        ERROR_KEYWORDS.add("failed to download a media");

    }

    /**
     * The scan runs in list order and returns the first hit, so list order decides ties. For
     * example, "cache error: unknown error" yields "unknown error" because that keyword is added
     * before "cache error". Matching is case-sensitive, so "Network Error" matches nothing and the
     * result is null.
     */
    public static String matchErrorKeyword(String errorMsg) {
        for (String errorKeyword : ERROR_KEYWORDS) {
            if (errorMsg.contains(errorKeyword)) {
                return errorKeyword;
            }
        }
        return null;
    }
}
