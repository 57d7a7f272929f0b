/*
 * Builds a server-to-server bid request for one placement and returns per-instance bids through a
 * callback. requestBid turns each entry of bid type 1 into a bid item whose size depends on its ad
 * type. It fills one metadata block with device, app, carrier and connection values, some of which
 * are cached on the singleton and read under its monitor. NetClient sends the request. On success
 * the response is flattened into a LongSparseArray of BidInfo keyed by instance id, reported, and
 * passed to the listener; on failure the listener gets an empty array.
 */
package com.jalvator.ads.bid;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.common.NetWorkTypeUtils;
import com.jalvator.ads.ad.data.AdData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.statistics.model.report.AdReportS2SBid;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.api.ApiServiceHolder;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.device.AppVersion;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.bid.bean.BidResponse;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;
import com.jalvator.ads.bid.bean.BidS2SResultDataResponse;
import com.jalvator.ads.bid.bean.BidS2SResultResponse;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.ad.AdPlatformCache;
import com.jalvator.ads.optActualAd.ad.AdSdk;
import com.jalvator.ads.optBean.net.AdBidReq;
import com.jalvator.ads.optLib.net.ApiCallback;
import com.jalvator.ads.optLib.net.ApiException;
import com.jalvator.ads.optLib.net.NetClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton: once the screen size and telephony fields below are filled, later
 * requests reuse them.
 */
public class BidS2SManager {

    /**
     * Has no members; it serves only as the parameter type of requestBid.
     */
    public interface BidCallback {
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static final BidS2SManager instance = new BidS2SManager();

    public static BidS2SManager getInstance() {
        return instance;
    }

    /**
     * Private, so instance is the only object and the cached fields act as shared state for every
     * request.
     */
    private BidS2SManager() {
    }

    /**
     * Cached screen height; a value of zero or less counts as unread, so requestBid asks
     * AdDataUtil again.
     */
    private int height;
    /**
     * Cached screen width, refilled under the same zero-or-less rule as height.
     */
    private int width;
    /**
     * Package name of the context, stored after the first non-empty read.
     */
    private String bundleName;
    /**
     * Network operator name from TelephonyManager; an empty result is not kept, so each request
     * queries again until one is non-empty.
     */
    private String carrierName;
    /**
     * Network operator code, sent as mccmnc and retried while empty in the same way as
     * carrierName.
     */
    private String operatorCode;


