/*
 * Builds a request signature over a sorted parameter map. The constructor writes a device JSON
 * blob, a millisecond timestamp and a 10-character random nonce into the caller's map, then merges
 * the provider's extra parameters. It joins the key=value pairs in TreeMap key order with "&",
 * appends "key=" and the app key, and stores the upper-case MD5 of that text. If any step throws,
 * the exception is printed and the fields not yet set stay null or 0.
 */
package com.cylerix.android.keepbooster.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.flags.StatusFlags;
import app.device.info.AppUtils;
import app.device.info.DeviceUtils;
import com.jalvator.ads.device.AdDataUtil;
import org.json.JSONObject;

public class SignedParams {

    private String sign;

    private String nonce;

    private String base;

    private long timestamp;

    public SignedParams(Context context, TreeMap<String, Object> map, String appKey, SignParamsProvider provider) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("os", 1);
            jsonObject.put("device_id", DeviceUtils.getDeviceId(context));
            jsonObject.put("user_id", 0);
            jsonObject.put("device_model", DeviceUtils.getDeviceModel());
            jsonObject.put("app_lang", "en");
            jsonObject.put("sys_lang", "en");
            jsonObject.put("app_version", AppUtils.getVersionCode(context));
            jsonObject.put("sys_version", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("channel", "");
            base = jsonObject.toString();
            timestamp = System.currentTimeMillis();
            nonce = AdDataUtil.randomString(10);

            // The caller's map is changed in place, so base, nonce and timestamp are both signed
            // and left in the map for the caller.
            map.put("base", base);
            map.put("nonce", nonce);
            map.put("timestamp", timestamp);

            if (provider != null) {
                Map<String, String> extraFiltrators = provider.getExtraParams();
                if (extraFiltrators != null) {
                    // Extra parameters overwrite entries that have the same key.
                    map.putAll(extraFiltrators);
                }
            }

            StringBuffer sb = new StringBuffer();
            // TreeMap iterates in ascending key order, so keys a, base, nonce and timestamp join
            // as "a=..&base=..&nonce=..&timestamp=..&key=K".
            Iterator<Map.Entry<String, Object>> iterable = map.entrySet().iterator();
            while (iterable.hasNext()) {
                Map.Entry<String, Object> entry = iterable.next();
                String key = entry.getKey();
                Object value = entry.getValue();

                // "content" is always left out of the signed text, as are the keys the provider
                // rejects. An empty key is never skipped.
                if (!TextUtils.isEmpty(key)
                        && (key.equals("content")
                        || (provider != null && provider.shouldSkipKey(key)))) {
                    continue;
                }

                sb.append(key).append("=").append(value).append("&");
            }
            // The app key is part of the hashed text but is never put in the map.
            sb.append("key").append("=").append(appKey);
            if (StatusFlags.enabled) {
                String toSign = sb.toString();
            }
            sign = AdDataUtil.md5(sb.toString()).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public String getBase() {
        return base;
    }

    public String getSign() {
        return sign;
    }

}
