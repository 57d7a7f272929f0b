/*
 * Estimates server time from the Date header of responses passing through an OkHttp chain, and
 * lets callers read a corrected clock. intercept keeps an offset against the monotonic clock,
 * taken from the fastest round trip seen so far. getCorrectedTime compares the device clock with
 * that estimate and returns one of the two.
 */
package com.syvitia.libs.statistics;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpDate;
import okhttp3.internal.http.RealInterceptorChain;

public class ServerTimeInterceptor implements Interceptor {
    private static final ServerTimeInterceptor INSTANCE = new ServerTimeInterceptor();
    private boolean hasServerTime;
    /**
     * Server time minus elapsedRealtime at the sample. Adding the current elapsedRealtime gives
     * the server clock even after the device clock is changed.
     */
    private long timeOffset;
    /**
     * Round trip of the sample in use. It is Long.MAX_VALUE before the first sample, so any
     * response can set it.
     */
    private volatile long minLatency = Long.MAX_VALUE;

    public static ServerTimeInterceptor getInstance() {
        return INSTANCE;
    }

    public static long getCorrectedTime() {
        ServerTimeInterceptor instance = INSTANCE;
        synchronized (instance) {
            long correctedTime = System.currentTimeMillis();
            if (instance.hasServerTime) {
                long serverNow = instance.timeOffset + SystemClock.elapsedRealtime();
                long minLatency = instance.minLatency;
                boolean flag = false;
                // The device clock is kept when it lies between serverNow and serverNow +
                // minLatency/3. With a 300 ms sample, a clock 0 to 100 ms ahead is kept, while one
                // behind, or more than 100 ms ahead, gives serverNow.
                if (minLatency != Long.MAX_VALUE && (correctedTime < serverNow || correctedTime > serverNow + minLatency / 3L)) {
                    flag = true;
                }
                if (flag) {
                    return serverNow;
                }
            }
            return correctedTime;
        }
    }

    private ServerTimeInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        long startTime = SystemClock.elapsedRealtime();
        Response response = realChain.proceed(request);
        long latency = SystemClock.elapsedRealtime() - startTime;
        Headers headers = response.headers();
        // Only a round trip faster than the current sample replaces it, since a shorter trip
        // bounds the Date header's delay more tightly.
        if (headers != null && latency < minLatency) {
            // A missing or unparsable header leaves the stored sample as it was, and the response
            // is returned unchanged.
            try {
                String date = headers.get("Date");
                if (!TextUtils.isEmpty(date)) {
                    Date serverDate = HttpDate.parse(date);
                    if (serverDate != null) {
                        long serverTime = serverDate.getTime();
                        synchronized (this) {
                            timeOffset = serverTime - SystemClock.elapsedRealtime();
                            hasServerTime = true;
                        }
                        minLatency = latency;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return response;
    }
}
