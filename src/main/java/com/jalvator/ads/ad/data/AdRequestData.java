package com.jalvator.ads.ad.data;

import androidx.annotation.Keep;

import com.jalvator.ads.optAdApi.config.AdConfigData;

/**
 * Response of the mediation server's /v4/init: the envelope around the ad config.
 */
@Keep
public class AdRequestData {
    private int code;
    private boolean success;
    /**
     * Null when the response has no data field, so check it along with isSuccess.
     */
    private AdConfigData data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public AdConfigData getData() {
        return data;
    }
}
