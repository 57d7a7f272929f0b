/*
 * Reports a keep-alive event for one hour number and records that hour in two bitmasks kept as
 * longs in PreferenceHelper. canSend sets the hour's bit in the pending mask and always lets the
 * event through. reportError clears that bit again, and onSuccess sets the same bit in the success
 * mask without touching the pending mask.
 */
package com.android.pelrivik.statistics.events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.BaseEvent;
import com.syvitia.libs.statistics.ServerTimeInterceptor;
import com.pelrivik.android.base.common.UserManager;
import com.pelrivik.android.base.utils.PreferenceHelper;

// Pending and success states are kept as one bit per hour
public class AliveEvent extends BaseEvent {
    /**
     * Used as the bit index in both masks. Java uses only the low six bits of a long shift count,
     * so only values 0 to 63 give distinct bits.
     */
    public int hourNum;

    public AliveEvent(int hourNum) {
        this.hourNum = hourNum;
    }

    @Override
    public void reportError(Context context, String error) {
        long pending = PreferenceHelper.getInstance().getLong("alive_report_hour_pending", 0L);
        // For hour 3 and pending 0b1010, the mask ~(1<<3) keeps every bit except bit 3, which
        // gives 0b0010.
        PreferenceHelper.getInstance().putLong("alive_report_hour_pending", (~(1L << this.hourNum)) & pending);
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        JsonArray payload = new JsonArray();
        JsonObject json = new JsonObject();
        try {
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            json.addProperty("register_time", UserManager.getRegisterTime());
            json.addProperty("hour_num", this.hourNum);
            json.addProperty("event", "user_keep_alive");
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected boolean canSend(Context context) {
        long pending = PreferenceHelper.getInstance().getLong("alive_report_hour_pending", 0L);
        PreferenceHelper.getInstance().putLong("alive_report_hour_pending", (1L << this.hourNum) | pending);
        return true;
    }

    @Override
    protected void onSuccess(Context context) {
        long success = PreferenceHelper.getInstance().getLong("alive_report_hour_success", 0L);
        PreferenceHelper.getInstance().putLong("alive_report_hour_success", (1L << this.hourNum) | success);
    }
}
