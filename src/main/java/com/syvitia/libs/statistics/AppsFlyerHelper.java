/*
 * Reports one-time attribution milestones to AppsFlyer and starts the SDK. init registers an
 * AppsFlyerListener, sets a JSON customer user id and starts tracking. trackInstall is called from
 * that listener and from InstallTask. It logs SIGN_UP once, remembered in AppStorage, and queues
 * ContextCallable on a background thread for the day-two retention check. On Android 6 and later
 * it also queues UserIdBinder on the UI thread after two seconds. The static flags below are
 * shared across those threads; the trackDay2Retention and trackAndroid6 workers clear their busy
 * flags when they finish.
 */
package com.syvitia.libs.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import bolts.Task;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.cylerix.android.keepbooster.util.SpanUtil;

import app.device.info.AppUtils;
import app.device.info.DeviceUtils;
import app.device.info.IdUtils;
import app.device.info.LogUtils;
import app.storage.AppStorage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AppsFlyerHelper {
    /**
     * Set while a day-two retention check is queued or running, so later trackInstall calls do not
     * queue a second one; trackDay2Retention clears it.
     */
    private static final AtomicBoolean retentionBusy = new AtomicBoolean(false);
    /**
     * Set while the Android 6 event is queued; trackAndroid6 clears it, and trackInstall clears it
     * at once when storage shows the event was already sent.
     */
    private static final AtomicBoolean android6Busy = new AtomicBoolean(false);
    /**
     * In-memory copy of whether SIGN_UP is recorded, so AppStorage is only read until a non-zero
     * stored date has been seen.
     */
    private static final AtomicBoolean signUpDone = new AtomicBoolean(false);
    /**
     * True only while the SIGN_UP block is running, so a call arriving meanwhile skips that block.
     */
    private static volatile boolean signingUp = false;
    /**
     * Becomes true once DAY2_RETENTION is logged in this process; after that trackInstall no
     * longer queues retention checks.
     */
    private static volatile boolean day2Done = false;

    /**
     * Set to true by AppsFlyerListener when conversion data arrives. trackDay2Retention logs
     * nothing until then, and init returns early once it is set.
     */
    public static volatile boolean conversionReceived;

    /**
     * Returns without doing anything for a null context, a user id that is empty or "0", or an
     * empty device id. Past those checks, the sign-up, retention and Android 6 steps are each
     * guarded separately, so any one of them may run while the others are skipped.
     */
    public static void trackInstall(Context context, String userId) {

        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            return;
        }

        if (TextUtils.isEmpty(DeviceUtils.getDeviceId(context))) {
            return;
        }

        if (!signingUp && !TextUtils.isEmpty(userId) && !"0".equals(userId)) {

            if (!signUpDone.get()) {
                // The stored value is a yyyymmdd date; the default 0 means sign-up was never
                // recorded. A storage failure also leaves 0, so sign-up is attempted.
                int savedDate = 0;
                try {
                    savedDate = AppStorage.getInt("AF_SIGN_UP", 0);
                } catch (Throwable e) {
                }
                if (savedDate != 0) {
                    signUpDone.set(true);
                }
            }

            if (!signUpDone.get()) {
                signingUp = true;
                Context appContext = AppUtils.getAppContext(context);

                try {

                    Map<String, Object> params = AppsFlyerHelper.buildParams(appContext, userId);

                    Integer versionCode = AppUtils.getVersionCode(appContext);
                    params.put("version", versionCode);

                    // The event is logged before the date is stored. A store failure is swallowed,
                    // so in a later process the date reads 0 and SIGN_UP is logged again.
                    AppsFlyerEvents.logEvent(appContext, "SIGN_UP", params);


                    {
                        long mTime = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(mTime);

                        // Calendar.MONTH is zero-based, hence the +1; year y, month index 2 and
                        // day 5 give y*10000 + 300 + 5.
                        int mDate = (calendar.get(Calendar.YEAR) * 10000) +
                                ((calendar.get(Calendar.MONTH) + 1) * 100) +
                                calendar.get(Calendar.DAY_OF_MONTH);

                        if (!TextUtils.isEmpty("AF_SIGN_UP")) {
                            try {
                                AppStorage.putInt("AF_SIGN_UP", mDate);
                            } catch (Throwable e) {
                            }
                        }

                        // Install time in milliseconds; trackDay2Retention reads it back to tell
                        // whether today is the day after install.
                        SpanUtil.putLong(appContext, "AF_install_date", System.currentTimeMillis());
                    }

                    // Reached only if building parameters and logging did not throw; after an
                    // exception signUpDone stays false and the next call tries again.
                    signUpDone.set(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally so that a failed attempt does not block every later
                    // sign-up attempt.
                    signingUp = false;
                }

            }

        }


        if (!day2Done && !retentionBusy.get() && !TextUtils.isEmpty(userId) && !"0".equals(userId)) {
            retentionBusy.set(true);

            // callInBackground returns at once; getError is non-null only if the task has already
            // faulted, and only then is the busy flag released here. Otherwise the worker releases
            // it.
            if (Task.callInBackground(new ContextCallable(context, userId)).getError() != null) {
                retentionBusy.set(false);
            }

        }
        // VERSION_CODES.M is API 23, Android 6.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!android6Busy.get() && !TextUtils.isEmpty(userId) && !"0".equals(userId)) {
                android6Busy.set(true);
                boolean isDone = false;
                try {
                    // True once trackAndroid6 has stored the event in an earlier run.
                    isDone = AppStorage.getBoolean("AF_ANDROID_6_AND_ABOVE", false);

                } catch (Throwable e) {
                }


                // If already done, the flag is released immediately and the check repeats on the
                // next call. Otherwise UserIdBinder runs on the UI thread after 2000 ms, and the
                // flag stays set unless the delayed task has already faulted.
                if (isDone || Task.delay(2000L).continueWith(new UserIdBinder(context, userId), Task.UI_THREAD_EXECUTOR, null).getError() != null) {
                    android6Busy.set(false);
                }
            }


        }


    }


    /**
     * Returns a new mutable HashMap with deviceid, guid (the value IdUtils.getCachedGadId returns)
     * and userid; callers add further keys such as version.
     */
    static Map<String, Object> buildParams(Context context, String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceid", DeviceUtils.getDeviceId(context));
        int appId = IggAgent.defaultAppId;
        String gadId = IdUtils.getCachedGadId(context);


        map.put("guid", gadId);
        map.put("userid", userId);
        return map;

    }

    /**
     * Returns at once if conversion data has already been received. The ContextHolder wraps the
     * Application so that the listener can later call trackInstall. The application context is
     * preferred when it is available.
     */
    public static void init(Application ap, String gId) {
        Context context = ap;
        if (conversionReceived) {
            return;
        }
        conversionReceived = false;


        int appId = IggAgent.getAppId(ap);
        AppsFlyerEvents.EventCallback callback = new ContextHolder(ap);

        if (ap == null) {
            return;
        }
        Context applicationContext = ap.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }

        AppsFlyerLib.getInstance().setDebugLog(false);


        AppsFlyerConversionListener conversionListener = new AppsFlyerListener(callback);
        // The SDK is initialised with the dev key and the listener before the customer id is set
        // and before start.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, context);

        try {
            // Customer user id is a JSON string such as {"g_id":"abc","app_id":7}; a JSONException
            // leaves it unset but start still runs.
            JSONObject olCT = new JSONObject();
            olCT.put("g_id", gId);
            olCT.put("app_id", appId);

            AppsFlyerLib.getInstance().setCustomerUserId(olCT.toString());
        } catch (Exception e) {
        }


        AppsFlyerLib.getInstance().start(context);

    }

    /**
     * Background worker behind the retention step. It logs DAY2_RETENTION at most once, using a
     * persisted flag, and only after conversionReceived is true. The installed day of the year
     * must be exactly one before today. It always clears retentionBusy and returns null.
     */
    static Object trackDay2Retention(final Context context, String userId) throws Exception {

        boolean done = false;

        try {
            done = AppStorage.getBoolean("AF_DAY2_RETENTION", false);
        } catch (Throwable e) {
        }

        try {
            if (conversionReceived && !done) {

                final long before = SpanUtil.getLong(context, "AF_install_date", 0L);
                final long now = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                // Only day-of-year numbers are compared. Across a year boundary, for example
                // install on day 365 and a check on day 1, the difference is -364 and nothing is
                // logged.
                int todayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.setTimeInMillis(before);
                // installed on the previous day of the year
                if (todayOfYear - calendar.get(Calendar.DAY_OF_YEAR) == 1) {

                    Map<String, Object> params = AppsFlyerHelper.buildParams(context, userId);

                    AppsFlyerEvents.logEvent(context, "DAY2_RETENTION", params);

                    if (!TextUtils.isEmpty("AF_DAY2_RETENTION")) {
                        try {
                            AppStorage.putBoolean("AF_DAY2_RETENTION", true);
                        } catch (Throwable e) {
                        }
                    }
                    // Stops trackInstall from queuing more retention checks for the rest of this
                    // process.
                    day2Done = true;
                    LogUtils.logErrorTagged("AppsFlyerHelper", "AppsFlyerLib trackEvent EVENT_DAY2_RETENTION");
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Released whatever the outcome, so a later trackInstall can queue another check if none
        // was logged.
        retentionBusy.set(false);
        return null;

    }

    /**
     * Logs ANDROID_6_AND_ABOVE with the version code, then persists the flag. Any throwable is
     * swallowed before the flag is stored, so the next trackInstall queues it again.
     */
    static Object trackAndroid6(Context context, String userId, Task task) throws Exception {

        try {

            Map<String, Object> params = AppsFlyerHelper.buildParams(context, userId);


            Integer versionCode = AppUtils.getVersionCode(context);
            params.put("version", versionCode);

            AppsFlyerEvents.logEvent(context, "ANDROID_6_AND_ABOVE", params);


            if (!TextUtils.isEmpty("AF_ANDROID_6_AND_ABOVE")) {
                AppStorage.putBoolean("AF_ANDROID_6_AND_ABOVE", true);
            }


        } catch (Throwable e) {

        }
        // Always released, letting trackInstall reread the persisted flag on its next call.
        android6Busy.set(false);


        return null;

    }
}
