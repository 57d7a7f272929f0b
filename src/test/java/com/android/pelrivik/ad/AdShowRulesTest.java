package com.android.pelrivik.ad;

import static server.ServerTestSupport.waitFor;
import static server.ServerTestSupport.serverHolds;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.skyunion.statistics.EventStatistics;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.jalvator.ads.runtime.ActivityTracker;
import com.cylerix.android.keepbooster.ui.setting.AboutActivity;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The interstitial's show rules from the app's start (bundled config): a shown ad is replaced by the
 * next one from the cache's reload, a second show inside the cooldown (ad_cd_time, 30 s) is skipped,
 * one after it shows; each show is reported through the app's statistics to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowRulesTest {

    @Test
    public void cooldownSkipsASecondShowAndShowsAreReported() throws Exception {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // The process name is set to the package name, so the start-up below runs as the main
        // process's.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        BoosterApplication.Companion.checkFirstStart(app);
        InnovaAdUtil.instance.initAdSdk(app, 0, null, null);
        // The mediation follows the activities of the one Application of a process (ActivityTracker.init
        // registers once); each test has its own Application, so the tracker is bound to this one.
        java.lang.reflect.Field tracked = ActivityTracker.class.getDeclaredField("initialized");
        tracked.setAccessible(true);
        // The field name must match ActivityTracker's; after a rename this fails with
        // NoSuchFieldException.
        tracked.set(null, false);
        ActivityTracker.getInstance().init(app);
        // No ad shown yet on this device (the preference store outlives a test's Application).
        PreferenceHelper.getInstance().putLong("ad_show_time", -1L);
        // An app screen (a BaseActivity; the app finishes other activities as ad screens).
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        InnovaAdUtil.preloadInterstitial();
        assertTrue(waitFor(InnovaAdUtil::isInterstitialLoaded));
        assertTrue(InnovaAdUtil.showInterstitialAd(activity, "JunkClean"));
        // Runs the show work posted to the main looper, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        // Lets the dismissal's posted work run; that work starts the reload checked next.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the next one is loaded after the show", waitFor(InnovaAdUtil::isInterstitialLoaded));
        assertFalse("inside the cooldown", InnovaAdUtil.showInterstitialAd(activity, "JunkClean"));
        // Moves the last show 31 s back, past the 30 s cooldown, instead of waiting.
        PreferenceHelper.getInstance().putLong("ad_show_time", System.currentTimeMillis() - 31_000L);
        assertTrue(InnovaAdUtil.showInterstitialAd(activity, "JunkClean"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();

        // Sends the buffered events so that the server can hold them.
        EventStatistics.flush();
        // The upload is asynchronous, so the check waits for the server.
        assertTrue("shows reported", waitFor(() -> serverHolds("Sum_InterstitialAd_Show")));
    }
}
