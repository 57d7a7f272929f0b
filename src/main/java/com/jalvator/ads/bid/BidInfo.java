package com.jalvator.ads.bid;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One bid for an instance: price, currency and the payload the network loads the ad with.
 * A client-side bid may instead carry the loaded ad object as an extra.
 */
public class BidInfo {
    private final double ecpm;
    private final String currency;
    private final String payload;
    private final BidResultListener bidNotifier;
    /**
     * Not final: the only field set after construction, and false until setClientBid is called.
     */
    private boolean clientBid;
    /**
     * A plain HashMap. Any extra, even one under a null value, makes the bid count as non-empty
     * without a payload.
     */
    private final Map<String, Object> extras = new HashMap<>();

    public BidInfo(double ecpm, String currency, String payload, BidResultListener bidNotifier) {
        this.ecpm = ecpm;
        this.currency = currency;
        this.payload = payload;
        this.bidNotifier = bidNotifier;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPayload() {
        return payload;
    }

    public BidResultListener getBidNotifier() {
        return bidNotifier;
    }

    /**
     * True when there is neither a payload nor an attached ad to load from.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(payload) && extras.isEmpty();
    }

    public boolean isClientBid() {
        return clientBid;
    }

    public void setClientBid(boolean clientBid) {
        this.clientBid = clientBid;
    }

    /**
     * A null key is allowed by HashMap. Whatever is put here keeps isEmpty false from then on.
     */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    @Override
    public String toString() {
        // Leaves out the payload, the notifier and the extras.
        return "BidInfo{ecpm=" + ecpm + ", currency=" + currency + ", clientBid=" + clientBid + "}";
    }
}
