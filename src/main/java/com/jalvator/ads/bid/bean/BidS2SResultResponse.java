/*
 * One entry of the results list, tying a bid outcome to an instance id. requestBid reads only data
 * and the instance id; status, error code and event id are kept but unused there.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SResultResponse {

    public BidS2SResultDataResponse getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getEventId() {
        return eventId;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getStatus() {
        return status;
    }

    public void setData(BidS2SResultDataResponse data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("data")
    private BidS2SResultDataResponse data;
    @SerializedName("errorcode")
    private int errorCode;
    @SerializedName("eventid")
    private int eventId;
    /**
     * Long so it can key the LongSparseArray directly; results missing instance_id all get key 0,
     * so the last such result wins.
     */
    @SerializedName("instance_id")
    private long instanceId;
    @SerializedName("status")
    private int status;

}
