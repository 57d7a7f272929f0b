package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * One subscription product; experience_item is its trial product when is_experience is 1. The
 * prices come from the server, the *_api ones are filled from the store's own price.
 */
public class SubscriptionAll extends BaseModel {
    public String item_id;
    public int period;
    public boolean recommend;
    public boolean trial;
    public int trial_days;
    public int is_experience;
    /**
     * Set when is_experience is 1 and names the trial product; otherwise expect null.
     */
    public SubscriptionAll experience_item;
    public CountryPrice country_price;

    public static class CountryPrice extends BaseModel {
        public String discount_price;
        public String original_price;
        public String save;
        /**
         * The *_api prices come from the store, not the server, and stay null until they are
         * filled in.
         */
        public String discount_price_api;
        public String original_price_api;
    }
}
