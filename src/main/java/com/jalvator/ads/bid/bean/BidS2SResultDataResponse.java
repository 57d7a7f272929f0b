/*
 * Data part of one per-instance result: the bid, its currency and two ids, read by Gson from the
 * named keys. requestBid applies cur to the BidInfo it builds and skips the entry when bid is
 * null.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SResultDataResponse {

    public BidS2SBidResponse getBid() {
        return bid;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCur() {
        return cur;
    }

    public void setBid(BidS2SBidResponse bid) {
        this.bid = bid;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    @SerializedName("bid")
    private BidS2SBidResponse bid;
    @SerializedName("bidid")
    private String bidId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Not read by BidS2SManager; only bid and cur are used there.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("cur")
    private String cur;
}
