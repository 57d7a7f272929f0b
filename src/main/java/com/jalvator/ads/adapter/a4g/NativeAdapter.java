/*
 * Holds native ads loaded through NativeLoadTask on TaskExecutor. The first loaded ad goes into
 * ad, and while that field is set, further ads queue in ads with a random UUID appended to ids.
 * Each loaded ad gets a NativePaidEventListener, and every load reports success. destroy tears
 * down the current ad and all queued ones.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.nativead.NativeAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class NativeAdapter extends AdsNative<NativeAd> {

    /**
     * ads and ids grow together, so an entry and its UUID share the same index.
     */
    private final LinkedList<NativeAd> ads = new LinkedList<>();
    private final LinkedList<UUID> ids = new LinkedList<>();
    public NativeAd ad;

    public NativeAdapter(AdsBiddingListener listener) {
        super(listener);
    }

    @Override
    public void loadWithBid(String adId, BidInfo bidInfo) {

    }

    @Override
    public void destroy() {
        // If any destroy call throws, the remaining ads and the list clearing are skipped, and the
        // exception is only printed.
        try {
            if (ad != null) {
                ad.destroy();
                ad=null;
            }
            for (NativeAd queued : ads) {
                queued.destroy();
            }
            ads.clear();
            ids.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the current ad, not queued ones. It returns null when none is held, response info
     * is missing, or the lookup throws.
     */
    @Override
    public String getAdUnitId() {
        if (ad==null){
            return null;
        }
        try {
            if (ad.getResponseInfo()!=null){
                return ad.getResponseInfo().getMediationAdapterClassName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void load(String adId, Map<String, Object> extras) {
        TaskExecutor.execute(new NativeLoadTask(this,adId));
    }

    public void onNativeLoaded(String adId,NativeAd loadedAd) {
        // The current slot fills first; later loads queue until ad is set to null again.
        if (ad == null) {
            ad = loadedAd;
        } else {
            ads.add(loadedAd);
            ids.add(UUID.randomUUID());
        }
        loadedAd.setOnPaidEventListener(new NativePaidEventListener(this,loadedAd));
        AdLog.d("third", "[A4G] [原生] 加载成功，adId：" + adId);
        notifyLoadSucceeded();
    }

}
