package com.jalvator.ads.admanager.waterfall;

/**
 * Which limiter blocked an instance, as sent in the request-limit report.
 */
public enum RequestLimitType {
    /**
     * These numbers are what the report sends, so keep each constant's number when adding or
     * reordering.
     */
    REQUEST_FREQUENCY_LIMITED(1),
    REQUEST_RETRY_LIMITED(2),
    IMPRESSION_FREQUENCY_LIMITED(3);

    private final int type;

    RequestLimitType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
