package com.android.pelrivik.ad;

import static server.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.cylerix.android.keepbooster.ui.setting.AboutActivity;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.runtime.ActivityTracker;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's ad facade over the mediation: the config's waterfall loads the interstitial and the
 * open-screen ad, passing over a network that fails, and both show over an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class InnovaAdUtilTest {
    /**
     * The interstitial waterfall starts with InMobi (platform 13, not shipped, so its load fails)
     * and goes on to AdMob (platform 4); the open screen is served by AdMob.
     */
    private static final String CONFIG = "{\"code\":0,\"success\":true,\"data\":{\"country\":\"US\",\"strategyId\":1,"
            + "\"strategyVersion\":1,\"requestId\":\"test\",\"controllers\":["
            + "{\"placementId\":\"interstitial\",\"adType\":2,\"strategyId\":1,\"country\":\"US\",\"binaryConfig\":2,"
            + "\"countInGroup\":1,\"groups\":[{\"adList\":["
            + "{\"adId\":\"inmobi-interstitial\",\"instanceId\":11,\"platformId\":13,\"adType\":2,\"ecpm\":5.0,\"weight\":1.0,\"precision\":1,\"adExpiredTime\":3600},"
            + "{\"adId\":\"admob-interstitial\",\"instanceId\":12,\"platformId\":4,\"adType\":2,\"ecpm\":2.0,\"weight\":1.0,\"precision\":1,\"adExpiredTime\":3600}]}]},"
            + "{\"placementId\":\"splash\",\"adType\":5,\"strategyId\":1,\"country\":\"US\",\"binaryConfig\":2,"
            + "\"countInGroup\":1,\"groups\":[{\"adList\":["
            + "{\"adId\":\"admob-app-open\",\"instanceId\":13,\"platformId\":4,\"adType\":5,\"ecpm\":2.0,\"weight\":1.0,\"precision\":1,\"adExpiredTime\":3600}]}]},"
            // The containers' placement as the bundled config has it (the config stays for the JVM's later tests).
            + "{\"placementId\":\"native\",\"adType\":3,\"strategyId\":1,\"country\":\"US\",\"binaryConfig\":2,"
            + "\"countInGroup\":1,\"groups\":[{\"adList\":["
            + "{\"adId\":\"max-native\",\"instanceId\":14,\"platformId\":20,\"adType\":3,\"ecpm\":2.0,\"weight\":1.0,\"precision\":1,\"adExpiredTime\":3600},"
            + "{\"adId\":\"admob-banner\",\"instanceId\":15,\"platformId\":4,\"adType\":1,\"ecpm\":1.0,\"weight\":1.0,\"precision\":1,\"adExpiredTime\":3600}]}]}]}}";

    @Test
    public void waterfallLoadsAndShowsInterstitialAndOpenScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        BaseApp.getInstance().init(app);
        AdDataUtil.putString("key_ad_request_data", CONFIG);
        InnovaAdUtil util = InnovaAdUtil.instance;
        util.initAdSdk(app, 0, null, null);
        // The mediation follows the activities of the one Application of a process (ActivityTracker.init
        // registers once); each test has its own Application, so the tracker is bound to this one.
        java.lang.reflect.Field tracked = ActivityTracker.class.getDeclaredField("initialized");
        tracked.setAccessible(true);
        tracked.set(null, false);
        ActivityTracker.getInstance().init(app);
        // No ad shown yet on this device (the preference store outlives a test's Application).
        PreferenceHelper.getInstance().putLong("ad_show_time", -1L);

        util.preloadInterstitial();
        assertTrue("interstitial loaded past the failing network", waitFor(InnovaAdUtil::isInterstitialLoaded));
        // An app screen (a BaseActivity: once the main process has started, the app finishes other
        // activities as ad screens).
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(InnovaAdUtil.showInterstitialAd(activity, "JunkClean"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());

        util.loadSplashAd(app, true);
        assertTrue("open-screen ad loaded", waitFor(util::isSplashLoaded));
        assertTrue(util.showSplashAd(activity, "splash"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callbacksQueuedBeforeTheConfigGetTheirOwnPlacements() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        BaseApp.getInstance().init(app);
        ConfigManager manager = ConfigManager.getInstance();
        // No config yet (none cached, no bundled file) and the init request is in flight.
        manager.setAssetFileName(null);
        Field config = ConfigManager.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(manager, null);
        AdDataUtil.putString("key_ad_request_data", "");
        Field requesting = ConfigManager.class.getDeclaredField("requesting");
        requesting.setAccessible(true);
        ((AtomicBoolean) requesting.get(manager)).set(true);
        List<String> placements = new ArrayList<>();
        ConfigManager.LoadCallback callback = new ConfigManager.LoadCallback() {
            @Override
            public void onLoaded(ControllerData data) {
                placements.add(data == null ? null : data.getPlacementId());
            }

            @Override
            public void onFailed() {
                placements.add("failed");
            }
        };

        manager.requestControllerData(app, "interstitial", callback);
        // The config has come; the next caller finds it and hands it to the waiting callback too.
        AdDataUtil.putString("key_ad_request_data", CONFIG);
        manager.requestControllerData(app, "splash", callback);
        ((AtomicBoolean) requesting.get(manager)).set(false);
        assertEquals(Arrays.asList("interstitial", "splash"), placements);
    }
}
