/*
 * Converts AdMob paid-event values into AdResponse records and derives a hashed device id.
 * buildAdRevenue maps the SDK precision type to a local code and scales the micros value.
 * getDeviceId hashes ANDROID_ID with md5 and caches the uppercase result in a static field that
 * all calls share.
 */
package com.jalvator.ads.adapter.admob;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdValue.PrecisionType;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

import java.math.BigDecimal;
import java.security.MessageDigest;

public class AdmobUtil {
    public static AdResponse buildAdRevenue(int adType, AdValue adValue){
        int precisionType = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        AdLog.e("AdSDKLog", "precisionType:"+precisionType + "|valueMicros:"+ valueMicros + "|currencyCode:"+ currencyCode);
        int precisionTypeInt = 0;
        // Precise maps to 1, estimated to 2 and publisher-provided to 3; unknown and any other
        // value stay 0.
        switch (precisionType) {
            case PrecisionType.ESTIMATED:
                precisionTypeInt = 2;
                break;
            case PrecisionType.PUBLISHER_PROVIDED:
                precisionTypeInt = 3;
                break;
            case PrecisionType.PRECISE:
                precisionTypeInt = 1;
                break;
            case PrecisionType.UNKNOWN:
                precisionTypeInt = 0;
                break;
            default:
                break;
        }
        // Divides micros by 1000, kept to three places and rounded half up: 1234567 micros gives
        // 1234.567, and 1500 gives 1.5.
        BigDecimal usevalueMicros = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);

        return new AdResponse(usevalueMicros.doubleValue(),currencyCode,precisionTypeInt,"admob",adType);
    }

    private static String cachedAndroidId;
    /**
     * Hex-encodes the MD5 digest of the default-charset bytes as two lowercase digits per byte,
     * padding bytes below 16 with a zero, so 0x0a becomes "0a". Returns an empty string if MD5 is
     * unavailable.
     */
    private static String md5(String input) {
        MessageDigest md5 = null;

        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return "";
        }
        byte[] byteArray = md5.digest(input.getBytes());

        StringBuilder md5StrBuff = new StringBuilder(40);
        for (byte element : byteArray) {
            int num = element & 0XFF;
            if (num >> 4 == 0)
                md5StrBuff.append("0").append(Integer.toHexString(num));
            else
                md5StrBuff.append(Integer.toHexString(num));
        }
        return md5StrBuff.toString();
    }

    public static String getDeviceId(Context context) {
        String result;
        try {
            // The hash is computed only while the cache is empty. A null ANDROID_ID makes md5
            // throw, and the catch then returns the cache, which may still be null.
            if (TextUtils.isEmpty(cachedAndroidId)) {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                cachedAndroidId = md5(android_id).toUpperCase();
            }
            result = cachedAndroidId;
        } catch (Throwable e) {
            e.printStackTrace();
            result = cachedAndroidId;
        }
        return result;
    }
}
