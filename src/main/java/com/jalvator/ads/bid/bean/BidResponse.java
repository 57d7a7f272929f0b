/*
 * Top-level body of the bid reply, read by Gson through the SerializedName keys; BidS2SManager
 * uses only data from it and ignores the other fields.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidResponse {

    /**
     * Null when the reply has no data key; requestBid then treats the response as holding no bids.
     */
    @SerializedName("data")
    private BidDataResponse data;

    @SerializedName("code")
    private int code;

    @SerializedName("country")
    private String country;

    @SerializedName("ip")
    private String ip;

    /**
     * An absent key leaves primitives at their defaults, so success reads false and code reads 0
     * instead of parsing failing.
     */
    @SerializedName("success")
    private boolean success;


    public int getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public BidDataResponse getData() {
        return data;
    }

    public String getIp() {
        return ip;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setData(BidDataResponse data) {
        this.data = data;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
