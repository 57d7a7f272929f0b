/*
 * Keeps a record of the app's activities and decides when the app moves between foreground and
 * background, starting or stopping ad auto-loaders on each switch. The single instance from
 * getInstance needs init with a context that is, or has as its application context, an
 * Application. That call registers lifecycleCallbacks, which then drive all state. Created and
 * resumed activities are pushed onto activityStack and removed when destroyed, and those whose
 * class names contain com.applovin or com.mbridge.msdk are also kept on mediationActivityStack.
 * Foreground comes from a count of started activities plus the paused flag, and each switch walks
 * the auto-load controllers of seven ad managers.
 */
package com.jalvator.ads.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.appopen.AppOpenAutoLoader;
import com.jalvator.ads.autoload.banner.BannerAutoLoaderManager;
import com.jalvator.ads.autoload.highfloor.InterstitialHighFloorAutoLoaderManager;
import com.jalvator.ads.interstitial.InterstitialAutoLoader;
import com.jalvator.ads.autoload.interstitialb.InterstitialBAutoLoaderManager;
import com.jalvator.ads.autoload.nativead.NativeAutoLoaderManager;
import com.jalvator.ads.autoload.reward.RewardAutoLoaderManager;
import com.jalvator.ads.cache.AdController;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.optAdApi.config.AdAppInfo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 跟踪维护当前 Activity 栈，并计算前台和后台状态
 */
public class ActivityTracker {
    private final static String TAG = "b";

    /**
     * 是否完成初始化
     */
    private static boolean initialized = false;

    /**
     * 当前 Activity 栈
     */
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * AppLovin / MBridge 的 Activity 栈
     */
    private final Stack<Activity> mediationActivityStack = new Stack<>();

    /**
     * 当前 Activity 是否是 paused 状态
     */
    private boolean paused = true;

    /**
     * 最后一个前台 Resumed Activity
     */
    private WeakReference<Activity> lastResumedActivity;

    /**
     * 当前已启动的 Activity 数量
     */
    private int startedCount = 0;

    /**
     * 应用是否位于前台状态
     */
    private boolean inForeground = false;

    /**
     * 单例
     */
    public static ActivityTracker getInstance() {
        // The holder class is initialized on first call, and the JVM's class initialization makes
        // creation of the single instance thread-safe.
        return SingletonHolder.INSTANCE;
    }

    //////////////////////////////////// Constructor /////////////////////////////////////////

    private ActivityTracker() {
    }

    //////////////////////////////////// Public Methods /////////////////////////////////////////

