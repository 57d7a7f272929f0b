/*
 * Holds either a plain or a bid reward-video handler, depending on which constructor was used, and
 * can detach the listener from it.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

public class RewardVideoHandlerHolder {
    private MBRewardVideoHandler handler;
    private MBBidRewardVideoHandler bidHandler;

    public RewardVideoHandlerHolder(MBRewardVideoHandler handler) {
        this.handler = handler;
    }

    public RewardVideoHandlerHolder(MBBidRewardVideoHandler bidHandler) {
        this.bidHandler = bidHandler;
    }


    /**
     * Sets the listener to null on whichever handler is non-null, so that handler no longer calls
     * back into the old listener.
     */
    public void clearListener(RewardVideoListener listener) {
        if (handler != null) {
            handler.setRewardVideoListener(null);
        }

        if (bidHandler != null) {
            bidHandler.setRewardVideoListener(null);
        }
    }
}
