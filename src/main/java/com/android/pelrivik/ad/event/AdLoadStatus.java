/*
 * Holds an integer status; isLoaded is true only when it equals 2.
 */
package com.android.pelrivik.ad.event;

public class AdLoadStatus {
    int status;

    public boolean isLoaded() {
        return 2 == status;
    }

    public AdLoadStatus(int status, String placementId) {
        this.status = status;
    }
}
