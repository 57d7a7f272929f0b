/*
 * Holds either a plain or a bid native handler and releases whichever one is present.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

public class NativeHandlerHolder {
    private MBNativeHandler handler;
    private MBBidNativeHandler bidHandler;

    public NativeHandlerHolder(MBNativeHandler handler) {
        this.handler = handler;
    }

    public NativeHandlerHolder(MBBidNativeHandler bidHandler) {
        this.bidHandler = bidHandler;
    }

    /**
     * Each handler is released with its own method and then nulled, so a second call releases
     * nothing.
     */
    public void release() {
        if (handler != null) {
            handler.release();
            handler = null;
        }

        if (bidHandler != null) {
            bidHandler.bidRelease();
            bidHandler = null;
        }
    }
}
