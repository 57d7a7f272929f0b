package com.jalvator.ads.optLib.net;

/**
 * A failed NetClient request: the HTTP status when there was a response, -1 otherwise.
 */
public class ApiException extends Exception {
    private final int code;

    /**
     * code is an HTTP status, or -1 when no response arrived.
     */
    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
