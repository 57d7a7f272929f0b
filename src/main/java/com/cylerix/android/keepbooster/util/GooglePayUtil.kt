/*
 * Wraps the shared GoogleBillingUtil client for one activity and registers as its lifecycle
 * observer, so release runs on destroy. Calling connect, or trying a purchase before the client is
 * ready, goes through launchBilling. That adds a GooglePayBillingListener holding this object and
 * the purchase arguments, initializes the client and asks it to connect. purchaseProduct picks the
 * in-app or subscription flow by product type. purchaseProductWithRetry first reads the current
 * subscription purchase and forwards its product id and token.
 */
package com.cylerix.android.keepbooster.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.ui.dialog.CommonTipDialog
import com.syvitia.googlepay.GoogleBillingUtil
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.NetworkUtils
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs

class GooglePayUtil(activity: FragmentActivity?) : LifecycleObserver {
    /**
     * Billing events as the home screen (MainActivity) takes them.
     */
    interface PayCallback {
        fun onBillingConnected()
        fun onConnectFailed(message: String?)
        fun onPurchaseSuccess(purchase: Purchase)
        fun onPurchaseCanceled()
        fun onRestored()
    }

    /**
     * Listener stored by connect; onError gets the exception message when launching a purchase
     * throws.
     */
    interface BillingListener {
        fun onPurchaseSuccess(purchase: Purchase)
        fun onRestored()
        fun onConnected()
        fun onConnectFailed()
        fun onError(errMsg: String?)
    }
    /**
     * Cleared in release, after which the activity?.run blocks skip both purchase launches and
     * billing setup.
     */
    private var activity: FragmentActivity? = null
    /**
     * Set only by launchBilling, so the query methods do nothing until connect or a first purchase
     * attempt has run.
     */
    internal var billingUtil: GoogleBillingUtil? = null
    internal var listener: BillingListener? = null
    internal var queryCallback: QueryCallback? = null
    var messageDialog: CommonTipDialog? = null
    var inAppSkus: Array<String>? = null
    var subsSkus: Array<String>? = null
    /**
     * Last product id and token read from an existing purchase; they persist across calls and are
     * passed as developerId and hashCode.
     */
    var productId: String? = null
    var purchaseToken: String? = null

