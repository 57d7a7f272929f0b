package com.syvitia.googlepay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.j_2;

import java.util.List;

class PurchasesCallbackAdapter implements j_2 {
    final PurchasesCallback callback;

    PurchasesCallbackAdapter(GoogleBillingUtil billHelper, PurchasesCallback callback) {
        this.callback = callback;
    }


    @Override
    public void a(@NonNull f_2 billingResult, @NonNull List<Purchase> purchases) {
        // A non-zero result is reported as a null list, so callers must handle null as well as an
        // empty list.
        if (billingResult.b() == 0) {
            callback.onPurchasesResult(purchases);
        } else {
            callback.onPurchasesResult(null);
        }

    }
}
