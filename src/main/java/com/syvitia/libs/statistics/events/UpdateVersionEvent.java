/*
 * Builds a one-element update_version payload with the app version code, the OS version and a
 * server-corrected timestamp. As a OneShotEvent, it overrides neither canSend nor onSuccess here.
 */
package com.syvitia.libs.statistics.events;

import android.content.Context;
import android.os.Build;

import app.device.info.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.OneShotEvent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

/**
 * Queued when the app version or the system version differs from the one last recorded.
 */
public class UpdateVersionEvent extends OneShotEvent {

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        JsonObject json = new JsonObject();
        try {
            json.addProperty("event", "update_version");
            json.addProperty("app_version", AppUtils.getVersionCode(context));
            // SDK_INT and RELEASE are joined as text with no separator, so API 34 with release
            // "14" gives "3414".
            json.addProperty("os_version", Build.VERSION.SDK_INT + Build.VERSION.RELEASE);
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }
}