    /**
     * FragmentActivity is a LifecycleOwner, so any non-null activity registers this observer.
     */
    init {
        this.activity = activity
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * The listener is told only when a network is available; otherwise a short toast is shown
     * instead.
     */
    internal fun onPurchased(purchase: Purchase) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            listener?.onPurchaseSuccess(purchase)
        } else {
            ToastUtils.showShortToast(2131758168)
        }
    }

    /**
     * The event is logged even when no dialog can be shown; the dialog is built once, reused on
     * later failures, and any error showing it is only printed.
     */
    internal fun showInitFailedDialog() {
        EventStatistics.onEvent("MeUserCenterInitializeFailedDialogShow")
        if (activity != null && !activity!!.isFinishing) {
            try {
                if (messageDialog == null) {
                    val dialog = CommonTipDialog()
                    dialog.setContentResId(2131758395)
                    messageDialog = dialog
                }
                messageDialog?.showDialog(activity?.supportFragmentManager, "")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts billing in restore mode with no product to buy.
     */
    fun connect(developerId: String?, listener: BillingListener?, queryCallback: QueryCallback?) {
        this.listener = listener
        launchBilling(true, null, developerId, null, null, null, queryCallback)
    }

    fun purchaseProduct(sku: String?, developerId: String? = null, hashCode: String? = null, discountPrice: Int? = null) {
        // When the client is not ready, the arguments go to launchBilling with restore false;
        // discountPrice is not passed on this path.
        if (!GoogleBillingUtil.isReady()) {
            launchBilling(false, sku, developerId, hashCode, null, null, null)
            return
        }
        try {
            val userModel = UserManager.getUserModel()
            // Uses userid, falling back to snid when AdDataUtil.isEmpty reports userid empty.
            val userId = if (AdDataUtil.isEmpty(userModel?.userid)) {
                userModel?.snid
            } else {
                userModel?.userid
            }
            // A product type other than inapp or subs matches neither branch, so nothing launches
            // and no callback fires.
            when (billingUtil?.getProductType(sku)) {
                "inapp" -> activity?.run {
                    billingUtil?.launchInAppPurchase("GooglePayUtil -", this, sku, userId)
                }
                "subs" -> activity?.run {
                    // A null discountPrice is sent as 2.
                    billingUtil?.launchSubscriptionPurchase("GooglePayUtil -", this, sku, userId, developerId, hashCode, discountPrice
                        ?: 2)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(e.message)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            listener?.onError(e.message)
        }
    }

    interface QueryCallback {
        fun onProductsQueried(inApps: List<com.android.billingclient.api.SkuDetails>?, subs: List<ProductDetails>?)
    }

    interface PurchaseCallback {
        fun onResult(purchase: Purchase?)
    }

    /**
     * A null sku does nothing. With a subscription purchase, each of its products is stored with
     * the token; one equal to sku shows a toast, and any other starts purchaseProduct with that
     * product and token. Without one, the previously stored values, possibly null, are used.
     */
    fun purchaseProductWithRetry(sku: String?, discountPrice: Int? = null) {
        sku?.run {
            queryPurchases(object : PurchaseCallback{
                override fun onResult(purchase: Purchase?) {
                    if (purchase != null) {
                        purchase.getOrderId()
                        val skuList = purchase.getProducts()
                        for (str in skuList) {
                            productId = str
                            purchaseToken = purchase.getPurchaseToken()
                            if (sku == productId) {
                                ToastUtils.showShortToast(2131758405)
                            } else {
                                purchaseProduct(sku, productId, purchaseToken, discountPrice)
                            }
                        }
                    } else {
                        purchaseProduct(sku, productId, purchaseToken, discountPrice)
                    }
                }
            })
        }
    }

    fun queryProductDetails(callback: QueryCallback?) {
        queryCallback = callback
        // With no SKU lists the callback gets two nulls at once; otherwise this method itself
        // answers only when a query throws.
        if (inAppSkus == null && subsSkus == null) {
            callback?.onProductsQueried(null, null)
            return
        }
        try {
            inAppSkus?.let {
                billingUtil?.queryInAppProducts("GooglePayUtil -", it)
            }
            subsSkus?.let {
                billingUtil?.querySubscriptions("GooglePayUtil -", it)
            }
        } catch (e: Exception) {
            queryCallback?.onProductsQueried(null, null)
            e.printStackTrace()
        }

    }

    fun queryPurchases(callback: PurchaseCallback?) {
        // Answers null when billing is not ready, when there are no subscription purchases, or
        // when the query throws; otherwise only the first purchase is reported.
        if (callback == null || !GoogleBillingUtil.isReady()) {
            callback?.onResult(null)
            return
        }
        try {
            billingUtil?.querySubscriptionPurchases(object : com.syvitia.googlepay.PurchasesCallback() {
                override fun onPurchasesResult(list: MutableList<Purchase>?) {
                    if (list.isNullOrEmpty()) {
                        callback.onResult(null)
                    } else {
                        callback.onResult(list.elementAtOrNull(0))
                    }
                }
            })
        } catch (e: Throwable) {
            callback.onResult(null)
        }
    }

    /**
     * inAppSkus is cleared whatever is passed, so only subscription SKUs are kept and registered.
     */
    fun setSubsSkus(inAppSkus: Array<String>?, subsSkus: Array<String>?) {
        subsSkus.toString()
        this.inAppSkus = null
        this.subsSkus = subsSkus
        billingUtil?.registerProductTypes(null, subsSkus)
    }

    /**
     * Each call builds a new GooglePayBillingListener with the given arguments, initializes the
     * shared client with the activity and sets a non-null developer id before asking for a
     * connection.
     */
    private fun launchBilling(restore: Boolean, sku: String?, developerId: String? = null, hashCode: String? = null,
        payload: String? = null, subType: Int? = null, queryCallback: QueryCallback? = null) {
        activity?.run {
            val builder = GoogleBillingUtil.getInstance()
            builder.addListener("GooglePayUtil -", GooglePayBillingListener(this@GooglePayUtil, queryCallback, restore, sku, hashCode, payload, subType, developerId))
            billingUtil = builder.initialize(this)

            developerId?.let {
                billingUtil?.setDeveloperId(it)
            }
            if (billingUtil?.ensureConnected("GooglePayUtil -") == true) {
            }
        }
    }

    /**
     * Drops the activity and listener, removes the tagged billing listener and passes the dialog
     * to checkAndReleaseDialogs, printing any error.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        try {
            activity = null
            listener = null
            billingUtil?.removeListener("GooglePayUtil -")
            checkAndReleaseDialogs(messageDialog)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
