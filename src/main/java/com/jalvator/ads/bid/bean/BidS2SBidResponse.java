/*
 * One bid for a single instance, mapped by Gson from the keys on the fields at the bottom.
 * BidS2SManager copies price and payload into a BidInfo and hands the whole object to a
 * BidS2SNotifier, so every URL field here travels with it.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SBidResponse {

    public String getId() {
        return id;
    }

    public String getImpId() {
        return impId;
    }

    public String getPayload() {
        return payload;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Accessor names keep the fields' lowercase-first spelling; getbUrl, getlUrl and getnUrl read
     * the burl, lurl and nurl keys.
     */
    public String getbUrl() {
        return bUrl;
    }

    public String getlUrl() {
        return lUrl;
    }

    public String getnUrl() {
        return nUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setbUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public void setlUrl(String lUrl) {
        this.lUrl = lUrl;
    }

    public void setnUrl(String nUrl) {
        this.nUrl = nUrl;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("impid")
    private String impId;
    @SerializedName("lurl")
    private String lUrl;
    @SerializedName("nurl")
    private String nUrl;
    @SerializedName("payload")
    private String payload;
    /**
     * A missing price key leaves 0.0, which requestBid passes on as the bid price unchanged.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("burl")
    private String bUrl;
}
