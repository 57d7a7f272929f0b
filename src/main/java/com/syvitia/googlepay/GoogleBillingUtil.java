package com.syvitia.googlepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton whose state is all static, so every caller shares one client, one
 * listener list and one SKU registry. Each result is broadcast to every listener.
 * isCurrentListener tells a listener whether its key equals the key that made the request.
 */
public class GoogleBillingUtil {

    public static final int defaultResponseCode = 0;
    private static final GoogleBillingUtil INSTANCE;
    private static BillingClient billingClient;
    private static BillingClient.a billingClientBuilder;
    private static Map<String, String> inAppSkus = new HashMap<>();
    private static Map<String, String> subscriptionSkus = new HashMap<>();
    private static String defaultProductType = null;
    /**
     * Holds at most one listener per key, because addListener drops any earlier listener with the
     * same key.
     */
    private static List<BillingListener> listeners = new ArrayList<>();
    private static Map<String, BillingListener> listenersBySku = new HashMap<>();

    static {
        INSTANCE = new GoogleBillingUtil();
    }

    private PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener();
    /**
     * Only the setup results from ensureConnected are posted here. Every other callback calls
     * listeners directly on whichever thread delivers it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private GoogleBillingUtil() {
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isReady() {
        // False until initialize has built the client. After that the answer comes from
        // billingClient.d().
        return billingClient != null && billingClient.d();
    }

    /**
     * Tells onError and onRequestSkipped which kind of request they refer to.
     */
    public enum GoogleBillingListenerTag {
        QUERY("query"),
        PURCHASE("purchase"),
        SETUP("setup"),
        INAPPCOMSUME("inappcomsume"),
        SUBSCOMSUME("subscomsume");

        public String tag;

        GoogleBillingListenerTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * With no client, every listener gets onRequestSkipped. When the client is not connected, a
     * connection attempt starts and this request is dropped rather than queued, so the caller has
     * to launch it again after onSetupFinished.
     */
    private void launchPurchaseFlow(final String listenerKey, final Activity activity, final String productId, final String productType, final String accountId, final String profileId, final String oldProductId, final String oldPurchaseToken, final int type) {
        if (billingClient == null) {
            for (BillingListener listener : listeners) {
                listener.onRequestSkipped(GoogleBillingListenerTag.PURCHASE, listener.key.equals(listenerKey));
            }
            return;
        }
        if (ensureConnected(listenerKey)) {
            // Only one key is kept, and a later request overwrites it. Purchase updates that
            // arrive afterwards mark the listener of the most recent key as current.
            purchaseUpdateListener.listenerKey = listenerKey;
            // Use product details when the subscriptions feature is supported, SKU details otherwise.
            f_2 t = billingClient.c("subscriptions");
            if (t != null && t.b() == 0) {
                List<l.b> productList = new ArrayList<>();
                l.b.a product = l.b.a();
                product.b(productId);
                product.c(productType);
                productList.add(product.a());
                l.a params = l.a();
                params.b(productList);
                billingClient.g(params.a(), new i_2() {
                    @Override
                    public void a(com.android.billingclient.api.f_2 billingResult, List<ProductDetails> productDetailsList) {

                        // A failed query and an empty result both reach listeners as code 2 with
                        // an empty message.
                        if (billingResult.b() != 0 || productDetailsList.isEmpty()) {
                            for (BillingListener listener : listeners) {
                                listener.onError(GoogleBillingListenerTag.PURCHASE, 2, "", listener.key.equals(listenerKey));
                            }
                        } else {
                            ProductDetails productDetails = productDetailsList.get(0);
                            if (productDetails != null) {
                                // Only the first returned product and the first element of
                                // productDetails.d() are used.
                                String offerToken = productDetails.d().get(0).a();
                                List<BillingFlowParams.b> products = new ArrayList<>();
                                BillingFlowParams.b.a product = BillingFlowParams.b.a();
                                product.c(productDetails);
                                product.b(offerToken);
                                products.add(product.a());
                                BillingFlowParams params;
                                // An update is built only when both the old product id and the old
                                // token are non-empty. Otherwise a fresh purchase is launched. The
                                // old product id is only tested and is never passed on.
                                if (!TextUtils.isEmpty(oldProductId) && !TextUtils.isEmpty(oldPurchaseToken)) {
                                    BillingFlowParams.a billingFlowBuilder = BillingFlowParams.a();
                                    billingFlowBuilder.e(products);
                                    BillingFlowParams.c.a updateParams = BillingFlowParams.c.a();
                                    updateParams.b(oldPurchaseToken);
                                    updateParams.d(type);
                                    billingFlowBuilder.g(updateParams.a());
                                    params = billingFlowBuilder.a();
                                } else {
                                    BillingFlowParams.a billingFlowBuilder = BillingFlowParams.a();
                                    billingFlowBuilder.b(true);
                                    billingFlowBuilder.e(products);
                                    params = billingFlowBuilder.a();
                                }
                                // Success here only means the flow was launched. The purchase
                                // outcome arrives later through PurchaseUpdateListener.
                                int responseCode = billingClient.e(activity, params).b();
                                if (responseCode == 0) {
                                    for (BillingListener listener : listeners) {
                                        listener.onPurchaseStarted(listener.key.equals(listenerKey), productDetails);
                                    }
                                } else {
                                    for (BillingListener listener : listeners) {
                                        listener.onPurchaseFailed(listener.key.equals(listenerKey), productDetails);
                                    }
                                }

                            } else {
                                for (BillingListener listener : listeners) {
                                    listener.onError(GoogleBillingListenerTag.PURCHASE, 2, "", listener.key.equals(listenerKey));
                                }
                            }
                        }
                    }
                });

            } else {
                List<String> ids = new ArrayList<>();
                ids.add(productId);
                o.a queryParams = o.c();
                queryParams.b(ids);
                queryParams.c(productType);
                // billingResult is not inspected here; only the list decides. On this path the
                // launch result is ignored, and no listener gets onPurchaseStarted or
                // onPurchaseFailed.
                billingClient.i(queryParams.a(), (billingResult, skuDetailsList) -> {
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        BillingFlowParams params;
                        if (!TextUtils.isEmpty(oldProductId) && !TextUtils.isEmpty(oldPurchaseToken)) {
                            BillingFlowParams.c.a updateParams = BillingFlowParams.c.a();
                            updateParams.b(oldPurchaseToken);
                            updateParams.d(type);
                            BillingFlowParams.c replace = updateParams.a();


                            BillingFlowParams.a builder = BillingFlowParams.a();
                            builder.g(replace);
                            builder.f(skuDetailsList.get(0));
                            builder.c(accountId);
                            builder.d(null);
                            params = builder.a();
                        } else {
                            BillingFlowParams.a builder = BillingFlowParams.a();
                            builder.f(skuDetailsList.get(0));
                            builder.c(accountId);
                            builder.d(null);
                            params = builder.a();
                        }
                        billingClient.e(activity, params);
                    } else {
                        for (BillingListener listener : listeners) {
                            listener.onError(GoogleBillingListenerTag.PURCHASE, 2, "", listener.key.equals(listenerKey));
                        }
                    }
                });
            }
        } else {
            // ensureConnected has started a connection attempt, and this request is not retried.
            for (BillingListener listener : listeners) {
                listener.onRequestSkipped(GoogleBillingListenerTag.PURCHASE, listener.key.equals(listenerKey));
            }
        }
    }

    /**
     * Overwrites the key on the given listener and replaces any listener already registered under
     * that key. The new listener always goes to the end of the list.
     */
    public GoogleBillingUtil addListener(String skuKey, BillingListener listener) {
        listener.key = skuKey;
        listenersBySku.put(skuKey, listener);
        int i = listeners.size();
        // Walking backwards keeps the remaining indices valid while entries are removed.
        while (--i >= 0) {
            BillingListener tmp = listeners.get(i);
            if (tmp.key.equals(skuKey)) {
                listeners.remove(tmp);
            }
        }
        listeners.add(listener);
        return this;
    }

