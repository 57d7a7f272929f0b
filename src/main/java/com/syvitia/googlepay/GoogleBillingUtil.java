/*
 * Singleton wrapper around the Play Billing client that turns its asynchronous results into calls
 * on registered BillingListener objects. All state is static: one BillingClient built by
 * initialize, id-to-type maps filled by registerProductTypes, and a listener list in which
 * addListener keeps one entry per key. Each request carries a listenerKey, and each result is
 * broadcast to every listener with a flag saying whether that listener's key matches. initialize
 * must run first. Purchase launches and product queries call ensureConnected, which, when the
 * client is not ready, starts a connection and returns false, so that request is skipped and has
 * to be repeated after onSetupFinished.
 */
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
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleBillingUtil {

    /**
     * The value 0 matches the literal 0 that every result check below treats as success, the
     * library's OK response code.
     */
    public static final int defaultResponseCode = 0;
    /**
     * Created once in the static initializer; initialize also synchronizes on it while building
     * the client.
     */
    private static final GoogleBillingUtil INSTANCE;
    /**
     * Shared by every request and null until initialize builds it; the request methods test it
     * before any use.
     */
    private static BillingClient billingClient;
    /**
     * Kept so that later initialize calls can attach purchaseUpdateListener again and
     * removeListener can clear it.
     */
    private static BillingClient.Builder billingClientBuilder;
    /**
     * Product ids registered as in-app, stored as both key and value; only the keys are looked up,
     * by getProductType.
     */
    private static Map<String, String> inAppSkus = new HashMap<>();
    /**
     * Same for subscription ids; an id present in both maps is classed as inapp because
     * getProductType tests inAppSkus first.
     */
    private static Map<String, String> subscriptionSkus = new HashMap<>();
    /**
     * Returned by getProductType for unregistered ids; while it is null, purchase updates for
     * those ids reach no listener.
     */
    private static String defaultProductType = null;
    /**
     * Every result is broadcast to all entries in insertion order; addListener keeps at most one
     * entry per key.
     */
    private static List<BillingListener> listeners = new ArrayList<>();
    /**
     * Updated alongside listeners by addListener and removeListener, one entry per key.
     */
    private static Map<String, BillingListener> listenersBySku = new HashMap<>();

    static {
        INSTANCE = new GoogleBillingUtil();
    }

    /**
     * One listener for all purchase updates; its listenerKey is overwritten by each purchase
     * launch and product query, so updates are flagged current for whichever key asked last.
     */
    private PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener();
    /**
     * Bound to the main looper; ensureConnected posts setup results through it so listeners
     * receive them on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The obfuscated account id a purchase carries when its caller gives none. */
    private String developerId;

    private GoogleBillingUtil() {
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isReady() {
        // False until initialize has built the client. After that the answer comes from
        // billingClient.isReady().
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Stage passed to onError and onRequestSkipped: QUERY for product queries, PURCHASE for
     * launches and purchase updates, SETUP for connecting, INAPPCOMSUME for consume results and
     * SUBSCOMSUME for acknowledgement results.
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
     * Starts a purchase of one product: it looks up the product's details asynchronously, builds
     * BillingFlowParams and opens the purchase screen on activity. When oldProductId and
     * oldPurchaseToken are both non-empty, the flow replaces that subscription using type as the
     * proration mode. Listeners get onRequestSkipped when the client is missing or not yet
     * connected, onError with code 2 when no details come back, onPurchaseStarted or
     * onPurchaseFailed after the launch on the product-details path, and the final outcome later
     * through PurchaseUpdateListener.
     */
    private void launchPurchaseFlow(final String listenerKey, final Activity activity, final String productId, final String productType, final String accountId, final String profileId, final String oldProductId, final String oldPurchaseToken, final int type) {
        if (billingClient == null) {
            for (BillingListener listener : listeners) {
                listener.onRequestSkipped(GoogleBillingListenerTag.PURCHASE, listener.key.equals(listenerKey));
            }
            return;
        }
        // A false result means a connection has only just been started, so the request falls
        // through to onRequestSkipped below and must be repeated after onSetupFinished.
        if (ensureConnected(listenerKey)) {
            // Set before the asynchronous lookup so that the purchase update for this flow marks
            // this caller's listener as current.
            purchaseUpdateListener.listenerKey = listenerKey;
            // Use product details when the subscriptions feature is supported, SKU details otherwise.
            BillingResult t = billingClient.isFeatureSupported("subscriptions");
            if (t != null && t.getResponseCode() == 0) {
                List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                product.setProductId(productId);
                product.setProductType(productType);
                productList.add(product.build());
                QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
                params.setProductList(productList);
                billingClient.queryProductDetailsAsync(params.build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

                        // Code 2 and an empty message are fixed here rather than taken from
                        // billingResult, so a failed lookup and an empty list look the same to
                        // listeners.
                        if (billingResult.getResponseCode() != 0 || productDetailsList.isEmpty()) {
                            for (BillingListener listener : listeners) {
                                listener.onError(GoogleBillingListenerTag.PURCHASE, 2, "", listener.key.equals(listenerKey));
                            }
                        } else {
                            ProductDetails productDetails = productDetailsList.get(0);
                            if (productDetails != null) {
                                // Only the first returned product and the first element of
                                // productDetails.getSubscriptionOfferDetails() are used.
                                String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                List<BillingFlowParams.ProductDetailsParams> products = new ArrayList<>();
                                BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder();
                                product.setProductDetails(productDetails);
                                product.setOfferToken(offerToken);
                                products.add(product.build());
                                BillingFlowParams params;
                                // Both old values must be non-empty to replace a subscription;
                                // with oldPurchaseToken set but oldProductId empty, for example,
                                // the plain purchase branch is used.
                                if (!TextUtils.isEmpty(oldProductId) && !TextUtils.isEmpty(oldPurchaseToken)) {
                                    BillingFlowParams.Builder billingFlowBuilder = BillingFlowParams.newBuilder();
                                    billingFlowBuilder.setProductDetailsParamsList(products);
                                    BillingFlowParams.SubscriptionUpdateParams.Builder updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                                    updateParams.setOldPurchaseToken(oldPurchaseToken);
                                    // type is passed through unchanged as the replacement
                                    // proration mode.
                                    updateParams.setReplaceProrationMode(type);
                                    billingFlowBuilder.setSubscriptionUpdateParams(updateParams.build());
                                    params = billingFlowBuilder.build();
                                } else {
                                    BillingFlowParams.Builder billingFlowBuilder = BillingFlowParams.newBuilder();
                                    // Only new purchases are marked as personalized offers.
                                    billingFlowBuilder.setIsOfferPersonalized(true);
                                    billingFlowBuilder.setProductDetailsParamsList(products);
                                    params = billingFlowBuilder.build();
                                }
                                // This code only tells whether the purchase screen opened; the
                                // purchase outcome arrives later in PurchaseUpdateListener.
                                int responseCode = billingClient.launchBillingFlow(activity, params).getResponseCode();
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
                // SKU-details path: one lookup for the same product id and type.
                List<String> ids = new ArrayList<>();
                ids.add(productId);
                SkuDetailsParams.Builder queryParams = SkuDetailsParams.newBuilder();
                queryParams.setSkusList(ids);
                queryParams.setType(productType);
                billingClient.querySkuDetailsAsync(queryParams.build(), (billingResult, skuDetailsList) -> {
                    // Success is judged only by a non-empty list, and the first SkuDetails is the
                    // one purchased.
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        BillingFlowParams params;
                        if (!TextUtils.isEmpty(oldProductId) && !TextUtils.isEmpty(oldPurchaseToken)) {
                            BillingFlowParams.SubscriptionUpdateParams.Builder updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                            updateParams.setOldPurchaseToken(oldPurchaseToken);
                            updateParams.setReplaceProrationMode(type);
                            BillingFlowParams.SubscriptionUpdateParams replace = updateParams.build();


                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                            builder.setSubscriptionUpdateParams(replace);
                            builder.setSkuDetails(skuDetailsList.get(0));
                            // An explicit accountId wins; otherwise the value from setDeveloperId
                            // is used, which stays null if it was never set.
                            builder.setObfuscatedAccountId(accountId != null ? accountId : developerId);
                            builder.setObfuscatedProfileId(null);
                            params = builder.build();
                        } else {
                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                            builder.setSkuDetails(skuDetailsList.get(0));
                            builder.setObfuscatedAccountId(accountId != null ? accountId : developerId);
                            builder.setObfuscatedProfileId(null);
                            params = builder.build();
                        }
                        // The launch result is not inspected on this path, so neither
                        // onPurchaseStarted nor onPurchaseFailed is sent.
                        billingClient.launchBillingFlow(activity, params);
                    } else {
                        for (BillingListener listener : listeners) {
                            listener.onError(GoogleBillingListenerTag.PURCHASE, 2, "", listener.key.equals(listenerKey));
                        }
                    }
                });
            }
        } else {
            for (BillingListener listener : listeners) {
                listener.onRequestSkipped(GoogleBillingListenerTag.PURCHASE, listener.key.equals(listenerKey));
            }
        }
    }

    /**
     * Registers listener under skuKey after removing any listener already holding that key, and
     * returns this for chaining. The backward loop keeps indices valid while removing: with
     * [A(k1), B(k2)], adding C under k1 leaves [B, C].
     */
    public GoogleBillingUtil addListener(String skuKey, BillingListener listener) {
        listener.key = skuKey;
        listenersBySku.put(skuKey, listener);
        int i = listeners.size();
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
     * Builds the shared client once under a double-checked lock on INSTANCE, enabling pending
     * purchases and routing purchase updates to purchaseUpdateListener. Later calls ignore context
     * and only attach that listener to the stored builder again.
     */
    public GoogleBillingUtil initialize(Context context) {
        if (billingClient == null) {
            synchronized (INSTANCE) {
                if (billingClient == null) {
                    billingClientBuilder = BillingClient.newBuilder(context);
                    billingClientBuilder.enablePendingPurchases();
                    billingClientBuilder.setListener(purchaseUpdateListener);
                    billingClient = billingClientBuilder.build();
                } else {
                    billingClientBuilder.setListener(purchaseUpdateListener);
                }
            }
        } else {
            billingClientBuilder.setListener(purchaseUpdateListener);
        }
        return INSTANCE;
    }

    /**
     * Consumes a purchase token; InappConsumeListener then reports onConsumed with payload, or
     * onError tagged INAPPCOMSUME. Without a client nothing is reported, and readiness is not
     * checked.
     */
    public void consumePurchase(final String listenerKey, String purchaseToken, String payload) {
        if (billingClient == null) {
            return;
        }
        ConsumeResponseListener listener = new InappConsumeListener(listenerKey, payload);
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(purchaseToken);
        billingClient.consumeAsync(consumeParams.build(), listener);
    }

    /**
     * Acknowledges a purchase token; ConsumeListener keeps payload and hands it back as the token
     * in onAcknowledged, or reports onError tagged SUBSCOMSUME. Without a client nothing is
     * reported.
     */
    public void acknowledgePurchase(final String listenerKey, String purchaseToken, String payload) {
        if (billingClient == null) {
            return;
        }
        com.android.billingclient.api.AcknowledgePurchaseResponseListener listener = new ConsumeListener(listenerKey, payload);
        AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
        params.setPurchaseToken(purchaseToken);
        billingClient.acknowledgePurchase(params.build(), listener);
    }

    /**
     * Classifies an id by registration: in-app first, then subscription, else defaultProductType.
     * With "gold" in both maps the answer is "inapp"; an unregistered id gets the default,
     * possibly null.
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
     * Queries details for several ids of one type. productType must be "inapp" or "subs"; any
     * other value, or an empty array, leaves the list empty, and nothing is requested or reported.
     * No readiness check happens here; queryInAppProducts and querySubscriptions run
     * ensureConnected first.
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
            // The same feature test as in launchPurchaseFlow chooses between the product-details
            // and SKU-details APIs.
            BillingResult t = billingClient.isFeatureSupported("subscriptions");
            if (t != null && t.getResponseCode() == 0) {
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                for (String subscriptionSKU : productList) {
                    QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                    product.setProductId(subscriptionSKU);
                    product.setProductType(productType);
                    products.add(product.build());
                }
                QueryProductDetailsParams.Builder querySubscriptionParams = QueryProductDetailsParams.newBuilder();
                querySubscriptionParams.setProductList(products);
                // Answers reach onQueryResult as ProductDetails in the third argument.
                ProductDetailsQueryListener subscriptionListener = new ProductDetailsQueryListener(productType, listenerKey);
                billingClient.queryProductDetailsAsync(querySubscriptionParams.build(), subscriptionListener);
            } else {
                // Answers reach onQueryResult as SkuDetails in the second argument.
                SkuDetailsResponseListener listener = new PurchasesQueryListener(productType, listenerKey);
                SkuDetailsParams.Builder queryParams = SkuDetailsParams.newBuilder();
                queryParams.setSkusList(productList);
                queryParams.setType(productType);
                billingClient.querySkuDetailsAsync(queryParams.build(), listener);
            }
        }
    }

    /**
     * Removes every listener with this key and also clears the builder's purchase listener, which
     * initialize sets again.
     */
    public void removeListener(String listenerKey) {
        if (billingClientBuilder != null) {
            billingClientBuilder.setListener(null);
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
        // The type is fixed to inapp and no old purchase is passed, so launchPurchaseFlow always
        // builds a plain purchase.
        launchPurchaseFlow(listenerKey, activity, productId, "inapp", productType, null, null, null, 0);
    }

    public void launchSubscriptionPurchase(final String listenerKey, final Activity activity, final String productId, final String productType, final String oldProductId, final String oldPurchaseToken, final int type) {
        // The type is fixed to subs; a replacement is made only when both old values are
        // non-empty.
        launchPurchaseFlow(listenerKey, activity, productId, "subs", productType, null, oldProductId, oldPurchaseToken, type);
    }

    /**
     * Records the key, then queries only if already connected; when ensureConnected starts a
     * connection instead, no query result follows, and the call must be repeated after
     * onSetupFinished.
     */
    public void queryInAppProducts(final String listenerKey, final String[] inappProductIds) {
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
     * Asks for the current subscription purchases. callback receives null when there is no client,
     * the client is not ready, the request throws, or the response code is non-zero; unlike the
     * other requests, this one never starts a connection.
     */
    public void querySubscriptionPurchases(PurchasesCallback callback) {
        if (billingClient == null) {
            callback.onPurchasesResult(null);
            return;
        }
        if (!billingClient.isReady()) {
            callback.onPurchasesResult(null);
            return;
        }
        try {
            QueryPurchasesParams.Builder queryParams = QueryPurchasesParams.newBuilder();
            queryParams.setProductType("subs");
            billingClient.queryPurchasesAsync(queryParams.build(), new PurchasesCallbackAdapter(this, callback));
        } catch (Throwable t) {
            callback.onPurchasesResult(null);
            t.printStackTrace();
        }
    }

    public void setDefaultProductType(String productType) {
        defaultProductType = productType;
    }

    /**
     * Adds ids to the type maps read by getProductType; nothing is ever removed and a null array
     * is skipped. Ids should be registered before their purchase updates arrive, or those updates
     * fall back to defaultProductType.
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
     * Returns true only when the client is ready. Otherwise it starts a connection and returns
     * false at once; the outcome is later posted to every listener as onSetupFinished, or as
     * onError tagged SETUP with the library's code and message. With no client it returns false
     * and reports nothing.
     */
    public boolean ensureConnected(final String listenerKey) {

        if (billingClient == null) {
            return false;
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        for (BillingListener listener : listeners) {
                            // Each listener call is posted to the main looper, so it runs on the
                            // main thread after this callback returns.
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
                                            billingResult.getResponseCode(), billingResult.getDebugMessage(),
                                            listener.key.equals(listenerKey));
                                }
                            });

                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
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
     * Receives every purchase update from the client. On success it notifies each listener once
     * per purchased product id whose type resolves to inapp or subs, so a purchase of two such
     * products gives two calls, and ids of any other or null type are skipped. A null list gives
     * onPurchasesEmpty, and any non-zero code, a cancelled purchase included, gives onError tagged
     * PURCHASE.
     */
    private class PurchaseUpdateListener implements PurchasesUpdatedListener {
        /**
         * Key of the latest caller, set by launchPurchaseFlow, queryInAppProducts and
         * querySubscriptions; while it is null, no listener is flagged current.
         */
        public String listenerKey;

        PurchaseUpdateListener() {
        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == 0) {
                for (BillingListener listener : listeners) {
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            List<String> products = purchase.getProducts();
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
                    listener.onError(GoogleBillingListenerTag.PURCHASE, billingResult.getResponseCode(), billingResult.getDebugMessage(), listener.key.equals(listenerKey));
                }

            }
        }
    }

    /**
     * Reports a consume result to all listeners with the payload given to consumePurchase; the
     * token passed in by the library is not forwarded.
     */
    private class InappConsumeListener implements ConsumeResponseListener {

        private String listenerKey;
        private String payload;

        public InappConsumeListener(String listenerKey, String payload) {
            this.listenerKey = listenerKey;
            this.payload = payload;
        }

        @Override
        public void onConsumeResponse(BillingResult responseCode, String purchaseToken) {
            if (responseCode.getResponseCode() == 0) {
                for (BillingListener listener : listeners) {
                    listener.onConsumed(listener.key.equals(this.listenerKey), this.payload);
                }
            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.INAPPCOMSUME, responseCode.getResponseCode(), responseCode.getDebugMessage(), listener.key.equals(this.listenerKey));
                }


            }
        }
    }

    /**
     * Reports an acknowledgement result to all listeners.
     */
    private class ConsumeListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {

        /**
         * Holds the payload passed to acknowledgePurchase, which onAcknowledged receives as its
         * token argument.
         */
        private String purchaseToken;
        private String listenerKey;

        public ConsumeListener(String listenerKey, String payload) {
            this.listenerKey = listenerKey;
            this.purchaseToken = payload;
        }

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult responseCode) {
            if (responseCode.getResponseCode() == 0) {
                for (BillingListener listener : listeners) {
                    listener.onAcknowledged(listener.key.equals(this.listenerKey), this.purchaseToken);
                }

            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.SUBSCOMSUME, responseCode.getResponseCode(), responseCode.getDebugMessage(), listener.key.equals(this.listenerKey));
                }


            }
        }
    }

    /**
     * Handles SKU-details answers for queryProductDetails.
     */
    private class PurchasesQueryListener implements SkuDetailsResponseListener {

        private String productType;
        private String listenerKey;

        public PurchasesQueryListener(String productType, String listenerKey) {
            this.productType = productType;
            this.listenerKey = listenerKey;
        }

        @Override
        public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> purchases) {
            // A null list counts as failure even with code 0, so listeners then get onError with
            // code 0.
            if (responseCode.getResponseCode() == 0 && purchases != null) {
                for (BillingListener listener : listeners) {
                    listener.onQueryResult(this.productType, purchases, null, listener.key.equals(this.listenerKey));
                }

            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.QUERY, responseCode.getResponseCode(), responseCode.getDebugMessage(), listener.key.equals(this.listenerKey));
                }

            }
        }
    }

    private class ProductDetailsQueryListener implements ProductDetailsResponseListener {

        private String productType;
        private String listenerKey;

        public ProductDetailsQueryListener(String productType, String listenerKey) {
            this.productType = productType;
            this.listenerKey = listenerKey;
        }

        /**
         * Only the response code is checked, so an empty list is still delivered as a result.
         */
        @Override
        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
            if (billingResult.getResponseCode() == 0) {
                for (BillingListener listener : listeners) {
                    listener.onQueryResult(this.productType, null, productDetailsList, listener.key.equals(this.listenerKey));
                }

            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.QUERY, billingResult.getResponseCode(), billingResult.getDebugMessage(), listener.key.equals(this.listenerKey));
                }

            }
        }
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }
}
