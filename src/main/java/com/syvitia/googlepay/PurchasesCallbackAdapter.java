/*
 * Adapts the billing library's purchases query response to a PurchasesCallback. A zero response
 * code forwards the returned purchase list, and any other code forwards null, so the callback sees
 * null for every failed query.
 */
package com.syvitia.googlepay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class PurchasesCallbackAdapter implements PurchasesResponseListener {
    final PurchasesCallback callback;

    PurchasesCallbackAdapter(GoogleBillingUtil billHelper, PurchasesCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {
            callback.onPurchasesResult(purchases);
        } else {
            callback.onPurchasesResult(null);
        }

    }
}
