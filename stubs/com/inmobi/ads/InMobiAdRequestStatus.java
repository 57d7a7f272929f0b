// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
// The placeholder always loads, so the stand-in never reports a failed request with one of these.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public enum StatusCode {
        NO_ERROR,
        NETWORK_UNREACHABLE,
        NO_FILL
    }
}
