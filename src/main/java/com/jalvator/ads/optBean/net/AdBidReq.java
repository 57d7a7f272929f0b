/*
 * JSON body of the bid request, built by filling its nested beans through setters and written out
 * by toString with the shared Gson from GsonProvider. BidData describes one bidding instance with
 * its size, and Metadata describes the device and app once per request. Gson maps field names
 * straight to JSON keys, so the private field names are the wire format.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.common.GsonProvider;

import java.util.List;

/**
 * Body of the server-side bid request (/v4/bidv1): one entry per bidding instance and the device
 * it is asked for.
 */
@Keep
public class AdBidReq {
    /**
     * Null until setBids is called; getBids returns the stored list itself, so a caller can still
     * add entries after setting it.
     */
    private List<BidData> bids;
    private Metadata metadata;

    public List<BidData> getBids() {
        return bids;
    }

    public void setBids(List<BidData> bids) {
        this.bids = bids;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * The request as JSON, which is also what the S2S bid report carries.
     */
    @Override
    public String toString() {
        // Serializes a fresh JSON string on every call, so changes made after one call show in the
        // next.
        return GsonProvider.getGson().toJson(this);
    }

    @Keep
    public static class BidData {
        private String buyerUid;
        private long instanceId;
        private String placementKey;
        /**
         * Width and height are ints, so an unset size is written as 0 rather than left out.
         */
        private int width;
        private int height;

        public void setBuyerUid(String buyerUid) {
            this.buyerUid = buyerUid;
        }

        public void setInstanceId(long instanceId) {
            this.instanceId = instanceId;
        }

        public void setPlacementKey(String placementKey) {
            this.placementKey = placementKey;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    @Keep
    public static class Metadata {
        private int test;
        private String ifa;
        private String make;
        private String model;
        private int w;
        private int h;
        private String appv;
        private String osv;
        private String bundle;
        private String carrier;
        private String mccmnc;
        private String connectiontype;
        /**
         * test and coppa are plain ints set by the caller; like w and h, they go out as 0 when
         * never set.
         */
        private int coppa;

        public void setTest(int test) {
            this.test = test;
        }

        public void setIfa(String ifa) {
            this.ifa = ifa;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setAppv(String appv) {
            this.appv = appv;
        }

        public void setOsv(String osv) {
            this.osv = osv;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setMccmnc(String mccmnc) {
            this.mccmnc = mccmnc;
        }

        public void setConnectiontype(String connectiontype) {
            this.connectiontype = connectiontype;
        }

        public void setCoppa(int coppa) {
            this.coppa = coppa;
        }
    }
}
