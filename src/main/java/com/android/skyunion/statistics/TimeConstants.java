package com.android.skyunion.statistics;

import java.util.concurrent.TimeUnit;

/**
 * Time Constants
 */
public class TimeConstants {

    /**
     * Milliseconds in the short
     */
    public static final long SHORT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Milliseconds in the long
     */
    public static final long LONG_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(3);
}
