/*
 * Tracks ad revenue and interstitial show counts for about 24 hours after the first call, and logs
 * analytics events when thresholds are reached. trackAdRevenue saves the first-call time and
 * counts interstitial shows. It adds each show's revenue to a running total and checks only the
 * highest tier reached. Each reportValue helper logs its event at most once, guarded by a stored
 * boolean. All state lives in shared preferences, so it persists across restarts.
 */
package com.jalvator.ads.uac;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.device.AdDataUtil;

public class UacHelper {
    /**
     * Logs Ad_Earn_0_015 only the first time; returns true when it logged now and false when the
     * flag was already set.
     */
    private static boolean reportValue015(Context context) {
        if (!SpanUtil.getBoolean(context, "uac_helper_value015_reported", false)) {
            SpanUtil.putBoolean(context, "uac_helper_value015_reported", true);
            AdLog.d("UAC_HELPER", "#价值上报#，>= 0.015：Ad_Earn_0_015");
            AdDataUtil.logEvent("Ad_Earn_0_015");
            return true;
        } else {
            AdLog.d("UAC_HELPER", "#价值上报#，>= 0.015：不上报（已报）");
            return false;
        }
    }

    /**
     * Same once-only pattern as reportValue015, with its own flag and event.
     */
    private static boolean reportValue020(Context context) {
        if (!SpanUtil.getBoolean(context, "uac_helper_value020_reported", false)) {
            SpanUtil.putBoolean(context, "uac_helper_value020_reported", true);
            AdLog.d("UAC_HELPER", "#价值上报#，>= 0.02：Ad_Earn_0_020");
            AdDataUtil.logEvent("Ad_Earn_0_020");
            return true;
        } else {
            AdLog.d("UAC_HELPER", "#价值上报#，>= 0.02：不上报（已报）");
        }
        return false;
    }

    /**
     * Same once-only pattern, for the 0.1 tier.
     */
    private static boolean reportValue100(Context context) {
        if (!SpanUtil.getBoolean(context, "uac_helper_value100_reported", false)) {
            SpanUtil.putBoolean(context, "uac_helper_value100_reported", true);
            AdLog.d("UAC_HELPER", "#价值上报#，>= 0.1：Ad_Earn_0_100");
            AdDataUtil.logEvent("Ad_Earn_0_100");
            return true;
        } else {
            AdLog.d("UAC_HELPER", "#价值上报#，>= 0.1：不上报（已报）");
        }
        return false;
    }


    public static void trackAdRevenue(int interstitial, double revenue) {
        Context context = AdManager.getInstance().getContext();
        // A stored value below zero, such as the default -1, means no first-call time has been
        // saved yet.
        long timestamp = SpanUtil.getLong(context, "uac_helper_install_timestamp", -1L);
        long TwentyFourHour = 24 * 60 * 60 * 1000L;
        boolean isTimeout;
        // The first call saves the current time as the start and counts as inside the window.
        if (timestamp < 0) {
            isTimeout = true;
            AdLog.d("UAC_HELPER", "#是否执行#，首次安装");
            SpanUtil.putLong(context, "uac_helper_install_timestamp", System.currentTimeMillis());
        } else {
            long diff = System.currentTimeMillis() - timestamp;
            // isTimeout stays true while at most 86,400,000 ms have passed; 25 hours after the
            // first call it is false and the method returns early.
            isTimeout = diff <= TwentyFourHour;
        }
        if (!isTimeout) {
            AdLog.d("UAC_HELPER", "#是否执行#，超过24H，不执行");
            return;
        }

        AdLog.d("UAC_HELPER", "#是否执行#，执行逻辑");
        boolean needReportValue = false;
        // ad type 2 is an interstitial
        if (2 == interstitial) {
            // The count only grows, and events fire only at exactly 5, 6 and 7, so each of those
            // logs once; the eighth and later shows log nothing.
            int interstitialShowCount = SpanUtil.getInteger(context, "uac_helper_inter_showtime", 0);
            interstitialShowCount += 1;
            SpanUtil.putInt(context, "uac_helper_inter_showtime", interstitialShowCount);
            AdLog.d("UAC_HELPER", "#插页#，加上这次共：" + interstitialShowCount);
            if (interstitialShowCount == 5) {
                AdLog.d("UAC_HELPER", "#插页上报#，5次：Ad_Insert_C_5");
                AdDataUtil.logEvent("Ad_Insert_C_5");
            } else if (interstitialShowCount == 6) {
                AdLog.d("UAC_HELPER", "#插页上报#，6次：Ad_Insert_C_6");
                AdDataUtil.logEvent("Ad_Insert_C_6");
            } else if (interstitialShowCount == 7) {
                AdLog.d("UAC_HELPER", "#插页上报#，7次：Ad_Insert_C_7");
                AdDataUtil.logEvent("Ad_Insert_C_7");
            }
        }
        SharedPreferences preferences = SpanUtil.getPreferences(context);
        float storedValue = preferences != null ? preferences.getFloat("uac_helper_user_value", 0) : 0;
        // Revenue is divided by 1000 before it is added, so 150 adds 0.15; the total is kept as a
        // float.
        double showValue = (revenue / 1000);
        float totalValue = (float) (storedValue + showValue);

        SharedPreferences sharedPreferences = SpanUtil.getPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putFloat("uac_helper_user_value", totalValue);
            edit.apply();
        }

        AdLog.d("UAC_HELPER", "#价值#，加上这次共：" + totalValue + "，本次：" + showValue);

        // Only the highest tier reached is checked. When its event logs now, the lower tiers are
        // logged too if they were not already, so a jump from 0 to 0.25 logs all four events at
        // once. If the top tier was already logged, the lower tiers are not checked on this call.
        if (totalValue >= 0.2) {
            boolean v200 = SpanUtil.getBoolean(context, "uac_helper_value200_reported", false);
            if (!v200) {
                SpanUtil.putBoolean(context, "uac_helper_value200_reported", true);
                needReportValue = true;
                AdLog.d("UAC_HELPER", "#价值上报#，>= 0.2：Ad_Earn_0_200");
                AdDataUtil.logEvent("Ad_Earn_0_200");
            } else {
                AdLog.d("UAC_HELPER", "#价值上报#，>= 0.2：不上报（已报）");
            }

            if (needReportValue) {
                reportValue100(context);
                reportValue020(context);
                reportValue015(context);
            }

        } else if (totalValue >= 0.1) {
            boolean v100 = reportValue100(context);
            if (v100) {
                reportValue020(context);
                reportValue015(context);
            }

        } else if (totalValue >= 0.02) {
            boolean v020 = reportValue020(context);
            if (v020) {
                reportValue015(context);
            }
        } else if (totalValue >= 0.015) {
            // 0.015 is the lowest tier; a total below it logs no value event.
            reportValue015(context);
        } else {
            AdLog.d("UAC_HELPER", "#价值上报#，< 0.015：不上报");
        }


    }

}
