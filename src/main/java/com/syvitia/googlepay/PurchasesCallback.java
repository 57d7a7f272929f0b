/*
 * Receives the subscription purchase list from querySubscriptionPurchases, or null on any failure.
 */
package com.syvitia.googlepay;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchasesCallback {
    public void onPurchasesResult(@Nullable List<Purchase> purchasesList) {
        throw null;
    }
}
