/*
 * Loads and shows a Mintegral splash ad as an app-open ad, and shares a per-unit loaded-id set
 * with MintegralPlatform. Both load paths stop when the platform registered under id 14 is missing
 * or the unit is already in that set. Otherwise they build an MBSplashHandler inside
 * AdThreadUtil.execute, with a load listener that adds the unit on success and a show listener
 * that reports shows and closes. show must follow a load that has created the handler: it finds or
 * creates a container, may attach a text logo, and shows only when the handler reports ready. The
 * unit leaves the set on show, on destroy, and on a load or show failure.
 */
package com.jalvator.ads.adapter.mintegral;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mbridge.msdk.out.MBSplashHandler;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class MintegralAppOpenAdapter extends AdsAppOpen<MBSplashHandler> {
    static final String TAG = "n";
    /**
     * Empty after a plain load and set to the bid payload after loadWithBid. show uses it to
     * choose between the token-less and the token-based readiness check and show call.
     */
    private String bidToken;
    /**
     * Assigned inside the task queued by load or loadWithBid, so it stays null until that task
     * runs. show requires it to be set.
     */
    private MBSplashHandler splashHandler;
    /**
     * Unit id of the latest load, and the id that removeLoadedAd takes out of the platform's set.
     */
    private String adId = "";
    /**
     * Set by show to the view the ad is placed in. The show listener hides it on dismiss and when
     * zoom-out playback finishes.
     */
    ViewGroup container;


    public MintegralAppOpenAdapter(AdsListener adsListener) {
        super(adsListener);
    }

    /**
     * Static helper the show listener calls on dismiss; it does nothing if show never set a
     * container.
     */
    static void hideContainer(MintegralAppOpenAdapter mintegralAdapter) {
        ViewGroup viewGroup = mintegralAdapter.container;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Taking the id out of the set lets a later load of the same unit be accepted. Nothing happens
     * if the registry holds a different type under id 14.
     */
    final void removeLoadedAd() {
        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (adPlatform instanceof MintegralPlatform) {
            ((MintegralPlatform) adPlatform).removeLoadedAd(this.adId);
        }
    }

    /**
     * The loaded mark is cleared before the handler is released. Because the handler is then
     * nulled, a second call only repeats the set removal.
     */
    @Override
    public void destroy() {
        this.removeLoadedAd();
        if (this.splashHandler != null) {
            this.splashHandler.onDestroy();
            this.splashHandler = null;
        }
    }

    @Override
    public void load(int requestInfo, String adUnitId, final Map<String, Object> extra) {
        // Recorded before the checks, so a rejected load still leaves adId pointing at this unit.
        this.adId = adUnitId;

        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (!(adPlatform instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0, "load appopen exception, platformId = 14error : adPlatform error adId : " + adUnitId);
            return;
        }
        // Rejects a second load of a unit whose ad is still marked loaded and has not been shown
        // or released.
        if (((MintegralPlatform) adPlatform).isAdLoaded(adUnitId)) {
            AdLog.d(TAG, " ad has loaded adId : " + adUnitId);
            notifyLoadFailed(-2009, 0, "load appopen exception, platformId = 14error : ad has loaded adId : " + adUnitId);
            return;
        }

        AdManager.getInstance().getContext();
        // An empty token makes show use the non-bid isReady and show calls.
        this.bidToken = "";

        AdThreadUtil.execute(() -> {
            // The handler is built with an empty placement and a load timeout of 30. Both
            // listeners are attached before the preload starts, so its callbacks reach this
            // adapter.
            MintegralAppOpenAdapter.this.splashHandler = new MBSplashHandler("", adUnitId);
            MintegralAppOpenAdapter.this.splashHandler.setLoadTimeOut(30L);
            MintegralAppOpenAdapter.this.splashHandler.setSplashLoadListener(new MintegralSplashLoadListener(MintegralAppOpenAdapter.this, adUnitId));
            MintegralAppOpenAdapter.this.splashHandler.setSplashShowListener(new MintegralSplashShowListener(MintegralAppOpenAdapter.this));
            if (TextUtils.isEmpty("")) {
                MintegralAppOpenAdapter.this.splashHandler.preLoad();
            } else {
                MintegralAppOpenAdapter.this.splashHandler.preLoadByToken("");
            }
        });
    }

    @Override
    public void loadWithBid(int requestInfo, String bidAdUnitId, BidInfo bidInfo) {
        this.adId = bidAdUnitId;

        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (!(adPlatform instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0,
                    "load appopen exception, platformId = 14error : adPlatform error adId : " + bidAdUnitId);
            return;
        }
        if (((MintegralPlatform) adPlatform).isAdLoaded(bidAdUnitId)) {
            AdLog.d(TAG, " ad has loaded adId : " + bidAdUnitId);
            notifyLoadFailed(-2009, 0,
                    "load appopen exception, platformId = 14error : ad has loaded adId : " + bidAdUnitId);
            return;
        }

        AdManager.getInstance().getContext();

        // The bid payload is kept as the token for show, and it is also copied into a local that
        // the queued task captures.
        String token = this.bidToken = bidInfo.getPayload();

        AdThreadUtil.execute(() -> {
            MintegralAppOpenAdapter.this.splashHandler = new MBSplashHandler("", bidAdUnitId);
            MintegralAppOpenAdapter.this.splashHandler.setLoadTimeOut(30L);
            MintegralAppOpenAdapter.this.splashHandler.setSplashLoadListener(new MintegralSplashLoadListener(MintegralAppOpenAdapter.this, bidAdUnitId));
            MintegralAppOpenAdapter.this.splashHandler.setSplashShowListener(new MintegralSplashShowListener(MintegralAppOpenAdapter.this));
            // An empty or null payload falls back to a plain preload; otherwise the handler loads
            // the bid by token.
            if (TextUtils.isEmpty(token)) {
                MintegralAppOpenAdapter.this.splashHandler.preLoad();
            } else {
                MintegralAppOpenAdapter.this.splashHandler.preLoadByToken(token);
            }
        });
    }


    @Override
    public boolean show(@Nullable Activity activity) {
        // The loaded mark is dropped on every call, including calls that return false below.
        removeLoadedAd();

        if (activity == null) {
            return false;
        } else {
            // The activity's intent may carry extras that name a container and a logo. A missing
            // intent is replaced by an empty one, so the lookups below return their defaults.
            Intent intent = activity.getIntent();
            if (intent == null) {
                intent = new Intent();
            }

            String ID_STR = intent.getStringExtra("mintegral_intent_key_splash_ad_container");

            ViewGroup viewGroup;
            if (TextUtils.isEmpty(ID_STR)) {
                // no container given: attach a full-size frame to the first child of the content view
                View contentView = activity.findViewById(android.R.id.content);
                if (contentView == null) {
                    return false;
                }

                // The casts assume the content view and its first child are ViewGroups; any other
                // view type throws ClassCastException.
                ViewGroup vp = (ViewGroup) contentView;
                if (vp.getChildCount() <= 0) {
                    return false;
                }

                ViewGroup firstChild = (ViewGroup) vp.getChildAt(0);
                if (firstChild == null) {
                    return false;
                }

                viewGroup = new FrameLayout(firstChild.getContext());
                firstChild.addView(viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // The extra holds a resource name, which is resolved to an id in the app's own
                // package. A name with no match gives 0, and show then returns false.
                int id = activity.getResources().getIdentifier(ID_STR, "id", activity.getPackageName());
                if (id <= 0) {
                    return false;
                } else {
                    viewGroup = (ViewGroup) activity.findViewById(id);
                    if (viewGroup == null) {
                        return false;
                    }
                }
            }

            container = viewGroup;
            // Made visible on every show, which undoes a GONE left by an earlier dismiss of the
            // same container.
            viewGroup.setVisibility(View.VISIBLE);

            // The logo is a green TextView with the given text, sized by width and height extras
            // that each default to 100.
            String logoText = intent.getStringExtra("mintegral_intent_key_splash_logo_txt");
            if (!TextUtils.isEmpty(logoText)) {
                TextView textView = new TextView(activity);
                textView.setText(logoText);
                textView.setTextColor(Color.GREEN);
                textView.setVisibility(View.VISIBLE);
                int width = intent.getIntExtra("mintegral_intent_key_splash_logo_width", 100);
                int height = intent.getIntExtra("mintegral_intent_key_splash_logo_height", 100);
                this.splashHandler.setLogoView(textView, width, height);
            }
            // Returns true once a container is found, whether or not the handler was ready and its
            // show was called.
            if (TextUtils.isEmpty(this.bidToken)) {
                if (this.splashHandler.isReady()) {
                    this.splashHandler.show(viewGroup);
                }
            } else if (this.splashHandler.isReady(this.bidToken)) {
                this.splashHandler.show(viewGroup, this.bidToken);
            }
            return true;
        }
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

}
