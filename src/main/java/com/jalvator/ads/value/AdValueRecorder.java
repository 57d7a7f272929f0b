package com.jalvator.ads.value;

import android.util.SparseArray;

/**
 * The eCPM of the last ad shown of each ad type.
 */
public class AdValueRecorder {
    private static final SparseArray<Double> LAST_SHOWN_ECPM = new SparseArray<>();

    private AdValueRecorder() {
    }

    public static void record(int adType, double ecpm) {
        // SparseArray is not thread-safe, so every write holds the array's lock.
        synchronized (LAST_SHOWN_ECPM) {
            // Overwrites the previous value for that ad type.
            LAST_SHOWN_ECPM.put(adType, ecpm);
        }
    }
}
