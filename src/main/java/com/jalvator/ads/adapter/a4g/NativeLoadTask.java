/*
 * Runnable that builds an AdLoader for one native ad unit and starts the load with a default ad
 * manager request. Loaded native ads are handed to NativeAdapter.onNativeLoaded along with the
 * adId, and ad events go to a NativeListener2 bound to the same adapter and adId.
 */
package com.jalvator.ads.adapter.a4g;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;

public final class NativeLoadTask implements Runnable {
    public final NativeAdapter owner;
    public final String adId;

    @Override
    public final void run() {
        NativeAdapter owner = this.owner;
        String adId = this.adId;
        // The loader uses the application context from AdManager, not an activity.
        Context context = AdManager.getInstance().getContext();
        AdLoader.Builder builder = new AdLoader.Builder(context, adId);

        // Loaded ads go to owner.onNativeLoaded together with the adId. Ad events go to
        // NativeListener2.
        AdLoader loader = builder.forNativeAd(nativeAd -> owner.onNativeLoaded(adId, nativeAd))
                .withAdListener(new NativeListener2(owner, adId)).build();

        String tag = "third";
        String type = "原生";
        AdLog.d(tag, "[A4G] [" + type + "] 开始加载，adId：" + adId);
        AdManagerAdRequest request = (new AdManagerAdRequest.Builder()).build();
        // Starts the request; this method returns before any ad or failure arrives.
        loader.loadAd(request);
    }

    public NativeLoadTask(NativeAdapter owner, String adId) {
        super();
        this.owner = owner;
        this.adId = adId;
    }
}
