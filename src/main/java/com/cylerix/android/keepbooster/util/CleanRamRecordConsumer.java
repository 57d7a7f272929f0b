/*
 * Records in preferences when RAM was last cleaned, on receiving the freed-memory figure.
 */
package com.cylerix.android.keepbooster.util;

import com.pelrivik.android.base.utils.PreferenceHelper;

import io.reactivex.functions.Consumer;

public final class CleanRamRecordConsumer implements Consumer {
    public static final CleanRamRecordConsumer INSTANCE = new CleanRamRecordConsumer();

    private CleanRamRecordConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a Double or the cast throws ClassCastException.
        Double freedMemGb = (Double) obj;
        String[] apkExtensions = TrashScanner.apkExtensions;
        // The stored value is the wall-clock milliseconds at which this consumer runs.
        PreferenceHelper.getInstance().putLong("last_clean_ram_time", System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append("clean 了 getFreeRAM : ");
        sb.append(freedMemGb);
    }
}
