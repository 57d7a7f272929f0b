/*
 * Adapts an app-open ad to AdsAppOpen. load records the ad id and hands an AppOpenLoadTask to
 * TaskExecutor, so loading runs off the caller's thread. show, getAdUnitId and destroy all work on
 * the package-visible ad field, which this class itself never assigns except to null.
 */
package com.jalvator.ads.adapter.a4g;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.Map;

public class AppOpenAdapter extends AdsAppOpen<AppOpenAd> {
    AppOpenAd ad = null;
    final String tag = AppOpenAdapter.class.getSimpleName();
    private String adId = "";

    public AppOpenAdapter(AdsListener listener) {
        super(listener);
    }

    @Override
    public void loadWithBid(int adType, String adId, BidInfo bidInfo) {

    }

    @Override
    public void destroy() {
        if (ad!=null){
            ad = null;
        }
    }

    /**
     * Reports the mediation adapter class name of the loaded response, not the ad id. It returns
     * null when no ad or response info is held, or when reading the name throws.
     */
    @Override
    public String getAdUnitId() {
        if (ad==null){
            return null;
        }
        if (ad.getResponseInfo()==null){
            return null;
        }
        try {
            return ad.getResponseInfo().getMediationAdapterClassName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void load(int adType, String adId, Map<String, Object> extras) {
        // adType 1 selects portrait orientation; any other value selects landscape.
        int adTypeR = adType == 1 ? AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT : AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;
        // Stored before the task is queued, so show's log lines can name the id.
        this.adId = adId;
        TaskExecutor.execute(new AppOpenLoadTask(this,adId,adTypeR));
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        AdLog.d("third", new StringBuilder("[A4G] [开屏] 开始调用show，adId：").append(adId).toString());
        if (ad != null && activity!=null) {
            AdLog.d("third", new StringBuilder("[A4G] [开屏] 开始show，adId：").append(adId).toString());
            ad.show(activity);
            return true;
        }
        return false;
    }


}
