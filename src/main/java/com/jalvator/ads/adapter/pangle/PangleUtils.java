/*
 * Static helpers for the Pangle adapters. One turns a mediation platform id into the network name
 * sent with bid loss reports. The other matches an error message against a fixed list of lowercase
 * phrases, filled once in the static initializer and only read afterwards.
 */
package com.jalvator.ads.adapter.pangle;

import com.jalvator.ads.device.AdDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PangleUtils {
    public static String getNetworkName(int networkId) {
        // Starts from AdDataUtil's name for the id. The switch overrides it for ids 4, 7, 9, 11,
        // 15 and 20 with short lowercase names, and 9 and 20 share one name. Any other id, such as
        // 3, keeps AdDataUtil's result.
        String networkName = AdDataUtil.getPlatformName(networkId);
        switch (networkId) {
            case 4:
                networkName = "admob";
                break;
            case 7:
                networkName = "is";
                break;
            case 9:
            case 20:
                networkName = "applovin";
                break;
            case 11:
                networkName = "fan";
                break;
            case 15:
                networkName = "tapjoy";
                break;
            default:
                break;
        }
        return networkName;
    }
    /**
     * Order matters: findErrorKeyword returns the first entry contained in the message, so an
     * earlier phrase wins when several match.
     */
    private static final List<String> errorKeywords;

    static {
        new ArrayList<>();
        errorKeywords = new ArrayList<>();
        // Every entry is lowercase and String.contains is case-sensitive, so only messages already
        // in lowercase can match.
        Collections.addAll(errorKeywords,
                "the fill rate for this placement was restricted temporarily due to the low cpr",
                "the bid price was lower than the floor price",
                "unable to resolve host",
                "timeout");

        Collections.addAll(errorKeywords,
                "the country/region is currently not supported by pangle",
                "the number of returned ads was reduced due to the overwhelming stress on the server side. sporadic occurrences of this error are normal",
                "request was not filled",
                "failed to connect to");

        Collections.addAll(errorKeywords,
                "unable to parse tls packet header",
                "read timed out",
                "java.net.connectexception",
                "java.net.unknownhostexception");

        Collections.addAll(errorKeywords,
                "javax.net.ssl.sslhandshakeexception",
                "prohibit requesting ads",
                "connection reset",
                "hostname api16-access-gcp.pangle-b.io");

        Collections.addAll(errorKeywords,
                "hostname api16-access-sg.pangle.io not verified",
                "ssl handshake timed out",
                "connection closed",
                "java.security.cert.certpathvalidatorexception");

        Collections.addAll(errorKeywords,
                "internal service error",
                "invalid ad slot id",
                "internal server error",
                "unexpected end of stream on connection");

        errorKeywords.add("gateway time-out");
        errorKeywords.add("mismatch of ad slot id and app id or lack of app id");
    }

    /**
     * Returns the first keyword that is a substring of msg, or null if there is none. msg must not
     * be null, since contains is called on it. For example, "java.net.unknownhostexception: unable
     * to resolve host x" returns "unable to resolve host", because that entry comes before the
     * exception name.
     */
    public static String findErrorKeyword(String msg) {
        for (String keyword : errorKeywords) {
            if (msg.contains(keyword)) {
                return keyword;
            }
        }
        return null;
    }
}
