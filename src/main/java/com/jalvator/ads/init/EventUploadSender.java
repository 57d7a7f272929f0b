/*
 * Uploads a batch of event records. Each record's eventName text is parsed as a JSON object and
 * added to an array. RequestBuilder wraps the array into the request body, and HttpClientHolder
 * posts it gzipped with the app secret. Only a reply whose JSON has code 0 counts as success; a
 * parse error or a transport failure reports the whole batch as failed. upload returns the built
 * body immediately, before the reply arrives, or null if building it threw. The callback is cast
 * to EventReporter.
 */
package com.jalvator.ads.init;

import android.text.TextUtils;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.gson.JsonArray;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.report.HttpClientHolder;
import com.jalvator.ads.report.RequestBuilder;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.eventreport.EventRecord;
import com.jalvator.ads.eventreport.EventReporter;
import com.jalvator.ads.eventreport.EventUploader;

import java.io.IOException;
import java.util.Collection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

class EventUploadSender implements EventUploader {
    EventUploadSender(RegisterReporter owner) {
    }

    @Override
    public String upload(final Collection<EventRecord> records, final UploadCallback callback) {
        String result;
        JsonArray body = new JsonArray();
        try {
            for (EventRecord record : records) {
                // Null records and records with an empty eventName are skipped. If a record's text
                // is not a JSON object, getAsJsonObject throws. The whole batch is then abandoned:
                // nothing is sent and null is returned.
                if (record != null && !TextUtils.isEmpty(record.eventName)) {
                    body.add(SpanUtil.parseJson(record.eventName).getAsJsonObject());
                }
            }
            // An exception up to and including the post call lands in the outer catch, which
            // returns null and calls neither callback.
            result = new RequestBuilder().buildBody(body);

            AdLog.e(RegisterReporter.TAG, "onUploadEvents: " + result);
            HttpClientHolder.postGzipJson(result, AdManager.getInstance().getAppSecret(), new Callback() {
                
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean success = false;
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            String content = body.string();
                            JSONObject jsonObject = new JSONObject(content);
                            // getInt throws when code is missing or not numeric, and the catch
                            // sends that case to the failure path below.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                AdLog.e(RegisterReporter.TAG, "====== onUploadEvents Success ======");
                                ((EventReporter) callback).onUploadSuccess(records);
                                success = true;
                            } else {
                                AdLog.e(RegisterReporter.TAG, "====== onUploadEvents Failure: " + code + " ======");
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    // If onUploadSuccess itself throws, success is still false, so onUploadError
                    // is also called for the same records.
                    if (!success) {
                        AdLog.e(RegisterReporter.TAG, "====== onUploadEvents Failure [on Success] ======");
                        ((EventReporter) callback).onUploadError(records, new Exception());
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    AdLog.e(RegisterReporter.TAG, "====== onUploadEvents Failure : " + e + " ======");
                    ((EventReporter) callback).onUploadError(records, e);
                }
            });
        } catch (Exception ignored) {
            result = null;
        }
        return result;
    }

    @Override 
    public boolean isReady() {
        // Readiness depends only on network availability as reported by SpanUtil.
        return SpanUtil.isNetworkAvailable();
    }
}
