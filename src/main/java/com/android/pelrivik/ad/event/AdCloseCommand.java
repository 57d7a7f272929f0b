package com.android.pelrivik.ad.event;

/**
 * Asks the home screen to act on a closed interstitial; needHandle is false when the ad never
 * showed.
 */
public class AdCloseCommand {
    /**
     * Set only in the constructor; there is no setter.
     */
    boolean needHandle;

    public AdCloseCommand(boolean needHandle) {
        this.needHandle = needHandle;
    }

    public boolean isNeedHandle() {
        return needHandle;
    }
}