    public Activity getTopActivity() {
        try {
            // Returns the activity pushed last, by creation or by a first resume; later resumes do
            // not reorder the stack. Null when nothing is tracked.
            return activityStack.empty() ? null : activityStack.lastElement();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Same lookup on the stack filled in onActivityCreated from the two mediation class-name
     * prefixes.
     */
    public Activity getTopMediationActivity() {
        try {
            return mediationActivityStack.empty() ? null : mediationActivityStack.lastElement();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Set by onActivityStarted and cleared by onActivityStopped; stays false until a non-ignored
     * activity starts after init.
     */
    public boolean isInForeground() {
        return inForeground;
    }

    /**
     * 注册 Activity 生命周期回调，只执行一次
     * @param context
     */
    public void init(Context context) {
        // The unlocked read skips the lock once registration succeeded; the read inside the lock
        // stops two threads from both registering the callbacks.
        if (initialized) {
            return;
        }
        synchronized (ActivityTracker.class) {
            if (initialized) {
                return;
            }

            try {
                Application app = null;
                // Only an Application can register lifecycle callbacks, so the context itself or
                // its application context must be one.
                if(context instanceof Application) {
                    app = (Application) context;
                } else {
                    Context applicationContext = context.getApplicationContext();
                    if(applicationContext instanceof Application) {
                        app = (Application) applicationContext;
                    }
                }
                // Nothing is registered and initialized stays false, so a later init call can try
                // again.
                if (app == null) {
                    return;
                }

                final String appPkgName = context.getPackageName();

                // Activities already running before this call are never seen by onActivityCreated;
                // onActivityResumed pushes them when they next resume.
                app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                // Set only after registration; an exception leaves it false and is only printed.
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 类名包含配置中任一过滤项的 Activity 不参与前后台切换
     */
    private boolean isIgnoreActivity(Activity activity) {
        // Matches by substring of the full class name, so an entry that is a package prefix
        // ignores every activity under it. With no activity, no config or an empty list, nothing
        // is ignored.
        AdAppInfo config = AdPlatformManager.getInstance().getConfig();
        if (activity == null || config == null) {
            return false;
        }
        List<String> ignoreActivities = config.getIgnoreActivities();
        if (ignoreActivities == null || ignoreActivities.isEmpty()) {
            return false;
        }
        for (String name : ignoreActivities) {
            if (activity.getClass().getName().contains(name)) {
                AdLog.d("前后台", "被过滤：" + activity.getClass().getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Auto-loader switching is off whenever no config is loaded.
     */
    private boolean isForegroundEnable() {
        return AdPlatformManager.getInstance().getConfig() != null && AdPlatformManager.getInstance().getConfig().isForegroundEnable();
    }

    //////////////////////////////////// Activity Lifecycle /////////////////////////////////////////

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Every created activity is pushed here, mediation ones onto both stacks;
        // onActivityDestroyed removes them from both.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AdLog.d(TAG, "onActivityCreated : " + activity.getClass().getName());
            activityStack.add(activity);
            String className = activity.getClass().getName();
            if (className.contains("com.applovin") || className.contains("com.mbridge.msdk")) {
                mediationActivityStack.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counted before the ignore check, so ignored activities still hold off the background
            // switch in onActivityStopped until they stop.
            startedCount++;

            // 被过滤的 Activity 不触发进前台
            boolean needIgnored = isIgnoreActivity(activity);

            // An ignored activity never brings the app to the foreground, though a non-ignored one
            // starting later still will.
            if (needIgnored) {
                return;
            }

            // Auto-loaders start only on the false-to-true switch; more starts while already in
            // the foreground do nothing further.
            boolean outgoingInFore = inForeground;

            inForeground = true;

            if (!outgoingInFore) {
                AdLog.d("前后台", "进前台");
                if (isForegroundEnable()) {
                    AdLog.d("前后台", "移入前台，startAllAutoLoader");
                    // Before the platform is configured, only the config's foreground listener, if
                    // any, is told and no auto-loader starts. inForeground is already true, so
                    // this happens once per foreground entry.
                    if (!AdPlatformManager.getInstance().isConfigured()) {
                        if (AdPlatformManager.getInstance().getConfig() != null && AdPlatformManager.getInstance().getConfig().getForegroundListener() != null) {
                            AdPlatformManager.getInstance().getConfig().getForegroundListener().onForeground();
                        }
                        return;
                    }
                    // Each of the seven maps below gets the same pass: every controller flagged
                    // isAutoLoad is started with true, and the others are left alone.
                    Map<String, AdController> appOpenAutoLoaderMap = AppOpenAutoLoader.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterAppOpen = appOpenAutoLoaderMap.entrySet().iterator();
                    while (iterAppOpen.hasNext()) {
                        AdController adController = iterAppOpen.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.start(true);
                        }
                    }

                    Map<String, AdController> interstitialAutoLoaderMap = InterstitialAutoLoader.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterInterstitial = interstitialAutoLoaderMap.entrySet().iterator();
                    while (iterInterstitial.hasNext()) {
                        AdController adController = iterInterstitial.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.start(true);
                        }
                    }

                    Map<String, AdController> interstitialAutoLoaderBMap = InterstitialBAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterInterstitialB = interstitialAutoLoaderBMap.entrySet().iterator();
                    while (iterInterstitialB.hasNext()) {
                        AdController adController = iterInterstitialB.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.start(true);
                        }
                    }

                    Map<String, AdController> rewardAutoLoaderMap = RewardAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterReward = rewardAutoLoaderMap.entrySet().iterator();
                    while (iterReward.hasNext()) {
                        AdController adController = iterReward.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.start(true);
                        }
                    }

                    Map<String, AdController> nativeAutoLoaderMap = NativeAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterNative = nativeAutoLoaderMap.entrySet().iterator();
                    while (iterNative.hasNext()) {
                        AdController adController = iterNative.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.start(true);
                        }
                    }

                    Map<String, AdController> bannerAutoLoaderMap = BannerAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterBanner = bannerAutoLoaderMap.entrySet().iterator();
                    while (iterBanner.hasNext()) {
                        AdController adController = iterBanner.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.start(true);
                        }
                    }

                    // Last of the seven maps; a new auto-loader type needs a matching block here
                    // and in onActivityStopped.
                    Map<String, AdController> interstitialHighFloorLoaderMap = InterstitialHighFloorAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterHighFloor = interstitialHighFloorLoaderMap.entrySet().iterator();
                    while (iterHighFloor.hasNext()) {
                        AdController adController = iterHighFloor.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.start(true);
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AdLog.d(TAG, "onActivityResumed : " + activity.getClass().getName());

            // Cleared on every resume and set on every pause; onActivityStopped switches to
            // background only while it is true.
            paused = false;

            // The contains check avoids a second entry for an activity pushed in
            // onActivityCreated, while still catching ones created before init.
            if (!activityStack.contains(activity)) {
                AdLog.d(TAG, "onActivityResumed 添加到activity : " + activity.getClass().getName());
                activityStack.add(activity);
            } else {
                AdLog.d(TAG, "onActivityResumed 没添加到activity : " + activityStack.contains(activity)  + " | " + activity.getClass().getName());
            }

            // Replaced on each resume; the weak reference does not keep a finished activity from
            // being collected.
            if (lastResumedActivity != null) {
                lastResumedActivity.clear();
                lastResumedActivity = null;
            }

            lastResumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused = true;
            AdLog.d(TAG, "onActivityPaused : " + activity.getClass().getName());
            // After a pause no activity counts as resumed, so the reference is dropped.
            if (lastResumedActivity != null) {
                lastResumedActivity.clear();
            }
            lastResumedActivity = null;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero because an activity started before init is stopped after it without
            // a matching increment.
            startedCount--;

            if (startedCount < 0) {
                startedCount = 0;
            }

            // Needs no started activities, a current foreground state and a pause as the latest
            // resume-or-pause event. Example: with two started activities the first stop leaves 1
            // and nothing happens; the second makes 0 and, if inForeground, the app goes to
            // background.
            if (startedCount == 0 && inForeground && paused) {
                inForeground = false;

                AdLog.d("前后台", "退后台");
                // Unlike the start path, isConfigured is not checked; every isAutoLoad controller
                // in the same seven maps gets stopWork.
                if (isForegroundEnable()) {
                    AdLog.d("前后台", "移入后台，stopAllAutoLoader");
                    Map<String, AdController> appOpenAutoLoaderMap = AppOpenAutoLoader.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterAppOpen = appOpenAutoLoaderMap.entrySet().iterator();
                    while (iterAppOpen.hasNext()) {
                        AdController adController = iterAppOpen.next().getValue();
                        if (adController.isAutoLoad()) {

                            adController.stopWork();
                        }
                    }

                    Map<String, AdController> interstitialAutoLoaderMap = InterstitialAutoLoader.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterInterstitial = interstitialAutoLoaderMap.entrySet().iterator();
                    while (iterInterstitial.hasNext()) {
                        AdController adController = iterInterstitial.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.stopWork();
                        }
                    }

                    Map<String, AdController> interstitialAutoLoaderBMap = InterstitialBAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterInterstitialB = interstitialAutoLoaderBMap.entrySet().iterator();
                    while (iterInterstitialB.hasNext()) {
                        AdController adController = iterInterstitialB.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.stopWork();
                        }
                    }

                    Map<String, AdController> rewardAutoLoaderMap = RewardAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterReward = rewardAutoLoaderMap.entrySet().iterator();
                    while (iterReward.hasNext()) {
                        AdController adController = iterReward.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.stopWork();
                        }
                    }
                    Map<String, AdController> nativeAutoLoaderMap = NativeAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterNative = nativeAutoLoaderMap.entrySet().iterator();
                    while (iterNative.hasNext()) {
                        AdController adController = iterNative.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.stopWork();
                        }
                    }
                    Map<String, AdController> bannerAutoLoaderMap = BannerAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterBanner = bannerAutoLoaderMap.entrySet().iterator();
                    while (iterBanner.hasNext()) {
                        AdController adController = iterBanner.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.stopWork();
                        }
                    }

                    // Mirrors the last start block in onActivityStarted.
                    Map<String, AdController> interstitialHighFloorLoaderMap = InterstitialHighFloorAutoLoaderManager.getInstance().getAutoLoaderMap();
                    Iterator<Map.Entry<String, AdController>> iterHighFloor = interstitialHighFloorLoaderMap.entrySet().iterator();
                    while (iterHighFloor.hasNext()) {
                        AdController adController = iterHighFloor.next().getValue();
                        if (adController.isAutoLoad()) {
                            adController.stopWork();
                        }
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Stack.remove drops the first matching entry and returns false for an activity that
            // was never pushed, as the log shows.
            boolean isRemove = activityStack.remove(activity);
            mediationActivityStack.remove(activity);
            AdLog.d(TAG, "onActivityDestroyed : " + activity.getClass().getName() + " | isRemove : " + isRemove);
        }
    };

    ///////////////////////////// SingletonHolder /////////////////////////////////////////

    private static class SingletonHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();
    }
}
