/*
 * Builds a JSON description of the device and app once, in the constructor, and signs it with an
 * uppercase MD5 digest. The digest covers the JSON, a random nonce and the current time, with the
 * app key appended at the end. Callers read the results through the four getters. If any step
 * throws, the exception is printed, fields already assigned keep their values, and later ones stay
 * null or zero. Failed advertising-id and device-id lookups fall back to empty strings so the rest
 * of the request is still built.
 */
package com.jalvator.ads.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.device.AppVersion;
import com.jalvator.ads.device.DeviceInfo;
import com.jalvator.ads.runtime.EventTracker;
import com.jalvator.ads.runtime.tracker.TrackerProvider;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class SignedAdRequest {
    /**
     * The exact string that was signed; the signature only matches this text, so it must be sent
     * unchanged.
     */
    private String baseJson;
    private String sign;
    private String nonce;
    private long timestamp;

    public SignedAdRequest(Context context, String appKey, String appId) {

        try {
            JSONObject revJsonObj = new JSONObject();
            String deviceId = "";

            revJsonObj.put("v", 2);
            revJsonObj.put("app_id", appId);
            revJsonObj.put("os", 1);

            revJsonObj.put("brand", Build.BRAND.toLowerCase());
            revJsonObj.put("model", Build.MODEL);
            revJsonObj.put("lang", DeviceInfo.getLocale().getLanguage());
            revJsonObj.put("sdkvcode", 101251200);
            revJsonObj.put("sdkv", "1.25.12.0");
            revJsonObj.put("appvcode", AppVersion.getVersionCode(context));
            revJsonObj.put("appv", AppVersion.getVersionName(context));
            revJsonObj.put("osv", String.valueOf(Build.VERSION.SDK_INT));
            revJsonObj.put("bundle", context.getPackageName());
            revJsonObj.put("screen_width", AdDataUtil.getScreenWidth());
            revJsonObj.put("screen_height", AdDataUtil.getScreenHeight());
            revJsonObj.put("mccmnc", DeviceInfo.getNetworkOperator(context));
            // The advertising id lookup has its own try block, so a failure leaves "" and the
            // payload is still built and signed.
            String gaid = "";
            try {
                gaid = AdDataUtil.getCurrentAgent(context);
            } catch (Exception e) {

            }

            try {
                // With no tracker, or if the lookup throws, device_id stays the empty string set
                // at the top.
                EventTracker eventTracker = TrackerProvider.getInstance().getTracker();
                if (eventTracker != null) {
                    deviceId = eventTracker.getChannelId(context);
                }
            } catch (Exception e) {

            }

            revJsonObj.put("device_id", deviceId);

            revJsonObj.put("gaid", gaid);

            baseJson = revJsonObj.toString();

            // The timestamp and nonce are taken after the JSON is final and are stored in the
            // fields, so the getters return exactly the values that went into the signature.
            timestamp = System.currentTimeMillis();
            nonce = AdDataUtil.randomString(10);

            // TreeMap orders keys alphabetically, so the signed text is always
            // base=...&nonce=...&timestamp=...&key=appKey, e.g.
            // "base={...}&nonce=a1b2c3d4e5&timestamp=1700000000000&key=K".
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("base", baseJson);
            map.put("nonce", this.nonce);
            map.put("timestamp", this.timestamp);
            StringBuilder stringBuilder = new StringBuilder();

            Set<Map.Entry<String, Object>> set = map.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // content 字段不参与签名
                if (!TextUtils.isEmpty(key) && key.equals("content")) {
                    continue;
                }
                stringBuilder.append(key).append("=").append(value).append("&");
            }

            // The app key is appended last without a trailing '&' and never appears in the payload
            // itself.
            stringBuilder.append("key").append("=").append(appKey);
            String md5 = AdDataUtil.md5(stringBuilder.toString());
            // The digest text is upper-cased before it is stored.
            sign = md5.toUpperCase();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public String getBaseJson() { return baseJson; }

    public String getNonce() { return nonce; }

    public String getSign() { return sign; }

    public long getTimestamp() { return timestamp; }
}
