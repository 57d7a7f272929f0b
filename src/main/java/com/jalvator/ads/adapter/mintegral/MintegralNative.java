/*
 * Native ad adapter that creates an SDK native handler inside a TaskExecutor task and wires a
 * NativeLoadListener for load, click and impression results and a NativeTrackingCallback for
 * redirection and download events. It then loads either plainly or from a bid payload. The handler
 * is kept in a NativeHandlerHolder so destroy can release it, and the listener stores the loaded
 * campaigns in campaigns.
 */
package com.jalvator.ads.adapter.mintegral;

import android.content.Context;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.List;
import java.util.Map;

public class MintegralNative extends AdsNative<NativeHandlerHolder> {
    private NativeHandlerHolder holder;
    /**
     * NativeLoadListener.onAdLoaded fills this list; it stays null until a load succeeds.
     */
    List<Campaign> campaigns;
    /**
     * Both listeners log under this tag.
     */
    final String tag = MintegralNative.class.getSimpleName();

    public MintegralNative(AdsBiddingListener listener) {
        super(listener);
    }

    @Override
    public String getAdUnitId() {
        return "";
    }

    @Override
    public void destroy() {
        if (holder != null) {
            holder.release();
            // The holder is nulled after release, so a second destroy does nothing.
            holder = null;
            AdLog.d(tag, "destroy");
        }
    }

    @Override
    public void load(String adId, Map<String, Object> extra) {
        // The context is read on the calling thread and passed into the task, while bidLoadNative
        // reads it inside its own task.
        Context context = AdManager.getInstance().getContext();
        TaskExecutor.execute(() -> loadNative(adId, context));
    }

    @Override
    public void loadWithBid(String adId, BidInfo bidInfo) {
        AdLog.d(tag, "loadWithBid : " + adId + " | payLoad : " + bidInfo.getPayload());
        TaskExecutor.execute(() -> bidLoadNative(adId, bidInfo));
    }

    public void loadNative(String adId, Context context) {
        // The handler properties are built from the ad id with an empty first argument, the same
        // way in both load paths.
        Map<String, Object> properties = MBNativeHandler.getNativeProperties("", adId);
        MBNativeHandler nativeHandler = new MBNativeHandler(properties, context);
        holder = new NativeHandlerHolder(nativeHandler);
        // Both listeners are attached before the load call, so every result reaches them.
        nativeHandler.setAdListener(new NativeLoadListener(this));
        nativeHandler.setTrackingListener(new NativeTrackingCallback(this));
        nativeHandler.load();
    }

    public void bidLoadNative(String adId, BidInfo bidInfo) {
        Context context = AdManager.getInstance().getContext();
        Map<String, Object> properties = MBNativeHandler.getNativeProperties("", adId);
        MBBidNativeHandler nativeHandler = new MBBidNativeHandler(properties, context);
        holder = new NativeHandlerHolder(nativeHandler);
        nativeHandler.setAdListener(new NativeLoadListener(this));
        nativeHandler.setTrackingListener(new NativeTrackingCallback(this));
        nativeHandler.bidLoad(bidInfo.getPayload());
    }
}
