/*
 * Base listener for GoogleBillingUtil events, with every method left empty so a subclass overrides
 * only what it needs. Each event reaches all registered listeners, and isCurrentListener tells
 * whether this listener's key matches the request behind it.
 */
package com.syvitia.googlepay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingListener {

    /**
     * Set by GoogleBillingUtil.addListener and compared with each request's key to compute
     * isCurrentListener.
     */
    public String key = null;

    public void onError(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int code, String msg, boolean isCurrentListener) {

    }

    /**
     * One list is filled per call: the second holds SkuDetails, the third ProductDetails, and the
     * other is null.
     */
    public void onQueryResult(@NonNull String productType, @Nullable List<SkuDetails> purchases, @Nullable List<ProductDetails> skuDetails, boolean isCurrentListener) {

    }

    public void onPurchaseStarted(boolean isCurrentListener, ProductDetails productDetails) {

    }

    public void onPurchaseUpdated(@NonNull Purchase purchase, boolean isCurrentListener, String productType) {

    }

    public void onPurchasesEmpty() {

    }

    public void onPurchaseFailed(boolean isCurrentListener, ProductDetails productDetails) {

    }

    public void onAcknowledged(boolean isCurrentListener, String purchaseToken) {

    }

    public void onConsumed(boolean isCurrentListener, String payload) {

    }

    public void onSetupFinished(boolean isCurrentListener) {

    }

    public void onRequestSkipped(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isCurrentListener) {

    }
}
