/*
 * Converts a paid-event AdValue and an optional ResponseInfo into an AdResponse, and derives a
 * cached uppercase MD5 hex string of the device's ANDROID_ID. The AdResponse carries a scaled
 * value, a remapped precision code and a platform label. toAdRevenue keeps no state. getDeviceId
 * stores its result in a static field, so later calls return it without reading settings again.
 */
package com.jalvator.ads.adapter.a4g;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

import java.math.BigDecimal;
import java.security.MessageDigest;

public class AdUtils {
    public static AdResponse toAdRevenue(int impressionDataSource, AdValue adValue, ResponseInfo responseInfo) {
        int precision = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        AdLog.e("AdSDKLog", "precisionType:" + precision + "|valueMicros:" + valueMicros + "|currencyCode:" + currencyCode);
        // Precision types map to this module's codes: unknown 0, precise 1, estimated 2,
        // publisher-provided 3. Any other value keeps 0.
        int reportedPrecision = 0;
        switch (precision) {
            case AdValue.PrecisionType.UNKNOWN:
                reportedPrecision = 0;
                break;
            case AdValue.PrecisionType.ESTIMATED:
                reportedPrecision = 2;
                break;
            case AdValue.PrecisionType.PUBLISHER_PROVIDED:
                reportedPrecision = 3;
                break;
            case AdValue.PrecisionType.PRECISE:
                reportedPrecision = 1;
                break;
            default:
                break;
        }
        BigDecimal bigDecimal = new BigDecimal(valueMicros);
        BigDecimal micros = new BigDecimal(1000);
        // valueMicros is divided by 1000 and kept to three decimals with half-up rounding. For
        // example, 1234567 gives 1234.567 and 1500 gives 1.5.
        double value = bigDecimal.divide(micros, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
        String platform = "";


        // With no responseInfo the platform stays empty.
        if (null != responseInfo) {
            String adapterClassName = responseInfo.getMediationAdapterClassName();
            // Without a known network match the adapter class name itself is reported.
            platform = adapterClassName;
            // Matching uses the lowercased class name and the first hit wins, in the order
            // facebook, applovin, admob, pangle, mopub. A name containing both "applovin" and
            // "admob" is labelled applovin.
            if (adapterClassName != null && !TextUtils.isEmpty(adapterClassName)) {
                if (adapterClassName.toLowerCase().contains("facebook")) {
                    platform = "facebook";
                } else if (adapterClassName.toLowerCase().contains("applovin")) {
                    platform = "applovin";
                } else if (adapterClassName.toLowerCase().contains("admob")) {
                    platform = "admob";
                } else if (adapterClassName.toLowerCase().contains("pangle")) {
                    platform = "pangle";
                } else if (adapterClassName.toLowerCase().contains("mopub")) {
                    platform = "mopub";
                }
            }
        }
        return new AdResponse(value, currencyCode, reportedPrecision, platform,impressionDataSource);
    }

    /**
     * Shared by every caller in the process. It holds the hashed device id after the first lookup
     * that yields a non-empty hash.
     */
    private static String deviceIdCache;

    /**
     * Produces 32 lowercase hex characters, two per digest byte, from the default-charset bytes of
     * input. It returns an empty string if the MD5 algorithm cannot be obtained.
     */
    private static String md5(String input) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return "";
        }
        byte[] digest = md5.digest(input.getBytes());
        StringBuilder strBuf = new StringBuilder(40);
        for (byte b : digest) {
            // A byte whose high nibble is zero would print as one hex digit, so a leading 0 is
            // added. For example, 0x0a becomes "0a", which keeps the output at a fixed length.
            if (((int) b & 0xff) >> 4 == 0) {
                strBuf.append("0").append(Integer.toHexString((int) b & 0xff));
            } else {
                strBuf.append(Integer.toHexString((int) b & 0xff));
            }
        }

        return strBuf.toString();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        try {
            // Any non-empty cached value is returned directly. A null or empty cache triggers a
            // new lookup, so an empty hash from a failed md5 is retried on the next call.
            if (!TextUtils.isEmpty(deviceIdCache)) {
                return deviceIdCache;
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // If anything here throws, the cache keeps its previous value, which is null before
            // the first success, and that value is returned.
            deviceIdCache = md5(androidId).toUpperCase();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return deviceIdCache;
    }
}
