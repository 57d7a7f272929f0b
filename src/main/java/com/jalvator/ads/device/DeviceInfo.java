/*
 * Static device facts for ad reports: the network operator string, the SIM mcc and mnc, and the
 * system locale. mcc and mnc read 0 until loadSimInfo is called with a context, and ClickAction
 * reads them through the getters.
 */
package com.jalvator.ads.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
    private static String networkOperator = ""; //运营商
    private static int mcc = 0;
    private static int mnc = 0;


    /**
     * 获取运营商标识
     * <p>
     * 结果在首次获取后被缓存，SIM 切换后返回的数据可能是过期的。
     */
    public static String getNetworkOperator(Context context) {
        if (TextUtils.isEmpty(networkOperator)) {
            // A null context throws NullPointerException here; an empty operator result is not
            // kept as a cache hit, so the service is queried again on the next call.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkOperator = telephonyManager.getNetworkOperator();
        }

        return networkOperator;
    }

    public static int getMcc() {
        return mcc;
    }

    public static int getMnc() {
        return mnc;
    }

    public static Locale getLocale() {
        // Uses the system-wide Resources, so the result is the device locale rather than any
        // per-app override.
        Configuration config = Resources.getSystem().getConfiguration();

        Locale sysLocale = null;
        int version = Build.VERSION.SDK_INT;
        // API 24 and later take the first entry of the locale list; older releases use the single
        // deprecated locale field.
        if (version >= Build.VERSION_CODES.N) {
            sysLocale = config.getLocales().get(0);
        } else {
            sysLocale = config.locale;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            if (localeList.size() > 0) {
                sysLocale = localeList.get(0);
            }
        }
        return sysLocale;
    }

    public static void loadSimInfo(Context context) {
        try {
            Configuration config = context.getResources().getConfiguration();

            // Taken from the app's resource Configuration, where 0 means undefined; an exception
            // leaves the previous values.
            mcc = config.mcc;
            mnc = config.mnc;

            if (mnc == Configuration.MNC_ZERO) {
                // MNC_ZERO 表示 mnc 为 0
                mnc = 0;
            }

        } catch (Exception e) {
        }
    }
}
