/*
 * Routes Google Play Billing events to the shared GooglePayUtil and its listeners. After setup it
 * queries product details and existing purchases, then starts buying the given product unless it
 * is in restore mode. Each updated purchase is consumed if it is in-app or acknowledged if it is a
 * subscription, then handed to GooglePayUtil. Errors are handled by stage: setup failures show a
 * dialog outside restore mode, purchase failures are logged as a statistics event and mapped to
 * listener calls, and query failures reach the query callback as null lists.
 */
package com.cylerix.android.keepbooster.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.syvitia.googlepay.GoogleBillingUtil.GoogleBillingListenerTag
import com.syvitia.googlepay.BillingListener

/**
 * restoreMode turns off two things: the setup-failure dialog and the automatic purchase after
 * setup.
 */
class GooglePayBillingListener internal constructor(
        private val payUtil: GooglePayUtil,
        private val listener: GooglePayUtil.QueryCallback?,
        private val restoreMode: Boolean,
        private val productId: String?,
        private val productType: String?,
        private val developerPayload: String?,
        private val quantity: Int?,
        orderID: String?
) : BillingListener() {

    override fun onRequestSkipped(tag: GoogleBillingListenerTag, isSelf: Boolean) {
        val logtag = "GooglePayUtil - "
        val message = logtag + "onError  GoogleBillingListenerTag:" + tag + ",isSelf:" + isSelf
    }

    override fun onError(tag: GoogleBillingListenerTag, responseCode: Int, errmsg: String?, isSelf: Boolean) {

        val logtag = "GooglePayUtil - "
        when (tag) {
            GoogleBillingListenerTag.SETUP -> {
                if (!restoreMode) {
                    payUtil.showInitFailedDialog()
                }
            }
            GoogleBillingListenerTag.PURCHASE -> {
                EventStatistics.onEventWithValue("GetSubsResponseDesc", responseCode.toString())
                // An already-owned item shows a toast and a user cancel goes to onConnected. Any
                // other code goes to onError as message and code, so errmsg null with code 6 gives
                // "null:6".
                if (BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED == responseCode) {
                    ToastUtils.showShortToast(R.string.error_purchase)
                } else if (BillingClient.BillingResponseCode.USER_CANCELED == responseCode) {
                    val listener = payUtil.listener
                    listener?.onConnected()
                } else {
                    val listener = payUtil.listener
                    listener?.onError("$errmsg:$responseCode")
                }
            }
            GoogleBillingListenerTag.QUERY -> {
                // A failed query reaches the callback as two null lists, the same shape
                // onQueryResult can pass through.
                payUtil.queryCallback?.onProductsQueried(null, null)
            }
            else -> {
            }
        }
        if (tag != GoogleBillingListenerTag.PURCHASE && tag != GoogleBillingListenerTag.INAPPCOMSUME && tag != GoogleBillingListenerTag.SUBSCOMSUME) {
            val message = logtag + "onFail GoogleBillingListenerTag:" + tag + ",responseCode:" + responseCode + ",errmsg:" + errmsg
        }
    }

    /**
     * When the purchase lookup finds nothing, the listener is told through onRestored.
     */
    override fun onPurchasesEmpty() {
    val listener = payUtil.listener
    listener?.onRestored()
    }

    override fun onPurchaseUpdated(purchase: Purchase, isSelf: Boolean, skuType: String?) {
        // Each product in the purchase is consumed for type "inapp" or acknowledged for "subs",
        // using the one purchase token. Any other type skips both steps but still reaches the
        // notifications below.
        if (skuType == "inapp") {
            for (orderID in purchase.getProducts()) {
                val logMsg = "GooglePayUtil - " + StringBuffer()
                payUtil.billingUtil?.consumePurchase("GooglePayUtil -", purchase.getPurchaseToken(), orderID)
            }
        } else if (skuType == "subs") {
            for (orderID in purchase.getProducts()) {
                val logMsg = "GooglePayUtil - " + StringBuffer()
                payUtil.billingUtil?.acknowledgePurchase("GooglePayUtil -", purchase.getPurchaseToken(), orderID)
            }
        }
        // For every update, the listener's onConnectFailed runs before the purchase is passed to
        // payUtil.onPurchased.
        val listener = payUtil.listener
        listener?.onConnectFailed()
        payUtil.onPurchased(purchase)
    }

    override fun onQueryResult(skuType: String, detailsList: List<com.android.billingclient.api.SkuDetails>?, productList: List<ProductDetails>?, isSelf: Boolean) {
        // Results with isSelf false are dropped, so only this listener's queries reach the query
        // callback.
        if (!isSelf) {
            return
        }
        payUtil.queryCallback
        payUtil.queryCallback?.onProductsQueried(detailsList, productList)
    }

    override fun onSetupFinished(isSelf: Boolean) {
        if (!isSelf) {
            return
        }
        // An OutOfMemoryError from the queries is printed and swallowed, so the purchase step
        // below still runs. An error in the first query skips the second.
        try {
            payUtil.queryProductDetails(listener)
            payUtil.queryPurchases(null)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        // Outside restore mode, setup leads straight to buying productId with the stored type,
        // payload and quantity.
        if (!restoreMode) {
                payUtil.purchaseProduct(productId, productType, developerPayload, quantity)
        }
    }

    /**
     * The remaining callbacks take no action.
     */
    override fun onAcknowledged(isSelf: Boolean, token: String?) {
    }

    override fun onPurchaseStarted(isSelf: Boolean, skuDetails: ProductDetails?) {
    }

    override fun onPurchaseFailed(isSelf: Boolean, skuDetails: ProductDetails?) {
    }

    override fun onConsumed(isSelf: Boolean, skuType: String?) {
    }


}
