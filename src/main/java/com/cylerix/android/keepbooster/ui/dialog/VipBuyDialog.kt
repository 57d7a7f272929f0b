/*
 * Shows a dialog of up to three subscription plans, fetches their store prices, and runs the
 * purchase for the plan the user taps. initData loads the plan list through UserDataSync. When the
 * list arrives, onSubscriptionLoaded keeps the model, connects the billing helper once, registers
 * the plan and trial ids, and queries their details. Store details fill the api price fields on
 * the model, and updateItemViews redraws the rows from it, so details that arrive before the model
 * are cached and replayed. A tap starts a purchase, UserDataSync verifies the receipt, and only a
 * positive result dismisses the dialog and notifies the caller.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.graphics.Paint
import android.view.KeyEvent
import android.view.View
import g.b.a.strings.StringHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAll
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAllItemModel
import com.cylerix.android.keepbooster.util.BooleanCallback
import com.cylerix.android.keepbooster.util.GooglePayUtil
import com.cylerix.android.keepbooster.util.SubscriptionListener
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.jalvator.ads.core.AdThreadUtil
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.NetworkUtils
import kotlinx.android.synthetic.main.dialog_vip_buy.*
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * The dialog is its own click handler and also the listener for plan loading, billing, receipt
 * verification and product queries, so every asynchronous result comes back to this one instance
 * and its fields.
 */