    /**
     * callback is cast to BidManager.S2SCallback without a check, so any other implementation
     * throws ClassCastException. The listener gets null when no request was sent, an empty map on
     * a network error, and otherwise a map keyed by instance id.
     */
    public void requestBid(final Context context, String placementId, List<OptAdInfoInner> infoList, BidCallback callback) {
        // Returns before any work when there is no placement or nothing to bid on; infoList must
        // not be null, since isEmpty is called on it directly.
        if (TextUtils.isEmpty(placementId)
                || infoList.isEmpty()) {
            ((BidManager.S2SCallback) callback).listener.onBidResult(null);
            return;
        }
        // Ad data for the report comes only from the first entry and stays null if that entry is
        // null.
        AdData adData = null;
        if (infoList.size() > 0) {
            OptAdInfoInner optAdInfoInner = infoList.get(0);
            if (optAdInfoInner != null) {
                adData = optAdInfoInner.getAdExtraInfo();
            }
        }

        AdBidReq requestBody = null;
        if (!infoList.isEmpty()) {
            requestBody = new AdBidReq();
            ArrayList<AdBidReq.BidData> bids = new ArrayList<>();
            AdBidReq.Metadata metadata = new AdBidReq.Metadata();
            requestBody.setBids(bids);
            requestBody.setMetadata(metadata);

            // Set when any bid-type-1 entry has platform id 12, even if that entry later gets no
            // bid item; it decides the test flag.
            boolean hasPlatform12;
            hasPlatform12 = false;
            for (OptAdInfoInner info : infoList) {
                if (info.getBidType() == 1) {
                    if (info.getPlatformId() == 12) {
                        hasPlatform12 = true;
                    }
                    // buyerUid is whatever the platform SDK's getSdkVersion returns; if
                    // AdPlatformCache has no platform or SDK for the id, or the value is empty,
                    // the entry is skipped.
                    String buyerUid = null;
                    AdPlatform adPlatform = AdPlatformCache.getPlatform(info.getPlatformId());
                    if (adPlatform != null) {
                        AdSdk adSdk = adPlatform.getSdk();
                        if (adSdk != null) {
                            buyerUid = adSdk.getSdkVersion(context);
                        }
                    }

                    if (!TextUtils.isEmpty(buyerUid)) {
                        AdBidReq.BidData bidData = new AdBidReq.BidData();
                        bidData.setBuyerUid(buyerUid);
                        bidData.setInstanceId(info.getInstanceId());
                        bidData.setPlacementKey(placementId);
                        // Ad type 1 gets 320x50, 3 gets 1200x627 and 8 gets 300x250; any other
                        // type, for example 2, falls to 768x1024.
                        int adType = info.getAdType();
                        // 宽高判断
                        switch (adType) {
                            case 1:
                                bidData.setWidth(320);
                                bidData.setHeight(50);
                                break;
                            case 3:
                                bidData.setWidth(1200);
                                bidData.setHeight(627);
                                break;
                            case 8:
                                bidData.setWidth(300);
                                bidData.setHeight(250);
                                break;
                            default:
                                bidData.setWidth(768);
                                bidData.setHeight(1024);
                        }
                        bids.add(bidData);
                    }
                }
            }


            // Metadata is filled only when at least one bid item exists; with none, the check
            // after this block returns before anything is sent.
            if (bids.size() > 0) {
                // Test is 1 only when ads are enabled and no bid-type-1 entry had platform id 12;
                // in every other case it is 0.
                if (AdDataUtil.isAdEnabled()) {
                    if (hasPlatform12) {
                        metadata.setTest(0);
                    } else {
                        metadata.setTest(1);
                    }
                } else {
                    metadata.setTest(0);
                }

                String currentAgent;
                // Each cached lookup holds the instance monitor, so two concurrent requests cannot
                // interleave one field's emptiness check and its write.
                synchronized (this) {
                    currentAgent = AdDataUtil.getCurrentAgent(context);
                }
                metadata.setIfa(currentAgent);
                metadata.setMake(Build.BRAND);
                metadata.setModel(Build.MODEL);

                // A failed first read of the screen size, left at zero or less, is retried on the
                // next request instead of being sent as a fixed value.
                int width;
                synchronized (this) {
                    // 宽
                    if (this.width <= 0) {
                        this.width = AdDataUtil.getScreenWidth();
                    }
                    width = this.width;
                }
                metadata.setW(width);

                int height;
                synchronized (this) {
                    // 高
                    if (this.height <= 0) {
                        this.height = AdDataUtil.getScreenHeight();
                    }
                    height = this.height;
                }
                metadata.setH(height);
                metadata.setAppv(AppVersion.getVersionName(context));
                metadata.setOsv(Build.VERSION.RELEASE);

                String bundleName;
                synchronized (this) {
                    if (TextUtils.isEmpty(this.bundleName)) {
                        this.bundleName = context.getPackageName();
                    }
                    bundleName = this.bundleName;
                }
                metadata.setBundle(bundleName);

                String carrier;
                synchronized (this) {
                    if (TextUtils.isEmpty(this.carrierName)) {
                        this.carrierName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
                    }
                    carrier = this.carrierName;
                }
                metadata.setCarrier(carrier);

                String simOperator;
                synchronized (this) {
                    if (TextUtils.isEmpty(this.operatorCode)) {
                        this.operatorCode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
                    }
                    simOperator = operatorCode;
                }
                metadata.setMccmnc(simOperator);


                // maps the position of the network type to the bid connection type code
                int networkType = NetWorkTypeUtils.getNetWorkType(context).ordinal();
                // The mapping depends on the declaration order of NetWorkTypeUtils' enum, so
                // reordering its constants changes the codes sent. For example, ordinal 2 sends
                // "7", ordinal 5 sends "4", and any ordinal above 5 sends "0".
                String type;
                switch (networkType) {
                    case 0:
                        type = "1";
                        break;
                    case 1:
                        type = "2";
                        break;
                    case 2:
                        type = "7";
                        break;
                    case 3:
                        type = "6";
                        break;
                    case 4:
                        type = "5";
                        break;
                    case 5:
                        type = "4";
                        break;
                    default:
                        type = "0";
                        break;
                }
                metadata.setConnectiontype(type);
                // 是否为COPPA用户
                metadata.setCoppa(0);
            }
        }

        // With no usable bid item the listener gets null and no network call is made, the same
        // outcome as the early exit at the top.
        if (requestBody == null || requestBody.getBids().isEmpty()) {
            AdLog.d("BidS2SManager bid 请求包体为空");
            ((BidManager.S2SCallback) callback).listener.onBidResult(null);
            return;
        }

        // Final copies let the anonymous callback capture these values; startTime marks when the
        // request was issued, for the reported duration.
        AdBidReq finalRequestBody = requestBody;
        AdData finalAdData = adData;
        long startTime = System.currentTimeMillis();
        // The result arrives asynchronously in onSuccess or onFailure below rather than as a
        // return value of requestBid.
        NetClient.request(ApiServiceHolder.getInstance().getApiService().requestBid(requestBody), null,
                new ApiCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // Unchecked cast: the result is assumed to be the BidResponse parsed for
                        // the requestBid call.
                        BidResponse response = (BidResponse) result;
                        AdLog.d("BidS2SManager bid 结束");
                        if (callback != null) {
                            // Results lacking data or bid are left out, and a later result with
                            // the same instance id replaces an earlier one. A response with
                            // nothing usable still yields an empty, non-null array.
                            LongSparseArray<BidInfo> bidInfoCache = new LongSparseArray<>();
                            if (response != null && response.getData() != null && response.getData().getResults() != null) {
                                List<BidS2SResultResponse> results = response.getData().getResults();
                                for (BidS2SResultResponse resultResponse : results) {
                                    if (resultResponse.getData() != null) {
                                        BidS2SResultDataResponse bidDataResponse = resultResponse.getData();
                                        if (bidDataResponse != null) {
                                            String cur = bidDataResponse.getCur();
                                            if (bidDataResponse.getBid() != null) {
                                                BidS2SBidResponse bidResponse = bidDataResponse.getBid();
                                                // Every bid in the response shares its result's cur
                                                // as currency; the notifier is built from the same
                                                // bid object.
                                                bidInfoCache.put(resultResponse.getInstanceId(), new BidInfo(bidResponse.getPrice(), cur, bidResponse.getPayload(), new BidS2SNotifier(bidResponse)));
                                            }
                                        }
                                    }
                                }
                            }
                            // 上报
                            {
                                // The report carries the request body's toString, the first
                                // entry's ad data, the parsed bids and the elapsed time. It is
                                // sent before the listener is called.
                                String requestJson = finalRequestBody.toString();
                                // Milliseconds from issue to reply; for example, a start at 1000
                                // and a reply at 1350 give 350.
                                long time = System.currentTimeMillis() - startTime;
                                AdReportS2SBid adReportS2SBid = new AdReportS2SBid();
                                adReportS2SBid.applyAdData(finalAdData);
                                adReportS2SBid.setAdPlacementId(placementId);
                                adReportS2SBid.setRequestString(requestJson);
                                adReportS2SBid.setBidInfoMap(bidInfoCache);
                                adReportS2SBid.setTime(time);
                                ClickAction.report(adReportS2SBid);
                            }
                            ((BidManager.S2SCallback) callback).listener.onBidResult(bidInfoCache);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        AdLog.d("BidS2SManager bid 异常 : " + e.getMessage());
                        if (callback != null) {
                            // No report is sent on failure; only the empty result reaches the
                            // listener.
                            LongSparseArray<BidInfo> bidInfoCache = new LongSparseArray<>();
                            ((BidManager.S2SCallback) callback).listener.onBidResult(bidInfoCache);
                        }
                    }
                });
    }

}
