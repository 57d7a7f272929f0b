/*
 * Central singleton of the statistics library: it holds app settings, persists them to preferences
 * and routes events to EventController. init must be called first with a context. It reads the app
 * id and key from manifest meta-data, stores non-empty settings and registers activity tracking.
 * It also starts ad-id loading, whose callback runs initSdk and, 1.5 s later, checkVersionChanges.
 * bindUserId stores the user and schedules initSdk again after 650 ms. The static getters return a
 * setting from the singleton and, while it is not loaded, from storage.
 */
package com.syvitia.libs.statistics;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.android.pelrivik.statistics.events.InteractLaunchEvent;
import com.android.pelrivik.statistics.events.LaunchEvent;
import com.google.gson.JsonArray;
import com.syvitia.libs.statistics.install.InstallTimeReporter;
import com.syvitia.libs.statistics.install.InstallUseReporter;
import com.syvitia.libs.statistics.events.RegisterEvent;
import com.syvitia.libs.statistics.events.UpdateVersionEvent;
import com.syvitia.libs.statistics.events.UsingTimeEvent;

import g.b.a.strings.StringHelper;
import androidx.collection.ArraySet;

import app.device.core.util.log.LogConfig;
import app.device.info.AppUtils;
import app.device.info.IdUtils;
import app.storage.AppStorage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Set;

public class IggAgent {
    public static final int defaultAppId = 0;
    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    private static final IggAgent instance = new IggAgent();
    private Context context;
    private String appKey;
    private String url;
    private int appId;
    private String appVersion;
    private String language;
    private String channel;
    private String userId;
    private String gameId;
    /**
     * Optional filter that can drop an event before sending or rewrite its payload. When null,
     * every event passes unchanged.
     */
    private EventFilter eventInterceptor;
    /**
     * Gates only the daily install reports in checkVersionChanges, not trackEvent.
     */
    private boolean reportEnabled = true;
    public Set<String> eventNames = new ArraySet<>(0);

    public static int getAppId(Context context) {
        IggAgent agent = instance;

        // 0 means not loaded, so while no app id is stored the lookup repeats on every call. A
        // read failure leaves it at 0.
        if(agent.appId == 0) {
            int appId = 0;
            try {
                appId = AppStorage.getInt("app_id_new", 0);
            } catch (Throwable ignore) {}

            agent.appId = appId;
        }

        return agent.appId;
    }

    public static String getAppKey(Context context) {
        IggAgent agent = instance;

        // null means not loaded. After the first read an empty string is cached as well, so the
        // preference is not read again; the other string getters work the same way.
        if(agent.appKey == null) {
            agent.appKey = SpanUtil.getString(context, "app_key", "");
        }

        return agent.appKey;
    }

    public static String getChannel(Context context) {
        IggAgent agent = instance;

        if(agent.channel == null) {
            agent.channel = SpanUtil.getString(context, "channel", "");
        }

        return agent.channel;
    }

    public static IggAgent getInstance() {
        return instance;
    }

    public static String getLanguage(Context context) {
        IggAgent agent = instance;

        if(agent.language == null) {
            agent.language = SpanUtil.getString(context, "language", "");
        }

        return agent.language;
    }

