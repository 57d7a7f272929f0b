/*
 * Maps the active network reported by ConnectivityManager to NetworkType. No network, or one that
 * is not connected, gives NONE. Ethernet and Wi-Fi are named directly. Mobile connections are
 * bucketed by radio subtype into 5G, 4G, 3G or 2G, and anything else gives UNKNOWN. getNetworkType
 * turns the result into a lower-case label. Any exception during the lookup yields UNKNOWN instead
 * of propagating.
 */
package com.jalvator.ads.ad.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Current connection of the device, as the bid request and the device report describe it.
 */
public class NetWorkTypeUtils {

    /**
     * The order is relied on by BidS2SManager, which maps positions to connection type codes.
     */
    public enum NetworkType {
        /**
         * NONE means no connected network. UNKNOWN means a connected network that could not be
         * classified, or a failed lookup.
         */
        ETHERNET, WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, UNKNOWN, NONE
    }

    /**
     * The annotation only silences lint. At run time a missing network-state permission raises
     * SecurityException, which the catch turns into UNKNOWN.
     */
    @SuppressLint("MissingPermission")
    public static NetworkType getNetWorkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service gives null info, which is treated as NONE.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that is active but not yet connected, such as one still connecting, counts
            // as NONE.
            if (info == null || !info.isConnected()) {
                return NetworkType.NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NetworkType.ETHERNET;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
            // Other connection types, such as Bluetooth, are UNKNOWN without their subtype being
            // checked.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NetworkType.UNKNOWN;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN, LTE service carried over WLAN, is counted as 4G.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NetworkType.NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NetworkType.NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NetworkType.NETWORK_2G;
                // Subtypes not named here, including NETWORK_TYPE_UNKNOWN, fall back to UNKNOWN.
                default:
                    return NetworkType.UNKNOWN;
            }
        } catch (Throwable e) {
            return NetworkType.UNKNOWN;
        }
    }

    /**
     * The same as text: "wifi", "4g", "none" ...
     */
    public static String getNetworkType(Context context) {
        // For example, an LTE link gives NETWORK_4G and then "4g". The default branch covers
        // UNKNOWN.
        switch (getNetWorkType(context)) {
            case ETHERNET:
                return "ethernet";
            case WIFI:
                return "wifi";
            case NETWORK_5G:
                return "5g";
            case NETWORK_4G:
                return "4g";
            case NETWORK_3G:
                return "3g";
            case NETWORK_2G:
                return "2g";
            case NONE:
                return "none";
            default:
                return "unknown";
        }
    }
}
