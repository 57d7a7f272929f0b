/*
 * Holds the data block of a bid reply as Gson maps it by the SerializedName keys: the per-instance
 * result list plus success and total counts. @Keep stops shrinking tools from removing or renaming
 * fields that Gson reads by reflection.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BidDataResponse {

    /**
     * BidS2SManager reads only this list; a missing key leaves it null, which the caller checks.
     */
    @SerializedName("results")
    private List<BidS2SResultResponse> results;

    @SerializedName("success")
    private int success;

    @SerializedName("total")
    private int total;

    public List<BidS2SResultResponse> getResults() {
        return results;
    }

    public int getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public void setResults(List<BidS2SResultResponse> results) {
        this.results = results;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