    /**
     * Only the first call creates the client. On later calls the context is ignored.
     */
    public GoogleBillingUtil initialize(Context context) {
        if (billingClient == null) {
            synchronized (INSTANCE) {
                if (billingClient == null) {
                    billingClientBuilder = BillingClient.f(context);
                    billingClientBuilder.b();
                    billingClientBuilder.c(purchaseUpdateListener);
                    billingClient = billingClientBuilder.a();
                } else {
                    billingClientBuilder.c(purchaseUpdateListener);
                }
            }
        } else {
            billingClientBuilder.c(purchaseUpdateListener);
        }
        return INSTANCE;
    }

    /**
     * With no client this returns without calling any listener. The payload is not sent with the
     * request; it is handed back through onConsumed.
     */
    public void consumePurchase(final String listenerKey, String purchaseToken, String payload) {
        if (billingClient == null) {
            return;
        }
        h_2 listener = new InappConsumeListener(listenerKey, payload);
        g_2.a consumeParams = g_2.b();
        consumeParams.b(purchaseToken);
        billingClient.b(consumeParams.a(), listener);
    }

    /**
     * With no client this returns without calling any listener. The payload is stored in
     * ConsumeListener's purchaseToken field and is reported to onAcknowledged.
     */
    public void acknowledgePurchase(final String listenerKey, String purchaseToken, String payload) {
        if (billingClient == null) {
            return;
        }
        com.android.billingclient.api.b listener = new ConsumeListener(listenerKey, payload);
        a.a_2 params = a.b();
        params.b(purchaseToken);
        billingClient.a(params.a(), listener);
    }

    /**
     * If a SKU is registered as both types, "inapp" wins. An unregistered SKU gets
     * defaultProductType, which stays null until it is set, and PurchaseUpdateListener drops
     * purchases whose type is null.
     */
    public String getProductType(String sku) {
        if (inAppSkus.containsKey(sku)) {
            return "inapp";
        } else if (subscriptionSkus.containsKey(sku)) {
            return "subs";
        } else {
            return defaultProductType;
        }
    }

    /**
     * productType must not be null. Only "inapp" and "subs" produce a query. Any other type, or an
     * empty id array, sends nothing and calls no listener.
     */
    public void queryProductDetails(final String listenerKey, final String productType, final String[] productWithProductType) {
        if (billingClient == null) {
            for (BillingListener listener : listeners) {
                listener.onRequestSkipped(GoogleBillingListenerTag.QUERY, listener.key.equals(listenerKey));
            }
            return;
        }
        ArrayList<String> productList = new ArrayList<>();
        if (productType.equals("inapp")) {
            Collections.addAll(productList, productWithProductType);
        } else if (productType.equals("subs")) {
            Collections.addAll(productList, productWithProductType);
        }
        if (!productList.isEmpty()) {
            // The same feature check as the purchase flow decides between product details and SKU
            // details.
            f_2 t = billingClient.c("subscriptions");
            if (t != null && t.b() == 0) {
                List<l.b> products = new ArrayList<>();
                for (String subscriptionSKU : productList) {
                    l.b.a product = l.b.a();
                    product.b(subscriptionSKU);
                    product.c(productType);
                    products.add(product.a());
                }
                l.a querySubscriptionParams = l.a();
                querySubscriptionParams.b(products);
                ProductDetailsQueryListener subscriptionListener = new ProductDetailsQueryListener(productType, listenerKey);
                billingClient.g(querySubscriptionParams.a(), subscriptionListener);
            } else {
                p listener = new PurchasesQueryListener(productType, listenerKey);
                o.a queryParams = o.c();
                queryParams.b(productList);
                queryParams.c(productType);
                billingClient.i(queryParams.a(), listener);
            }
        }
    }

    /**
     * Clears the builder's update listener no matter which key is removed. The listenersBySku
     * entry goes only when a matching listener is found.
     */
    public void removeListener(String listenerKey) {
        if (billingClientBuilder != null) {
            billingClientBuilder.c(null);
        }
        int i = listeners.size();
        while (--i >= 0) {
            BillingListener listener = listeners.get(i);
            if (listener.key.equals(listenerKey)) {
                listeners.remove(listener);
                listenersBySku.remove(listenerKey);
            }
        }
    }

