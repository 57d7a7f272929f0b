/*
 * Base for uploadable events. Subclasses build a JsonArray payload, decide whether it may be sent,
 * and react to success or failure. start checks canSend and sends now or after getDelay. send
 * builds the payload once through IggAgent's intercept, posts it with SpanUtil.postEvents, and
 * maps the server's code field to onSuccess or onFailure. onFailure reports the error and, when
 * shouldRetry allows, schedules another send with growing delays. payload and retryCount persist
 * on the instance between attempts.
 */
package com.syvitia.libs.statistics;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RestrictTo;

import app.flags.StatusFlags;
import app.device.core.util.log.LogConfig;
import app.network.HttpHelper;
import app.device.info.AppUtils;
import app.device.info.DeviceUtils;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class BaseEvent {

    /**
     * Retry delays in milliseconds for the first five retries.
     */
    static final int[] shortRetryDelays = new int[]{1000, 2000, 5000, 15000, 30000}; // 1s ~ 30s
    /**
     * Bounds for later retries: each picks a random delay between two neighbouring entries, so
     * four entries give three intervals.
     */
    static final int[] longRetryDelays = new int[]{60000, 300000, 900000, 1800000}; // 1min ~ 30min
    /**
     * Index 3 has no upper neighbour, so lower-bound indexes must stay below it.
     */
    static final int longRetryMaxIndex = longRetryDelays.length - 1;
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Version code sent with the payload; -1 means it has not been looked up yet, and the first
     * send fills it from AppUtils.
     */
    protected int version = -1;
    /**
     * Number of retries scheduled so far; it indexes the delay tables.
     */
    protected int retryCount = 0;
    /**
     * Cached after the first build, so retries resend the same data without rebuilding or
     * re-intercepting it.
     */
    protected JsonArray payload;

    /**
     * Both codes default to 0 if reading the configuration fails, for example with a null context.
     * 0xFFFF is Configuration.MNC_ZERO, a network code of zero, and is written as 0.
     */
    public static void putMccMnc(Context context, JsonObject json) {
        int mcc = 0;
        int mnc = 0;
        try {
            Configuration configuration = context.getResources().getConfiguration();
            mcc = configuration.mcc;
            mnc = configuration.mnc;
            if (mnc == 0xFFFF) {
                mnc = 0;
            }
        } catch (Throwable e) {
        }
        json.addProperty("mcc", mcc);
        json.addProperty("mnc", mnc);
    }

    private void send(final Context context) {
        try {
            // A null result from buildPayload or from intercept leads to DataNull, which onFailure
            // never retries.
            JsonArray payload = this.payload != null ? this.payload : IggAgent.getInstance().intercept(this, this.buildPayload(context));
            this.payload = payload;

            if (payload == null) {

                this.onFailure(context, "DataNull", !HttpHelper.isNetworkAvailable(context));
                return;
            }
            // A null context skips the network check and goes straight to posting.
            if (context != null && !HttpHelper.isNetworkAvailable(context)) {


                this.onFailure(context, "NetWorkError", true);
                return;
            }

            final JsonArray requestPayload = payload;

            this.logState("start", requestPayload, context);

            if (version == -1) {
                version = AppUtils.getVersionCode(context);
            }


            // The post is asynchronous; an IOException counts as a normal failure, not a missing
            // network, so it may be retried.
            SpanUtil.postEvents(context, requestPayload, getChannel(context), version, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    if (StatusFlags.enabled) {
                        Log.e("BaseEvent", "onResponse onFailure");
                        e.printStackTrace();
                    }

                    BaseEvent.this.onFailure(context, e.getMessage(), false);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    ResponseBody rb = response.body();
                    try {
                        // The body must be a JSON object with an integer code. 0 means success and
                        // anything else means ResponeError. A null body or a parse error is caught
                        // and also becomes ResponeError.
                        String mStr = rb.string();


                        JSONObject jsonObject = new JSONObject(mStr);
                        int code = jsonObject.getInt("code");

                        if (code == 0) {
                            BaseEvent.this.logState("success", requestPayload, context);
                            BaseEvent.this.onSuccess(context);

                            if (StatusFlags.enabled) {
                                int size = requestPayload.size();
                            }


                        } else {
                            BaseEvent.this.onFailure(context, "ResponeError", false);
                            if (StatusFlags.enabled) {
                                Log.e("BaseEvent", "onResponse onFailure:" + requestPayload.size());
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        BaseEvent.this.onFailure(context, "ResponeError", false);
                        if (StatusFlags.enabled) {
                            Log.e("BaseEvent", "onResponse onFailure By catch");
                        }
                    }

                }
            });


        } catch (Throwable e) {
            e.printStackTrace();

            // Any exception before the post is handed to onFailure with its message.
            this.onFailure(context, e.getMessage(), false);

        }


    }

    protected String getChannel(Context context) {
        return IggAgent.getUrl(context);
    }

    /**
     * Default handling: logs, calls reportError, then retries unless shouldRetry is false, there
     * is no payload, or the error is DataNull.
     */
    protected void onFailure(final Context context, String errorMsg, boolean notNet) {

        this.logState(notNet ? "notNet" : "fail", this.payload, context);
        this.reportError(context, errorMsg);

        if (shouldRetry() && payload != null && !"DataNull".equals(errorMsg)) {
            this.scheduleRetry(context, notNet);
        }

    }

    protected boolean isDeviceIdEmpty(Context context) {
        return TextUtils.isEmpty(DeviceUtils.getDeviceId(context));
    }


    protected abstract JsonArray buildPayload(Context context);


    protected abstract void onSuccess(Context context);

    /**
     * Has the shape of a bolts continuation; the task argument is ignored.
     */
    public Object execute(Context context, bolts.Task task) {

        this.send(context);
        return null;
    }

    protected void logState(String action, JsonArray params, Context context) {
        int level = LogConfig.level;
    }

    protected abstract boolean canSend(Context context);

    /**
     * Exceptions from canSend count as false. Returns true when a send happened or was scheduled
     * through EventFlushContinuation, and false otherwise.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    final boolean start(final Context context) {
        boolean canSend = false;
        try {
            canSend = canSend(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (canSend) {
            final long delay = getDelay();
            if (delay == 0) {
                this.send(context);
            } else {
                bolts.Task.delay(delay).continueWith(new EventFlushContinuation(this, context));
            }
            return true;
        }
        return false;
    }

    /**
     * Failures caused by a missing network are not retried here. Otherwise the current retryCount
     * picks the delay and is then incremented; a delay of -1 ends retrying. Resends run on the UI
     * thread.
     */
    protected void scheduleRetry(final Context context, boolean notNet) {
        if (!notNet) {
            final int index = retryCount++;
            int delay = nextRetryDelay(index);
            if (delay > -1) {

                bolts.Task.delay(delay).continueWith(new EventSendContinuation(this, context), bolts.Task.UI_THREAD_EXECUTOR, null);
            }
        }
    }

    /**
     * Negative counts are treated as 0. Counts 0 to 4 give 1000 to 30000 ms. Count 5 gives a
     * random value in [60000, 300000), count 6 one in [300000, 900000), and count 7 one in
     * [900000, 1800000). Count 8 or more gives -1, so at most eight retries follow the first
     * attempt.
     */
    protected int nextRetryDelay(int retryCount) {
        int index = Math.max(0, retryCount);

        if (index < shortRetryDelays.length) {
            return shortRetryDelays[index];
        } else {
            index -= shortRetryDelays.length;
            if (index < longRetryMaxIndex) {
                // For example count 6 gives index 1, min 300000 and max 900000.
                int min = longRetryDelays[index];
                int max = longRetryDelays[index + 1];
                //随机延迟，但保持在指定的区间内
                return random.nextInt(max - min) + min;
            } else {
                //重试次数过多，放弃
                return -1;
            }
        }
    }

    protected boolean shouldRetry() {
        return true;
    }

    protected long getDelay() {
        return 0;
    }

    public abstract void reportError(Context context, String errorMsg);
}
