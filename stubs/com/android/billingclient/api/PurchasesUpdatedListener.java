// Stand-in for Google Play Billing 5 (a billing service, not rebuilt): only the members this app
// calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