    public static long getMemory(Context context) {
        // Cached in preferences with 0 meaning unknown. A failed or zero reading is not stored, so
        // it is retried on the next call.
        long memory = SpanUtil.getLong(context, "memory", 0L);
        if(memory == 0L) {
            try {
                memory = readTotalMemory();
                if(memory != 0L) {
                    SpanUtil.putLong(context, "memory", memory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return memory;
    }

    private static long readTotalMemory() throws Exception {
        long memory = 0;

        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 2048);
            String memoryLine = br.readLine();
            // Takes the first line from the MemTotal: label on. The value is in kB, so MemTotal:
            // 3867412 kB keeps the digits 3867412 and becomes 3867412 × 1024 bytes.
            String subMemoryLine = memoryLine.substring(memoryLine.indexOf("MemTotal:"));
            br.close();
            memory = (long)(Integer.parseInt(subMemoryLine.replaceAll("\\D+", "")) * 1024L);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return memory;
    }

    public static String getUrl(Context context) {
        IggAgent agent = instance;

        if(agent.url == null) {
            agent.url = SpanUtil.getString(context, "url", "");
        }

        return agent.url;
    }

    public static String getUserId(Context context) {
        IggAgent agent = instance;

        if(agent.userId == null) {
            agent.userId = SpanUtil.getString(context, "userId", "");
        }

        return agent.userId;
    }

    /**
     * Tracks RegisterEvent and LaunchEvent on every call. The interact launch event is tracked
     * only when no daily interact record is stored for the current user id, and a true newApp
     * first resets its throttle.
     */
    private void initSdk(boolean newApp) {
        trackEvent(new RegisterEvent());

        if(newApp) {
            InteractLaunchEvent.resetThrottle();
        }

        if(TextUtils.isEmpty(SpanUtil.getString(context,
                StringHelper.INSTANCE.newBuilderFromString("SA_RECORD_DAY_INTERACT_").append(getUserId(context)).toString(), ""))) {
            trackEvent(InteractLaunchEvent.ofStart());
        }

        trackEvent(LaunchEvent.ofStart());
    }

    private IggAgent() {
    }

    public void bindUserId(String userId) {
        // Only debug builds stop here when init has not run; otherwise the call goes on with a
        // null context.
        if (context == null && LogConfig.DEBUG) {
            Log.e("IGGAgent", "Must Transfer IGGAgent.init() before this");
            return;
        }
        this.userId = userId;
        // An empty id is kept in memory but not written to preferences.
        if (!TextUtils.isEmpty(userId)) {
            SpanUtil.putString(context, "userId", this.userId);
        }

        AppsFlyerHelper.trackInstall(context, userId);

        // After 650 ms, SetupContinuation calls initAsync, which reruns initSdk with the throttle
        // reset, now under the bound user id.
        Task.delay(650L)
           .continueWith(new SetupContinuation(this));

        if (LogConfig.DEBUG) {
            Log.e("IGGAgent", "Bind userIdentifier success ");
        }
    }

    public void restart() {
        EventController.getInstance().requestFlush(context, -1);
    }

    /**
     * Returns the same array it was given, so an interceptor has to change the payload in place.
     */
    JsonArray intercept(BaseEvent event, JsonArray prop) {
        if (eventInterceptor != null) {
            eventInterceptor.transform(event, prop);
        }

        return prop;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Must run before the other instance methods, which use the context it stores.
     */
    public void init(Context context, String url, String appVersion, String language, String channel, String gameId) {
        int appId = 0;

        if(context != null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    // metaData is read as an int, so a missing key gives 0, which is only logged
                    // in debug builds.
                    appId = ai.metaData.getInt("IGG_APPID");
                    if (appId == 0) {
                        if (LogConfig.DEBUG) {
                            Log.e("IGGLibUtils", "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                        }
                    }
                }
            } catch (Exception e) {
                if (LogConfig.DEBUG) {
                    Log.e("IGGLibUtils", "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                    e.printStackTrace();
                }
            }
        }

        this.appId = appId;

        String appKey = "";
        if(context != null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    appKey = ai.metaData.getString("IGG_APPKEY");
                    if (TextUtils.isEmpty(appKey)) {
                        if (LogConfig.DEBUG) {
                            Log.e("IGGLibUtils", "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                        }

                        appKey = "";
                    }
                }
            } catch (Throwable e) {
                if (LogConfig.DEBUG) {
                    Log.e("IGGLibUtils", "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                    e.printStackTrace();
                }
            }
        }

        this.appKey = appKey;

        int newId = this.appId;

        this.context = AppUtils.getAppContext(context);
        this.appId = newId;
        this.appKey = appKey;
        this.url = url;
        this.appVersion = appVersion;
        this.language = language;
        this.channel = channel;
        this.gameId = gameId;

        AppStorage.init(this.context);

        // 0 is not stored, so a missing manifest value leaves any earlier saved id in place.
        if(this.appId != 0 && !TextUtils.isEmpty("app_id_new")) {
            try {
                AppStorage.putInt("app_id_new", this.appId);
            } catch (Throwable ignore) {
            }
        }

        if(!TextUtils.isEmpty(this.appKey)) {
            SpanUtil.putString(this.context, "app_key", this.appKey);
        }

        // Settings are written only when non-empty. When an argument is null the field stays null,
        // so the getters fall back to the stored value.
        if(!TextUtils.isEmpty(this.url)) {
            SpanUtil.putString(this.context, "url", this.url);
        } else {
            Log.e("IGGAgent", "URL = null , you must init it");
        }

        if(!TextUtils.isEmpty(this.userId)) {
            SpanUtil.putString(this.context, "userId", this.userId);
        }

        if(!TextUtils.isEmpty(this.channel)) {
            SpanUtil.putString(this.context, "channel", this.channel);
        }

        if(!TextUtils.isEmpty(this.gameId)) {
            SpanUtil.putString(this.context, "gameIggId", this.gameId);
        }

        if(!TextUtils.isEmpty(this.language)) {
            String old = "";
            try {
                old = SpanUtil.getString(this.context, "language", "");
            } catch (Throwable ignore) {
            }

            SpanUtil.putString(this.context, "language", this.language);
            // Acts only when a language is changed, not on the first setting. It clears the user's
            // daily interact and time records and tracks the interact launch event again. If an
            // activity time is recorded, it reports the time since then as UsingTimeEvent (90000
            // ms for a change 90 s later) and restarts that timer.
            if(!TextUtils.isEmpty(old) && !old.equals(this.language)) {
                SpanUtil.remove(this.context, StringHelper.INSTANCE.newBuilderFromString("SA_RECORD_DAY_INTERACT_").append(getUserId(this.context)).toString());
                SpanUtil.remove(this.context, "SA_RECORD_DAY_TIME_1_" + getUserId(this.context));
                instance.trackEvent(InteractLaunchEvent.ofStart());

                if (ActivityTracker.lastActivityTime != 0L) {
                    long duration = System.currentTimeMillis() - ActivityTracker.lastActivityTime;
                    if (LogConfig.DEBUG) {
                        Log.e("IGGAgent", "switchLanguage useTime\uff1a" + duration);
                    }

                    ActivityTracker.lastActivityTime = System.currentTimeMillis();
                    UsingTimeEvent event = new UsingTimeEvent();
                    event.duration = duration;
                    trackEvent(event);
                }
            }
        }

        if (LogConfig.DEBUG) {
            Log.e("IGGAgent", "IGGAgent init success , please bind userIdentifier after login");
        }

        try {
            // The cast needs the stored context to be the Application. A failure here is logged,
            // and init goes on.
            ActivityTracker.registerLifecycle((Application)this.context);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("IGGAgent", "IGGAgent init success , RegisterActivity failed e = " + e.getMessage());
        }

        AppsFlyerHelper.init((Application)this.context, this.gameId);

        // Ad-id loading continues in onConfigLoaded, which runs initSdk and schedules the version
        // check.
        IdUtils.loadAdIdInfo(this.context, this::onConfigLoaded);

        EventController.getInstance().init(this.context);
    }

    public Object initAsync(Task task) {
        this.initSdk(true);
        return null;
    }

    public void onConfigLoaded(IdUtils.AdIdInfo info) {
        this.initSdk(false);
        AppsFlyerHelper.init((Application)this.context, this.gameId);
        // The version check runs 1.5 s later through VersionCheckContinuation.
        Task.delay(1500L)
           .continueWith(new VersionCheckContinuation(this));
    }

    public Object checkVersionChanges(Task task) {
        // The install reports run only while reporting is enabled, each at most once per 24 h
        // (86400000 ms) since its stored timestamp.
        if(reportEnabled) {
            // Example: with a report stored at time T, a call at T + 23 h starts nothing, while a
            // call at T + 24 h starts a new reporter thread.
            long time = SpanUtil.getLong(this.context, "SA_REPORTINSTALLTIME", 0L);
            if (System.currentTimeMillis() - time >= 86400000L) {
                (new Thread(new InstallTimeReporter(this.context))).start();
            }

            time = SpanUtil.getLong(this.context, "SA_REPORTINSTALLTIMEUSE", 0L);
            if (System.currentTimeMillis() - time >= 86400000L) {
                (new Thread(new InstallUseReporter(this.context))).start();
            }
        }

        String lastAppVersion = SpanUtil.getString(this.context, "SA_APPLASTVERSION", "");
        String lastDeviceVersion = SpanUtil.getString(this.context, "SA_DEVICELASTVERSION", "");
        String appVersion = String.valueOf(AppUtils.getVersionCode(this.context));
        // The SDK level and the release string are joined, so 33 and 13 give 3313, and a change in
        // either counts.
        String deviceVersion = Build.VERSION.SDK_INT + Build.VERSION.RELEASE;
        // The first run only records the version; a later, different value is recorded and
        // UpdateVersionEvent is tracked. App and device versions are checked separately, so one
        // call can track two events.
        if(TextUtils.isEmpty(lastAppVersion)) {
            SpanUtil.putString(this.context, "SA_APPLASTVERSION", appVersion);
        } else if(!appVersion.equals(lastAppVersion)) {
            SpanUtil.putString(this.context, "SA_APPLASTVERSION", appVersion);
            this.trackEvent(new UpdateVersionEvent());
        }

        if(TextUtils.isEmpty(lastDeviceVersion)) {
            SpanUtil.putString(this.context, "SA_DEVICELASTVERSION", deviceVersion);
            return null;
        } else {
            if(!deviceVersion.equals(lastDeviceVersion)) {
                SpanUtil.putString(this.context, "SA_DEVICELASTVERSION", deviceVersion);
                this.trackEvent(new UpdateVersionEvent());
            }

            return null;
        }
    }

    public void trackEvent(BaseEvent event) {
        if (event == null) {
            return;
        }

        // The interceptor can drop any event before anything else is done with it.
        if (eventInterceptor != null && eventInterceptor.shouldSkip(event)) {
            return;
        }

        // A OneShotEvent has its payload queued in EventController one array element per
        // submission; every other event starts itself.
        if (event instanceof OneShotEvent) {
            OneShotEvent filterable = (OneShotEvent) event;
            // An event rejected here is dropped before its payload is built.
            if (!filterable.isEnabled(context)) {
                if (LogConfig.DEBUG) {
                    StringHelper.INSTANCE.newBuilderFromString("onEvent: filter: ").append(event.getClass()).toString();
                }
                return;
            }

            JsonArray payload = event.buildPayload(context);
            if (eventInterceptor != null) {
                eventInterceptor.transform(event, payload);
            }

            if (payload != null) {
                if (LogConfig.DEBUG) {
                    String msg = "onEvent: " + payload;
                }

                for (int i = 0; i < payload.size(); ++i) {
                    EventController.getInstance().submitEvent(context, payload.get(i), 5, filterable);
                }
            }
        } else {
            event.start(context);
        }
    }

    public void sendEvent(String eventName) {
        // Named events go straight to EventController, bypassing the interceptor and the
        // OneShotEvent checks.
        EventController.getInstance().submitBehavior(this.context, eventName, null, 5);
    }

    public void sendEventWithParams(String eventName, com.google.gson.JsonObject params) {
        EventController.getInstance().submitBehavior(this.context, eventName, params, 5);
    }

    public void setInterceptor(EventFilter interceptor) {
        this.eventInterceptor = interceptor;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }
}
