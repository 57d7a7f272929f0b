// Stand-in for Google Play Billing 5 (a billing service, not rebuilt): only the members this app
// calls.
// It answers unpaid: setup succeeds, queried products are listed by id with no price, a purchase
// flow is always cancelled by the user, and no purchase is found. Only a test may add a purchase,
// through addPurchaseForTest. Every answer comes on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Purchases that tests added; main code adds none. */
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final List<BillingClient> CLIENTS = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Test hook, used by no main code: holds purchase as bought (so queries find it) and reports
     * it to every client's purchases-updated listener.
     */
    public static void addPurchaseForTest(Purchase purchase) {
        List<BillingClient> clients;
        synchronized (PURCHASES) {
            PURCHASES.add(purchase);
            clients = new ArrayList<>(CLIENTS);
        }
        for (BillingClient client : clients) {
            if (client.listener != null) {
                client.answer(() -> client.listener.onPurchasesUpdated(result(BillingResponseCode.OK),
                        Collections.singletonList(purchase)));
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private void answer(Runnable r) {
        MAIN.post(r);
    }

    /**
     * Google Play's own record of a purchase token, which the app's server asks when it verifies a
     * receipt (the stand-in server reads it here): held only for what a test added.
     */
    public static boolean isPurchased(String purchaseToken) {
        return held(purchaseToken) != null;
    }

    private static Purchase held(String purchaseToken) {
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        answer(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Any feature is reported as supported, unlike Play Billing, where the answer depends on the
     * device's Play Store.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            list.add(new ProductDetails(product.productId, product.productType));
        }
        answer(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), list));
    }

    /** SKU details carry prices, and the stand-in holds none. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        answer(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    /** The flow is launched and the user cancels it: the purchase never completes. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            answer(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list;
        // Every held purchase is listed, whatever product type params names. Play Billing lists
        // only purchases of that type.
        synchronized (PURCHASES) {
            list = new ArrayList<>(PURCHASES);
        }
        answer(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = held(params.purchaseToken) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        answer(() -> responseListener.onAcknowledgePurchaseResponse(result(code)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = held(params.purchaseToken);
        if (purchase != null) {
            synchronized (PURCHASES) {
                PURCHASES.remove(purchase);
            }
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        answer(() -> responseListener.onConsumeResponse(result(code), params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This builds with or without a listener or enablePendingPurchases, while Play Billing
         * throws without either.
         */
        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            synchronized (PURCHASES) {
                CLIENTS.add(client);
            }
            return client;
        }
    }
}
