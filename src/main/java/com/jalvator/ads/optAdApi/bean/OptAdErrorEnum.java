/*
 * Error codes the mediation raises itself, grouped by thousands: -1xxx for loading, -2xxx for
 * platform setup and -3xxx for showing. Each pairs a fixed code with a short message. NativeAd2,
 * for example, builds AdError2 with sub code 0 from ERROR_LOAD_NO_CONFIG (-1004) when no placement
 * config arrives, and from ERROR_SHOW_ERROR_NO_AD (-3006) when the cache is empty.
 */
package com.jalvator.ads.optAdApi.bean;

/**
 * Errors the mediation itself raises, with the code and message handed to listeners and reports.
 */
public enum OptAdErrorEnum {
    ERROR_NO_NETWORK(-1002, "no network"),
    ERROR_LOAD_TIME_OUT(-1003, "load time out"),
    ERROR_LOAD_NO_CONFIG(-1004, "no config for placement"),
    ERROR_LOAD_WF_NO_AD(-1005, "waterfall has no ad"),
    ERROR_INIT_PLATFORM_NOT_SUPPORTED(-2001, "platform not supported"),
    ERROR_INIT_PLATFORM_APPLICATION(-2002, "context is not an application"),
    ERROR_SHOW_ERROR_NOT_INIT(-3001, "platform not initialized"),
    ERROR_SHOW_ERROR_NOT_LOAD(-3002, "ad not loaded"),
    ERROR_SHOW_ERROR_IS_EXPIRED(-3003, "ad expired"),
    ERROR_SHOW_ERROR_IS_NULL(-3004, "ad is null"),
    ERROR_SHOW_ERROR_CALL_SHOW_ERROR(-3005, "platform show failed"),
    ERROR_SHOW_ERROR_NO_AD(-3006, "no ad in cache"),
    ERROR_SHOW_ERROR_BACKGROUND_SHOW(-3007, "app is in background"),
    ERROR_SHOW_ERROR_TIME_OUT(-3008, "show time out");

    private final int code;
    private final String msg;

    OptAdErrorEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
