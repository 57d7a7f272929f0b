package com.android.pelrivik.ad.event;

/**
 * Posted when a shown interstitial is closed (closed true) or could not be shown (false).
 */
public class AdClosedEvent {
    /**
     * Set only in the constructor; only isClosed reads it.
     */
    boolean closed;

    public AdClosedEvent(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }
}
