/*
 * Tests ad network adapters under Robolectric. Each AdsListener callback is recorded as a short
 * tag in one list, and each test then asserts that list exactly, order included. Steps that load,
 * show, attach or dismiss are followed by idling the main looper, so callbacks posted there arrive
 * before the check. The last test reaches a non-public listener class through reflection and calls
 * its show-failure callback directly.
 */
package com.jalvator.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jalvator.ads.adapter.admob.AdMobAppOpen;
import com.jalvator.ads.adapter.admob.AdMobBanner;
import com.jalvator.ads.adapter.admob.AdMobInterstitial;
import com.jalvator.ads.adapter.mintegral.MintegralInterstitialVideoAdapter;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A network adapter loads through its SDK's callbacks, shows over an activity (the interstitial
 * after a feature's result, the app-open ad on the splash) and reports the events the mediation
 * listens to, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterShowTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback adds only a tag and ignores its arguments, so the assertions check which
     * events came and in what order, not their values.
     */
    private final AdsListener recorder = new AdsListener() {
        @Override
        public void onPriceReported(double ecpm) {
            events.add("price");
        }

        @Override
        public void onClosed() {
            events.add("closed");
        }

        @Override
        public void onImpression() {
            events.add("impression");
        }

        @Override
        public void onShown() {
            events.add("shown");
        }

        @Override
        public void onProgress(int progress) {
            events.add("progress");
        }

        @Override
        public void onLoadFailed(int platform, int error, String s) {
            events.add("loadFailed");
        }

        // The "loaded" tag comes from this method, not from onLoaded below.
        @Override
        public void onLoadSucceeded() {
            events.add("loaded");
        }

        @Override
        public void onAdData(AdResponse data) {
            events.add("data");
        }

        @Override
        public void onShowFailed(int errorClass, int error, String message) {
            events.add("showFailed");
        }

        @Override
        public void onClicked() {
            events.add("clicked");
        }

        // Tagged "revenue", so any onLoaded call would show up in the lists as an extra entry.
        @Override
        public void onLoaded(@Nullable AdResponse data) {
            events.add("revenue");
        }
    };

    @Before
    public void setUp() {
        // Registers the Robolectric application with the AdManager singleton before the test
        // builds any adapter.
        AdManager.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        AdMobInterstitial ad = new AdMobInterstitial(recorder);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With nothing loaded, show returns false and adds no tag; the later list of just "loaded"
        // confirms that no tag was added.
        assertFalse("nothing to show before a load", ad.show(activity));

        ad.load("interstitial-unit", null);
        // Delivers the load callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);

        assertTrue(ad.show(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // The shown ad is the latest dialog; dismissing it acts as the user closing it, which must
        // produce "closed" after "shown".
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void appOpenLoadsShowsAndCloses() {
        AdMobAppOpen ad = new AdMobAppOpen(recorder);
        // This adapter's load takes a leading int that the interstitial's load does not.
        ad.load(1, "app-open-unit", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);

        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ad.show(splash));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void bannerReportsItsImpressionOnceOnScreen() {
        AdMobBanner ad = new AdMobBanner(recorder);
        ad.load("banner-unit", 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(ad.getAdView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "shown"), events);
    }

    @Test
    public void interstitialVideoReportsAFailedShow() throws Exception {
        // The SDK calls the adapter's own listener when the video can't be shown.
        Constructor<?> listener = Class.forName("com.jalvator.ads.adapter.mintegral.MintegralInterstitialVideoListener")
                .getDeclaredConstructor(MintegralInterstitialVideoAdapter.class);
        // setAccessible lifts Java's access check on the constructor so that newInstance can call
        // it with the adapter.
        listener.setAccessible(true);
        ((InterstitialVideoListener) listener.newInstance(new MintegralInterstitialVideoAdapter(recorder)))
                .onShowFail(new MBridgeIds("", "video-unit"), "video not ready");
        // Only "showFailed" is recorded, because this adapter was never loaded.
        assertEquals(List.of("showFailed"), events);
    }
}
