/*
 * Splits a placement's instances by bid type and counts the bidders, with the whole server-side
 * batch counting as one. It then waits on an atomic pending counter and a scheduled timeout.
 * Whichever comes first, the last answer or the timeout, runs the shared finish task, and a
 * compareAndSet lets that task through only once. Bids are gathered in one array under its lock
 * and handed out as a copy.
 */
package com.jalvator.ads.bid;

import android.content.Context;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.ad.AdPlatformCache;
import com.jalvator.ads.optActualAd.ad.AdSdk;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one bid round for a placement: bid type 1 instances go to the server-side bid
 * (BidS2SManager), the other bidding instances to their network SDK (AdSdk.load). The callback
 * gets every bid that came back, keyed by instance id, once all bidders answered or the round
 * timed out.
 */
public class BidManager {
    private static final String TAG = "BidManager";
    /**
     * A bidder that has not answered by then is left out of the round.
     */
    private static final long BID_TIMEOUT_SECONDS = 5;

    /**
     * Receives the server-side bids; null when no request was sent.
     */
    public interface S2SListener {
        void onBidResult(LongSparseArray<BidInfo> bids);
    }

    public static final class S2SCallback implements BidS2SManager.BidCallback {
        public final S2SListener listener;

        public S2SCallback(S2SListener listener) {
            this.listener = listener;
        }
    }

    private BidManager() {
    }

    public static void requestBids(String placementId, List<OptAdInfoInner> infoList, final BidCallback callback) {
        final LongSparseArray<BidInfo> results = new LongSparseArray<>();
        final List<OptAdInfoInner> s2sList = new ArrayList<>();
        final List<OptAdInfoInner> clientList = new ArrayList<>();
        if (infoList != null) {
            for (OptAdInfoInner info : infoList) {
                // Type 0 instances and nulls are skipped; any type other than 0 or 1 becomes a
                // client-side bidder.
                if (info == null || info.getBidType() == 0) {
                    continue;
                }
                if (info.getBidType() == 1) {
                    s2sList.add(info);
                } else {
                    clientList.add(info);
                }
            }
        }
        // Example: three client instances and two type 1 instances give 3 + 1 = 4 bidders, since
        // the single server request answers once for its whole batch.
        int bidders = clientList.size() + (s2sList.isEmpty() ? 0 : 1);
        // With no bidders the callback gets the empty array at once, and no timeout is scheduled.
        if (bidders == 0) {
            if (callback != null) {
                callback.onBidComplete(results);
            }
            return;
        }

        final AtomicBoolean finished = new AtomicBoolean(false);
        final AtomicInteger pending = new AtomicInteger(bidders);
        // A one-slot array lets the finish task, which is built before the timeout exists, cancel
        // the timeout that is scheduled after it.
        final RunnableScheduledFuture<?>[] timeout = new RunnableScheduledFuture<?>[1];
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                // A late answer after the timeout, or the timeout after the last answer, stops
                // here and does nothing.
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                TaskExecutor.cancelTask(timeout[0]);
                LongSparseArray<BidInfo> copy;
                synchronized (results) {
                    // The callback gets a copy, so bids put in after the round ended don't change
                    // what it holds.
                    copy = results.clone();
                }
                AdLog.d(TAG, "bid round end : " + placementId + " | bids : " + copy.size());
                if (callback != null) {
                    callback.onBidComplete(copy);
                }
            }
        };
        // Scheduled before any request is sent, so timeout[0] is already set when a bidder that
        // answers at once runs finish.
        timeout[0] = TaskExecutor.schedule(finish, BID_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        Context context = AdManager.getInstance().getContext();
        if (!s2sList.isEmpty()) {
            // Keeps a second server answer from lowering pending again, which would end the round
            // before the client bidders had answered.
            final AtomicBoolean answered = new AtomicBoolean(false);
            BidS2SManager.getInstance().requestBid(context, placementId, s2sList, new S2SCallback(new S2SListener() {
                @Override
                public void onBidResult(LongSparseArray<BidInfo> bids) {
                    if (!answered.compareAndSet(false, true)) {
                        return;
                    }
                    if (bids != null) {
                        synchronized (results) {
                            for (int i = 0; i < bids.size(); i++) {
                                results.put(bids.keyAt(i), bids.valueAt(i));
                            }
                        }
                    }
                    // The answer that brings pending to zero ends the round ahead of the timeout.
                    if (pending.decrementAndGet() == 0) {
                        finish.run();
                    }
                }
            }));
        }
        for (final OptAdInfoInner info : clientList) {
            final AtomicBoolean answered = new AtomicBoolean(false);
            AdLoadCallback loadCallback = new AdLoadCallback() {
                @Override
                public void onSucceeded(BidInfo bidInfo) {
                    if (!answered.compareAndSet(false, true)) {
                        return;
                    }
                    if (bidInfo != null) {
                        synchronized (results) {
                            // The bid is keyed by the instance that was asked.
                            results.put(info.getInstanceId(), bidInfo);
                        }
                    }
                    if (pending.decrementAndGet() == 0) {
                        finish.run();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (!answered.compareAndSet(false, true)) {
                        return;
                    }
                    AdLog.d(TAG, "client bid failed : " + info.getInstanceId() + " | " + msg);
                    if (pending.decrementAndGet() == 0) {
                        finish.run();
                    }
                }
            };
            AdPlatform platform = AdPlatformCache.getPlatform(info.getPlatformId());
            AdSdk sdk = platform == null ? null : platform.getSdk();
            // A platform without an SDK fails at once through the same callback, so it still
            // lowers pending.
            if (sdk == null) {
                loadCallback.onFailed("no bidder for platform " + info.getPlatformId());
                continue;
            }
            // A throwing SDK call becomes a failure; if the SDK had already answered, the answered
            // flag drops this second report.
            try {
                sdk.load(context, placementId, info, loadCallback);
            } catch (Throwable e) {
                loadCallback.onFailed(String.valueOf(e.getMessage()));
            }
        }
    }
}
