/*
 * Wraps a JSON array of events in a signed envelope. buildBody takes a fresh time and a
 * 16-character nonce, collects device properties, signs a concatenation of these values with the
 * platform key, and returns the envelope as a JSON string. Each call overwrites the stored
 * timestamp, nonce, sign and properties, so these fields describe the last body built.
 */
package com.jalvator.ads.report;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import g.b.a.strings.StringHelper;

public class RequestBuilder {
    private static final String TAG = "b";

    private final int platformId;
    private final String platformKey;
    private long timestamp;
    private String nonce;
    private String sign;
    private DeviceProperties property;


    public RequestBuilder() {
        AdManager.getInstance().getContext();
        platformId = AdManager.getInstance().getPlatformId();
        platformKey = AdManager.getInstance().getPlatformKey();
    }

    public String buildBody(JsonArray jsonArray) {
        this.timestamp = System.currentTimeMillis();
        this.nonce = AdDataUtil.randomString(16);

        property = new DeviceProperties();

        // The parts are joined in alphabetical key order with no separators. For example,
        // "app_id=7nonce_str=...property={...}sign_type=md5source=1timestamp=1700000000000" is
        // followed directly by the platform key.
        StringBuilder sb = StringHelper.INSTANCE.newBuilderFromString("app_id=")
                .append(platformId)
                .append("nonce_str=")
                .append(nonce)
                .append("property={")
                .append(property.toString())
                .append("}")
                .append("sign_type=")
                .append("md5")
                .append("source=")
                .append("1")
                .append("timestamp=")
                .append(timestamp)
                .append(platformKey);

        sign = "";

        {
            try {
                // 签名为 MD5 的小写十六进制
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] digest = md5.digest(sb.toString().getBytes());
                String tempStr = "";
                for (int i = 0; i < digest.length; i++) {
                    // Each byte is ORed with 0x100 so its hex text always has three digits, and
                    // the first digit is dropped to keep any leading zero; byte 0x0A gives "10a"
                    // and then "0a".
                    tempStr = (Integer.toHexString(digest[i] & 0xff | 0x100).substring(1, 3));
                    sign += tempStr;
                }
            } catch (NoSuchAlgorithmException e1) {
                // If MD5 is unavailable, sign stays empty and the body is still built.
                e1.printStackTrace();
            }
        }

        AdLog.e(TAG, "setSign MD5 = " + sign);

        JsonObject request = new JsonObject();
        // Numeric values are sent as strings, matching the text they had in the signed string.
        request.addProperty("app_id", String.valueOf(platformId));
        request.addProperty("timestamp", String.valueOf(timestamp));
        request.addProperty("source", String.valueOf(1));
        request.addProperty("nonce_str", this.nonce);
        request.add("data", jsonArray);
        request.add("property", property.toJsonObject());

        request.addProperty("sign_type", "md5");
        request.addProperty("sign", sign);

        String body = request.toString();

        if( AdDataUtil.isAdEnabled()) {
            AdLog.e(TAG, "getBody = " + body);
        }
        return body;
    }
}
