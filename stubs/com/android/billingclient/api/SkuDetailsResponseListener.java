// Stand-in for Google Play Billing 5 (a billing service, not rebuilt): only the members this app
// calls.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