class VipBuyDialog : BaseDialogFragment(),
    View.OnClickListener,
    SubscriptionListener,
    GooglePayUtil.BillingListener,
    BooleanCallback,
    GooglePayUtil.QueryCallback {

    /**
     * Set through setVipBuyDialogCallBack and called only after a verified purchase, just after
     * the dialog is dismissed.
     */
    private var callback: VipBuyDialogCallback? = null

    /**
     * Stays null until onSubscriptionLoaded accepts a non-empty model. The price appliers cache
     * their input while it is null, and getSubscriptionAt asserts it is non-null.
     */
    private var subscriptionModel: SubscriptionAllItemModel? = null
    /**
     * Created in initData, so it is null before that and every use goes through a safe call.
     */
    private var googlePayUtil: GooglePayUtil? = null
    private var selectedIndex = 0 // 0:item1,1:item2,2:item3

    // Whether the billing connection has been started
    private var subscriptionsStarted = false
    // Cache sku details if they arrive before subscriptionModel
    private var pendingSkuDetails: List<SkuDetails>? = null
    // Cache product details if they arrive before subscriptionModel
    private var pendingProductDetails: List<ProductDetails>? = null

    /**
     * Connection and restore events from the billing helper need no handling here. The dialog
     * reacts only to loaded plans, queried details and purchases.
     */
    override fun onConnectFailed() {
    }

    override fun onConnected() {
    }

    override fun onRestored() {
    }

    override fun getLayoutId(): Int {
        return 2131558627
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every key, including back, to the dialog's default handling.
        return false
    }

    override fun initData() {
        googlePayUtil = GooglePayUtil(activity)
        // Passes this dialog for the listener roles, so the result arrives in onSubscriptionLoaded
        // or onSubscriptionFailed.
        UserDataSync.loadSubscriptionItems(null, this, this)
    }

    /**
     * Each of the three plan rows starts a purchase, while the background and the close icon both
     * dismiss. onClick sorts these out by view id.
     */
    override fun initListeners() {
        rl_item_1?.setOnClickListener(this)
        rl_item_2?.setOnClickListener(this)
        rl_item_3?.setOnClickListener(this)
        iv_del?.setOnClickListener(this)
        rl_vip_buy_dialog?.setOnClickListener(this)
    }

    override fun onPurchaseSuccess(receipt: Purchase) {
        // The receipt is not trusted as success on its own. It is verified first, and the outcome
        // comes back through onResult or onError.
        UserDataSync.verifyPurchase(receipt, this, null, null, this)
    }

    /**
     * When success is null, the dialog only hides the loader and syncs. When it is true, the
     * dialog dismisses before notifying the callback. When it is false, it shows a toast and stays
     * open. The user level is synced in all three cases.
     */
    override fun onResult(success: Boolean?) {
        rl_loading?.visibility = View.GONE
        if (success != null) {
            if (success) {
                dismiss()
                callback?.onBuySuccess()
            } else {
                ToastUtils.showShortToast(2131758417)
            }
        }
        UserDataSync.syncUserLevel(true)
    }

    override fun onError(error: String?) {
        rl_loading?.visibility = View.GONE
        // Any failure in verification hides the loader and shows the raw error text, leaving the
        // dialog open for another try.
        ToastUtils.showToastText(error)
    }

    /**
     * All rows start hidden behind the loader. updateItemViews reveals them only once a model with
     * prices exists.
     */
    override fun initViews(inventory: View?) {
        rl_item_1?.visibility = View.INVISIBLE
        tv_save_1?.visibility = View.INVISIBLE
        rl_item_2?.visibility = View.INVISIBLE
        tv_save_2?.visibility = View.INVISIBLE
        rl_item_3?.visibility = View.INVISIBLE
        tv_save_3?.visibility = View.INVISIBLE
        rl_loading?.visibility = View.VISIBLE
    }

    override fun onSubscriptionFailed() {
        // Callbacks can arrive after the host has gone away, so the loader, toast and dismiss run
        // only while the activity is still alive.
        val hostActivity = activity
        if (hostActivity != null && !hostActivity.isFinishing) {
            rl_loading?.visibility = View.GONE
            ToastUtils.showShortToast(2131758168)
            dismiss()
        }
    }

    override fun onSubscriptionLoaded(model: SubscriptionAllItemModel) {
        // The same liveness check as onSubscriptionFailed applies. An empty model is treated like
        // a failure and closes the dialog.
        val hostActivity = activity
        if (hostActivity != null && !hostActivity.isFinishing) {
            if (!AdDataUtil.isEmpty(model)) {
                subscriptionModel = model
                // start the billing connection once, when the subscription list is loaded
                if (!subscriptionsStarted) {
                    googlePayUtil?.run {
                        connect(BillingClient.SkuType.SUBS, this@VipBuyDialog, this@VipBuyDialog)
                    }
                    subscriptionsStarted = true
                }
                // For example, a plan with is_experience 1 and a non-empty experience_item
                // contributes two ids, its own and the trial's. The combined list is registered as
                // subscription ids before any query.
                subscriptionModel?.run {
                    val proIdList = mutableListOf<String>()
                    vip?.forEach { item ->
                        proIdList.add(item.item_id)
                        // check trial product
                        if (1 == item.is_experience && AdDataUtil.isNotEmpty(item.experience_item)) {
                            proIdList.add(item.experience_item.item_id)
                        }
                    }
                    googlePayUtil?.setSubsSkus(null, *proIdList.toTypedArray())
                }
                // The rows are drawn at once from the server prices, then redrawn if store details
                // update the model.
                updateItemViews()
                // apply details that arrived earlier, otherwise query the product details
                if (!pendingSkuDetails.isNullOrEmpty()) {
                    applySkuDetails(pendingSkuDetails!!)
                } else if (!pendingProductDetails.isNullOrEmpty()) {
                    applyProductDetails(pendingProductDetails!!)
                } else {
                    googlePayUtil?.queryProductDetails(this@VipBuyDialog)
                }
            } else {
                rl_loading?.visibility = View.GONE
                ToastUtils.showShortToast(2131758168)
                dismiss()
            }
        }
    }

    // Receives the queried sku and product details and applies them
    override fun onProductsQueried(
        skuDetails: List<SkuDetails>?,
        productDetails: List<ProductDetails>?
    ) {
        "GooglePayUtil - onQueryInventoryCallback list:${skuDetails?.size},list.toString():${skuDetails.toString()}"
        // Either list may be null. Each applier caches its list when the model is not loaded yet.
        skuDetails?.let { applySkuDetails(it) }

        productDetails?.let { applyProductDetails(it) }
    }

    // Apply ProductDetails to the model items, including trial products
    private fun applyProductDetails(productDetails: List<ProductDetails>) {
        // Details that arrive before the model are kept for onSubscriptionLoaded to replay. A
        // later call replaces the earlier cache.
        if (subscriptionModel == null) {
            pendingProductDetails = productDetails
            return
        }
        var updated = false
        // A product can match a plan's own id or its trial id. Both matches write into the same
        // plan's country_price, so the match handled last sets the shown prices.
        productDetails.forEach { pd ->
            subscriptionModel?.vip?.forEach { svs ->
                if (pd.productId == svs.item_id) {
                    fillPriceFromDetails(pd, svs)
                    updated = true
                }
                if (pd.productId == svs.experience_item?.item_id) {
                    fillPriceFromDetails(pd, svs)
                    updated = true
                }
            }
        }
        // The rows are redrawn only when at least one id matched, so unrelated products cause no
        // redraw.
        if (updated) {
            updateItemViews()
        }
    }

    /**
     * Fills the plan's api prices from the first offer of a product. Nothing changes when there
     * are no offers or phases, and any exception leaves the fields as they were.
     */
    private fun fillPriceFromDetails(pd: ProductDetails, svs: SubscriptionAll) {
        try {
            // Use the recurring paid phases of the first offer
            val offers: List<ProductDetails.SubscriptionOfferDetails>? = pd.subscriptionOfferDetails
            if (offers.isNullOrEmpty()) return
            val offer = offers[0]
            val phases = offer?.pricingPhases?.pricingPhaseList
            if (phases.isNullOrEmpty()) return
            // Each phase with recurrenceMode 1 and a non-zero price overwrites the fields, so the
            // last such phase in the list wins.
            for (phase in phases) {
                if (phase.recurrenceMode == 1 && phase.priceAmountMicros > 0L) {
                    svs.country_price?.discount_price_api = phase.formattedPrice
                    // compute original price using save percentage if provided
                    if (!svs.country_price.save.isNullOrEmpty()) {
                        val save = svs.country_price.save
                        try {
                            // Non-digits are stripped from the save text, so "Save 50%" becomes
                            // 50. With 4990000 micros that gives 4990000*100/1000000/(100-50) =
                            // 9.98, which rounds to 10, so the original price reads as the
                            // currency code followed by 10. A save text with no digits throws
                            // here, and original_price_api stays unchanged.
                            val savePercent = Pattern.compile("[^0-9]").matcher(save).replaceAll("").trim().toFloat()
                            svs.country_price?.original_price_api =
                                phase.priceCurrencyCode + (phase.priceAmountMicros * 100f / 1000000f / (100f - savePercent)).roundToInt()
                        } catch (e: Throwable) {
                        }
                    } else {
                        // Without a save text, the original and discount prices are the same
                        // formatted price.
                        svs.country_price?.original_price_api = phase.formattedPrice
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    // Apply sku details to existing model items
    private fun applySkuDetails(skuDetails: List<SkuDetails>) {
        // Sku details use the same caching and matching rules as applyProductDetails, including
        // the overwrite between a plan and its trial id.
        if (subscriptionModel == null) {
            pendingSkuDetails = skuDetails
            return
        }
        var updated = false
        skuDetails.forEach { sv ->
            subscriptionModel?.vip?.forEach { svs ->
                if (sv.sku == svs.item_id) {
                    fillPriceFromSku(sv, svs)
                    updated = true
                }
                if (sv.sku == svs.experience_item?.item_id) {
                    fillPriceFromSku(sv, svs)
                    updated = true
                }
            }
        }
        if (updated) {
            updateItemViews()
        }
    }

    /**
     * The older sku path uses the same save-based arithmetic as fillPriceFromDetails, applied to
     * the single sku price. Unlike there, a failed parse also abandons the original price, because
     * one try wraps the whole body.
     */
    private fun fillPriceFromSku(sv: SkuDetails, svs: SubscriptionAll) {
        try {
            svs.country_price?.discount_price_api = sv.price
            if (!svs.country_price.save.isNullOrEmpty()) {
                val save = svs.country_price.save
                val savePercent = Pattern.compile("[^0-9]").matcher(save).replaceAll("").trim().toFloat()
                svs.country_price?.original_price_api =
                    sv.priceCurrencyCode + (sv.priceAmountMicros * 100f / 1000000f / (100f - savePercent)).roundToInt()
            } else {
                svs.country_price?.original_price_api = sv.price
            }
        } catch (e: Throwable) {
        }
    }

    // Shows the items and binds their prices on the main thread
    private fun updateItemViews() {
        // Callers may be on a billing or network thread, so view changes are posted to the main
        // thread, and the model is checked again at run time.
        AdThreadUtil.runOnMainThread(object : Runnable {
            override fun run() {
                if (AdDataUtil.isEmpty(subscriptionModel)) {
                    return
                }
                rl_loading?.visibility = View.GONE
                rl_item_1?.visibility = View.VISIBLE
                rl_item_2?.visibility = View.GONE
                rl_item_3?.visibility = View.GONE
                // The rows are bound in order and stop at the first plan without country_price, so
                // later rows keep the GONE state set just above.
                if (!bindItem1()) return
                if (!bindItem2()) return
                bindItem3()
            }
        })
    }

    /**
     * Returns false when the model is empty or the first plan has no country_price. That ends
     * binding and leaves rows 2 and 3 hidden.
     */
    private fun bindItem1(): Boolean {
        if (!AdDataUtil.isEmpty(subscriptionModel)) {
            val item0 = getSubscriptionAt(0)
            if (null == item0.country_price) {
                return false
            }
            // An api price from the store takes precedence, and the server price is the fallback
            // until details arrive.
            if (!item0.country_price.discount_price_api.isNullOrEmpty()) {
                tv_discount_price_1?.text = resources.getString(2131757310, item0.country_price.discount_price_api)
            } else {
                tv_discount_price_1?.text = resources.getString(2131757310, item0.country_price.discount_price)
            }
            if (!item0.country_price.original_price_api.isNullOrEmpty()) {
                tv_original_price_1?.text = item0.country_price.original_price_api
            } else {
                tv_original_price_1?.text = item0.country_price.original_price
            }
            tv_original_price_1?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // A recommended plan shows the hot badge in place of its save label.
            if (item0.recommend) {
                iv_rec_hot_1?.visibility = View.VISIBLE
                tv_save_1?.visibility = View.GONE
            } else {
                iv_rec_hot_1?.visibility = View.GONE
                tv_save_1?.visibility = View.VISIBLE
                tv_save_1?.text = item0.country_price.save
            }
            tv_buy_1?.let { buyView ->
                val showTrial = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val user = UserManager.getUserModel()
                    StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                }
                buyView.setText(if (showTrial) 2131757306 else 2131757154)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Mirrors bindItem1 for the second plan. The row is made visible only after its country_price
     * is confirmed, and returning false keeps the third row hidden.
     */
    private fun bindItem2(): Boolean {
        if (!AdDataUtil.isEmpty(subscriptionModel)) {
            val item1 = getSubscriptionAt(1)
            if (null == item1.country_price) {
                return false
            }
            rl_item_2?.visibility = View.VISIBLE
            if (!item1.country_price.discount_price_api.isNullOrEmpty()) {
                tv_discount_price_2?.text = resources.getString(2131757311, item1.country_price.discount_price_api)
            } else {
                tv_discount_price_2?.text = resources.getString(2131757311, item1.country_price.discount_price)
            }
            if (!item1.country_price.original_price_api.isNullOrEmpty()) {
                tv_original_price_2?.text = item1.country_price.original_price_api
            } else {
                tv_original_price_2?.text = item1.country_price.original_price
            }
            tv_original_price_2?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            if (item1.recommend) {
                iv_rec_hot_2?.visibility = View.VISIBLE
                tv_save_2?.visibility = View.GONE
            } else {
                iv_rec_hot_2?.visibility = View.GONE
                tv_save_2?.visibility = View.VISIBLE
                tv_save_2?.text = item1.country_price.save
            }
            tv_buy_2?.let { buyView ->
                val showTrial = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val user = UserManager.getUserModel()
                    StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                }
                buyView.setText(if (showTrial) 2131757306 else 2131757154)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Mirrors bindItem2 for the third plan. Nothing follows it, so it returns no status.
     */
    private fun bindItem3() {
        if (!AdDataUtil.isEmpty(subscriptionModel)) {
            val item2 = getSubscriptionAt(2)
            if (null == item2.country_price) {
                return
            }
            rl_item_3?.visibility = View.VISIBLE
            if (!item2.country_price.discount_price_api.isNullOrEmpty()) {
                tv_discount_price_3?.text = resources.getString(2131757312, item2.country_price.discount_price_api)
            } else {
                tv_discount_price_3?.text = resources.getString(2131757312, item2.country_price.discount_price)
            }
            if (!item2.country_price.original_price_api.isNullOrEmpty()) {
                tv_original_price_3?.text = item2.country_price.original_price_api
            } else {
                tv_original_price_3?.text = item2.country_price.original_price
            }
            tv_original_price_3?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            if (item2.recommend) {
                iv_rec_hot_3?.visibility = View.VISIBLE
                tv_save_3?.visibility = View.GONE
            } else {
                iv_rec_hot_3?.visibility = View.GONE
                tv_save_3?.visibility = View.VISIBLE
                tv_save_3?.text = item2.country_price.save
            }
            tv_buy_3?.let { buyView ->
                val showTrial = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val user = UserManager.getUserModel()
                    StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                }
                buyView.setText(if (showTrial) 2131757306 else 2131757154)
            }
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped, which keeps a double tap from starting two purchases.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.rl_item_1 -> {
                // selectedIndex must be set before startPurchase, which reads it to pick the plan.
                selectedIndex = 0
                startPurchase()
            }
            R.id.rl_item_2 -> {
                selectedIndex = 1
                startPurchase()
            }
            R.id.rl_item_3 -> {
                selectedIndex = 2
                startPurchase()
            }
            R.id.rl_vip_buy_dialog,
            R.id.iv_del -> {
                dismiss()
            }
        }
    }

    /**
     * Returns true when it dismissed the dialog because the model is empty or the network is down,
     * and false once a purchase attempt was handed to the billing helper.
     */
    private fun startPurchase(): Boolean {
        if (AdDataUtil.isEmpty(subscriptionModel) || !NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showShortToast(2131758168)
            dismiss()
            return true
        }
        subscriptionModel?.run {
            googlePayUtil?.purchaseProductWithRetry(getSubscriptionAt(selectedIndex).item_id)
            return false
        }
        return false
    }

    /**
     * The index must be within the plan list, and the model must be non-null. Every caller first
     * checks the model with AdDataUtil.isEmpty.
     */
    private fun getSubscriptionAt(index: Int): SubscriptionAll {
        return subscriptionModel!!.vip[index]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host to learn that a purchase was bought and verified.
     */
    interface VipBuyDialogCallback {
        fun onBuySuccess()
    }

    /**
     * Replaces any earlier callback. Only the one set when verification succeeds is notified.
     */
    fun setVipBuyDialogCallBack(onVipBuyDialogCallBack: VipBuyDialogCallback) {
        callback = onVipBuyDialogCallBack
    }

}
