/*
 * Builds a one-element install payload carrying device brand, model, OS release, language,
 * channel, memory and MCC/MNC. Sending is gated on a stored registration time, which is written
 * once a send succeeds.
 */
package com.syvitia.libs.statistics.events;

import android.content.Context;
import android.os.Build;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.BaseEvent;
import com.syvitia.libs.statistics.IggAgent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;

/**
 * The install report: sent, with retries, until it succeeds once for this install.
 */
public class RegisterEvent extends BaseEvent {

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        JsonObject json = new JsonObject();
        // Any exception while filling the object is printed and swallowed. payload.add is the last
        // step of the try, so a failure returns an empty array rather than a partial event.
        try {
            json.addProperty("event", "install");
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            json.addProperty("brand", Build.BRAND);
            json.addProperty("model", Build.MODEL);
            json.addProperty("os_version", Build.VERSION.RELEASE);
            json.addProperty("language", IggAgent.getLanguage(context));
            json.addProperty("channel", IggAgent.getChannel(context));
            json.addProperty("memory", IggAgent.getMemory(context));
            BaseEvent.putMccMnc(context, json);
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected boolean canSend(Context context) {
        // Sending is allowed only while SA_REGISTER_TIME is still at its 0 default. onSuccess
        // writes the current time, so after one success canSend stays false.
        return SpanUtil.getLong(context, "SA_REGISTER_TIME", 0L) == 0L;
    }

    @Override
    protected void onSuccess(Context context) {
        SpanUtil.putLong(context, "SA_REGISTER_TIME", System.currentTimeMillis());
    }

    @Override
    public void reportError(Context context, String errorMsg) {
    }
}
