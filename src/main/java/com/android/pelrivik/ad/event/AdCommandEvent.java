/*
 * Holds an integer status; isClicked is true only when it equals 2.
 */
package com.android.pelrivik.ad.event;

public class AdCommandEvent {
    int status;

    public boolean isClicked() {
        return 2 == status;
    }

    public AdCommandEvent(int status) {
        this.status = status;
    }
}
