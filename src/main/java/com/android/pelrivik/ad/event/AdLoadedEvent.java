/*
 * Holds an integer status; isShown is true only when it equals 7.
 */
package com.android.pelrivik.ad.event;

public class AdLoadedEvent {
    int status;

    public boolean isShown() {
        return 7 == status;
    }

    public AdLoadedEvent(int status, String placementId) {
        this.status = status;
    }
}
