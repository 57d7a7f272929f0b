/*
 * Declares the Retrofit endpoints. One POSTs a string map and returns the ad configuration; the
 * other POSTs a bid request and returns a bid response. Both results come back as RxJava
 * Observables.
 */
package com.jalvator.ads.api;

import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.bid.bean.BidResponse;
import com.jalvator.ads.optBean.net.AdBidReq;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("/v4/init")
    Observable<AdRequestData> requestInit(@Body HashMap<String, String> data);

    @POST("/v4/bidv1")
    Observable<BidResponse> requestBid(@Body AdBidReq body);

}