    public void launchInAppPurchase(final String listenerKey, final Activity activity, final String productId, final String productType) {
        // The fixed "inapp" becomes the product type, and the caller's productType argument fills
        // the accountId slot.
        launchPurchaseFlow(listenerKey, activity, productId, "inapp", productType, null, null, null, 0);
    }

    public void launchSubscriptionPurchase(final String listenerKey, final Activity activity, final String productId, final String productType, final String oldProductId, final String oldPurchaseToken, final int type) {
        // accountId is null here, and the caller's productType fills the profileId slot.
        launchPurchaseFlow(listenerKey, activity, productId, "subs", productType, null, oldProductId, oldPurchaseToken, type);
    }

    public void queryInAppProducts(final String listenerKey, final String[] inappProductIds) {
        // The key is recorded even when the query is skipped for lack of a connection.
        purchaseUpdateListener.listenerKey = listenerKey;
        if (ensureConnected(listenerKey)) {
            queryProductDetails(listenerKey, "inapp", inappProductIds);
        }
    }

    public void querySubscriptions(final String listenerKey, final String[] subscriptionIds) {
        purchaseUpdateListener.listenerKey = listenerKey;
        if (ensureConnected(listenerKey)) {
            queryProductDetails(listenerKey, "subs", subscriptionIds);
        }
    }

    /**
     * The callback gets null when there is no client, when the client is not ready, when an
     * exception is thrown, or when the result code is non-zero. Callers cannot tell these cases
     * apart.
     */
    public void querySubscriptionPurchases(PurchasesCallback callback) {
        if (billingClient == null) {
            callback.onPurchasesResult(null);
            return;
        }
        if (!billingClient.d()) {
            callback.onPurchasesResult(null);
            return;
        }
        try {
            m.a queryParams = m.a();
            queryParams.b("subs");
            billingClient.h(queryParams.a(), new PurchasesCallbackAdapter(this, callback));
        } catch (Throwable t) {
            callback.onPurchasesResult(null);
            t.printStackTrace();
        }
    }

    public void setDefaultProductType(String productType) {
        defaultProductType = productType;
    }

    /**
     * Registrations only accumulate and are never removed. A null array is skipped.
     */
    public void registerProductTypes(@Nullable String[] inappProductIds, @Nullable String[] subscriptionIds) {

        if (inappProductIds != null) {
            for (String productId : inappProductIds) {
                inAppSkus.put(productId, productId);
            }
        }

        if (subscriptionIds != null) {
            for (String productId : subscriptionIds) {
                subscriptionSkus.put(productId, productId);
            }
        }
    }

