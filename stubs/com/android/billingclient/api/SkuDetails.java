// Stand-in for Google Play Billing 5 (a billing service, not rebuilt): only the members this app
// calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Read from the JSON that Play hands out for a SKU. */
public final class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }
}
