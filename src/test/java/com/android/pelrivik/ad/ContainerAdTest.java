package com.android.pelrivik.ad;

import static server.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.special.clean.AppSpecialCleanNewActivity;
import com.cylerix.android.keepbooster.util.ActivityStarter;
import com.google.android.gms.ads.AdView;
import com.jalvator.ads.cache.nativead.NativeAdCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad containers of the app's pages, from the app's start (bundled config): the native placement's
 * waterfall (a MAX native ad, an AdMob banner) fills the cache, and each opening of a page that holds a
 * container shows the best-priced cached ad there. MAX reports the price it earned (the stand-in's
 * placeholder earns 0), which puts it below the banner's configured one: the banner shows first, then
 * the native ad.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerAdTest {

    @Test
    public void bannerThenNativeAdFillTheAppCleanPagesContainer() throws Exception {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        InnovaAdUtil.instance.initAdSdk(app, 0, null, null);
        // The cache is the process's (it outlives a test's Application): emptied, then filled as the home
        // screen's resume fills it.
        NativeAdCache.getInstance().getAds("native").clear();
        InnovaAdUtil.preloadAds();
        // Two ads, one for each waterfall entry: the MAX native ad and the AdMob banner.
        assertTrue(waitFor(() -> NativeAdCache.getInstance().getAds("native").size() == 2));

        // The banner comes first: its configured price of 1.0 beats the 0 that the MAX ad reports.
        assertTrue(openAppCleanAd() instanceof AdView);
        // The banner has been taken, so the second opening gets the remaining native ad.
        assertTrue(openAppCleanAd() instanceof MaxNativeAdView);
    }

    /** Opens the app clean page as its home tile does; returns the ad view its container shows. */
    private static View openAppCleanAd() throws Exception {
        // A plain activity stands in for the home screen; only the intent it starts is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStarter.startAppSpecialClean(home, "com.whatsapp", "Home");
        // The shadow records the intent instead of launching it, so the page is built from it
        // below.
        Intent open = shadowOf(home).getNextStartedActivity();
        AppSpecialCleanNewActivity page = Robolectric.buildActivity(AppSpecialCleanNewActivity.class, open).setup().get();
        CommonAdContainerView container = page.findViewById(R.id.common_ad_container_view);
        ViewGroup layout = container.getLayoutAd();
        // The container fills asynchronously, so this waits for its first child.
        assertTrue(waitFor(() -> layout.getChildCount() > 0));
        assertTrue(container.isShown());
        View ad = layout.getChildAt(0);
        // Each ad view carries an "Ad" label as its first child.
        assertEquals("Ad", ((TextView) ((ViewGroup) ad).getChildAt(0)).getText().toString());
        return ad;
    }
}