    /**
     * Returns true only when already connected. Otherwise it starts a connection and returns
     * false. The outcome arrives later on the main thread as onSetupFinished or a SETUP onError.
     * Each call made while disconnected starts another attempt.
     */
    public boolean ensureConnected(final String listenerKey) {

        if (billingClient == null) {
            return false;
        }
        if (!billingClient.d()) {
            billingClient.j(new e_2() {
                @Override
                public void a(com.android.billingclient.api.f_2 billingResult) {
                    if (billingResult.b() == 0) {
                        for (BillingListener listener : listeners) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSetupFinished(listener.key.equals(listenerKey));
                                }
                            });
                        }
                    } else {
                        for (BillingListener listener : listeners) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(
                                            GoogleBillingUtil.GoogleBillingListenerTag.SETUP,
                                            billingResult.b(), billingResult.a(),
                                            listener.key.equals(listenerKey));
                                }
                            });

                        }
                    }
                }

                @Override
                public void b() {
                    // Each listener gets a no-op post, so nothing is delivered on disconnect.
                    for (final BillingListener listener : listeners) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Listeners are not told about the disconnect.
                            }
                        });
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * A purchase that holds several products produces one onPurchaseUpdated per product, and each
     * listener sees every one of them.
     */
    private class PurchaseUpdateListener implements k_2 {
        public String listenerKey;

        PurchaseUpdateListener() {
        }

        @Override
        public void a(com.android.billingclient.api.f_2 billingResult, @Nullable List<Purchase> purchases) {
            // A success with a null list gives every listener onPurchasesEmpty. A non-zero code
            // becomes a PURCHASE error.
            if (billingResult.b() == 0) {
                for (BillingListener listener : listeners) {
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            List<String> products = purchase.g();
                            for (String product : products) {
                                if (product != null) {
                                    String productType = getProductType(product);
                                    if (productType != null) {
                                        if (productType.equals("inapp")) {
                                            listener.onPurchaseUpdated(purchase, listener.key.equals(listenerKey), "inapp");
                                        } else if (productType.equals("subs")) {
                                            listener.onPurchaseUpdated(purchase, listener.key.equals(listenerKey), "subs");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        listener.onPurchasesEmpty();
                    }
                }
            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.PURCHASE, billingResult.b(), billingResult.a(), listener.key.equals(listenerKey));
                }

            }
        }
    }

    private class InappConsumeListener implements h_2 {

        private String listenerKey;
        private String payload;

        public InappConsumeListener(String listenerKey, String payload) {
            this.listenerKey = listenerKey;
            this.payload = payload;
        }

        @Override
        public void a(com.android.billingclient.api.f_2 responseCode, String purchaseToken) {
            if (responseCode.b() == 0) {
                for (BillingListener listener : listeners) {
                    listener.onConsumed(listener.key.equals(this.listenerKey), this.payload);
                }
            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.INAPPCOMSUME, responseCode.b(), responseCode.a(), listener.key.equals(this.listenerKey));
                }


            }
        }
    }

    /**
     * Handles acknowledge results. Failures are tagged SUBSCOMSUME whatever the product type.
     */
    private class ConsumeListener implements com.android.billingclient.api.b {

        private String purchaseToken;
        private String listenerKey;

        public ConsumeListener(String listenerKey, String payload) {
            this.listenerKey = listenerKey;
            this.purchaseToken = payload;
        }

        @Override
        public void a(com.android.billingclient.api.f_2 responseCode) {
            if (responseCode.b() == 0) {
                for (BillingListener listener : listeners) {
                    listener.onAcknowledged(listener.key.equals(this.listenerKey), this.purchaseToken);
                }

            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.SUBSCOMSUME, responseCode.b(), responseCode.a(), listener.key.equals(this.listenerKey));
                }


            }
        }
    }

    /**
     * On the SKU-details path, a null list is treated as an error even when the code is zero.
     */
    private class PurchasesQueryListener implements p {

        private String productType;
        private String listenerKey;

        public PurchasesQueryListener(String productType, String listenerKey) {
            this.productType = productType;
            this.listenerKey = listenerKey;
        }

        @Override
        public void a(com.android.billingclient.api.f_2 responseCode, List<n> purchases) {
            if (responseCode.b() == 0 && purchases != null) {
                for (BillingListener listener : listeners) {
                    listener.onQueryResult(this.productType, purchases, null, listener.key.equals(this.listenerKey));
                }

            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.QUERY, responseCode.b(), responseCode.a(), listener.key.equals(this.listenerKey));
                }

            }
        }
    }

    /**
     * A successful query with an empty list is still delivered through onQueryResult.
     */
    private class ProductDetailsQueryListener implements i_2 {

        private String productType;
        private String listenerKey;

        public ProductDetailsQueryListener(String productType, String listenerKey) {
            this.productType = productType;
            this.listenerKey = listenerKey;
        }

        @Override
        public void a(@NonNull com.android.billingclient.api.f_2 billingResult, @NonNull List<ProductDetails> productDetailsList) {
            if (billingResult.b() == 0) {
                for (BillingListener listener : listeners) {
                    listener.onQueryResult(this.productType, null, productDetailsList, listener.key.equals(this.listenerKey));
                }

            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.QUERY, billingResult.b(), billingResult.a(), listener.key.equals(this.listenerKey));
                }

            }
        }
    }
}
