/*
 * Base subscription panel that inflates a subclass layout, loads the plan catalogue, connects the
 * billing helper and fills each plan's displayed prices from store product details. Data moves
 * from getItems to onSubscriptionLoaded, which stores the model, connects billing once, registers
 * every plan and trial product id, then applies cached or freshly queried SkuDetails or
 * ProductDetails before calling refreshView. Store details that arrive before the catalogue are
 * parked in listSkuDetails or listProductDetails and applied once it loads. A purchase runs from
 * buyItem to the billing helper, then through verifyPurchase back into onResult. The restore and
 * tip dialogs are single instances kept in fields and reused on every show.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.data.EmptyPlaceholder
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAll
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAllItemModel
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.CommonTipDialog
import com.cylerix.android.keepbooster.ui.dialog.RestoreSubscriptionDialog
import com.cylerix.android.keepbooster.util.BooleanCallback
import com.cylerix.android.keepbooster.util.GooglePayUtil
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.ScanCallback
import com.cylerix.android.keepbooster.util.SubscriptionListener
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ContextUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.jalvator.ads.device.AdDataUtil
import g.b.a.strings.StringHelper
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * A null context falls back to the application instance, so the view can still be built and
 * inflated without one.
 */
abstract class BaseVipView(context: Context?, attrs: AttributeSet?) : RelativeLayout((if (context !== null) context else BaseApp.getInstance()), attrs), BooleanCallback, GooglePayUtil.BillingListener, GooglePayUtil.QueryCallback, CommonTipDialog.CommonTipDialogListener, SubscriptionListener, ScanCallback {
    protected var mActivity: BaseActivity? = null

    protected var mFragment: BaseFragment? = null

    protected var mGooglePayUtil: GooglePayUtil? = null

    protected var mOnVipCallBack: OnVipCallBack? = null

    protected var mCommonTipDialog: CommonTipDialog? = null

    protected var mRestoreSubscriptionDialog: RestoreSubscriptionDialog? = null

    /**
     * Set after the first connect so a reloaded catalogue does not connect billing a second time.
     */
    protected var initPay = false

    /**
     * Store details received before the catalogue; onSubscriptionLoaded applies them later.
     */
    protected var listSkuDetails: List<SkuDetails>? = null

    /**
     * Index into the catalogue's vip list for the chosen plan; -1 means nothing is chosen, and
     * buyItem then does nothing.
     */
    protected var mCheckIndex = -1

    protected var mType = 0
    protected var mSubscriptionAllItemModel: SubscriptionAllItemModel? = null

    /**
     * When true, getSubscriptionAt returns a plan's experience_item instead of the plan, if that
     * item is not empty.
     */
    protected var mIsExperience = false

    protected var mSettingDialog: CommonDialog? = null

    protected var mIsSelectSVip = false

    protected var mIsOnlyShowSVip = false

    protected var listProductDetails: List<ProductDetails>? = null

    /**
     * Period of the user's current plan, default 1; refreshMemberState overwrites it and buyItem
     * compares it with the chosen plan's period.
     */
    protected var mPeriod = 1

    protected var design_AB: String? = null

    protected var mProperty_id: String? = null
    protected var mTypeList: ArrayList<String>? = null

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun refreshView()

    init {
        try {
            // An inflation failure is only printed, so initViews and initListeners still run
            // afterwards.
            LayoutInflater.from(context).inflate(getLayoutId(), this)
        } catch (th: Exception) {
            th.printStackTrace()
        }
        initViews()
        initListeners()
    }

    /**
     * Shows the restore dialog; action 6 verifies a receipt and, on success, reopens the same
     * dialog with status 7.
     */
    internal fun showRestoreSubscriptionDialog(planType: Int, str: String? = null, str2: String? = null, str3: String? = null) {
        if (mRestoreSubscriptionDialog == null) {
            mRestoreSubscriptionDialog = RestoreSubscriptionDialog()
        }
        // Tracking parameters are replaced only when str is given; otherwise the reused dialog
        // keeps the earlier ones.
        if (str != null) {
            mRestoreSubscriptionDialog?.setTrackParams(str, str2, str3)
        }
        mRestoreSubscriptionDialog?.setStatus(planType, null)
        mRestoreSubscriptionDialog?.setListener(object : RestoreSubscriptionDialog.RestoreSubscriptionDialogListener {
            override fun onAction(i: Int, str: String?, str2: String?, str3: String?) {
                if (i == 6) {
                    try {
                        showLoading()
                        UserDataSync.verifyReceipt(str, str2, str3, object : BooleanCallback {
                            override fun onResult(b: Boolean?) {
                                dismissLoading()
                                // The user level is synced whether or not verification succeeded.
                                UserDataSync.syncUserLevel(true)
                                if (b == true) {
                                    showRestoreSubscriptionDialog(7, null, null, null)
                                } else {
                                    ToastUtils.showShortToast(2131757372)
                                }
                            }
                        }, mActivity, mFragment, null)
                    } catch (th: Exception) {
                        th.printStackTrace()
                        dismissLoading()
                    }
                }
            }

            override fun onClose() {}
        })
        // A null activity counts as finishing, so the dialog is only shown on a live activity.
        if (!(mActivity?.isFinishing ?: true)) {
            val supportFragmentManager = mActivity?.supportFragmentManager
            if (supportFragmentManager != null) {
                mRestoreSubscriptionDialog?.showDialog(supportFragmentManager, "")
            }
        }
    }

    private fun showCommonTipDialog(i: Int?, i2: Int?) {
        if (mActivity != null && mActivity?.isFinishing == false) {
            if (mCommonTipDialog == null) {
                mCommonTipDialog = CommonTipDialog()
                mCommonTipDialog?.setListener(this)
            }
            // A null id leaves the title or content from the previous show on the reused dialog.
            if (i != null) {
                mCommonTipDialog?.setTitleResId(i.toInt())
            }
            if (i2 != null) {
                mCommonTipDialog?.setContentResId(i2.toInt())
            }
            mCommonTipDialog?.showDialog(mActivity?.supportFragmentManager, "")
        }
    }

    //此处要进行价格兼容
    private fun applyProductDetailPrice(productDetails: ProductDetails, subscriptionAll: SubscriptionAll) {
        try {
            // Only the first offer is read, and every phase with recurrence mode 1 and a positive
            // price overwrites the fields, so the last such phase wins.
            val subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails?>? = productDetails.getSubscriptionOfferDetails()
            if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                for (pricingPhase in subscriptionOfferDetails[0]?.getPricingPhases()?.getPricingPhaseList()!!) {
                    // In the Billing library, recurrence mode 1 marks a phase that recurs without
                    // end.
                    if (pricingPhase.getRecurrenceMode() == 1 && pricingPhase.getPriceAmountMicros() > 0) {
                        subscriptionAll.country_price?.discount_price_api = pricingPhase.getFormattedPrice()
                        // With no save text, the original price shown equals the discounted price.
                        if (subscriptionAll.country_price.save == null || subscriptionAll.country_price.save.length == 0) {
                            subscriptionAll.country_price?.original_price_api = pricingPhase.getFormattedPrice()
                        } else {
                            val save: String = subscriptionAll.country_price.save
                            try {
                                // All non-digits are stripped, so a save text such as "30% off"
                                // becomes 30.
                                val matcher = Pattern.compile("[^0-9]")
                                        .matcher(subscriptionAll.country_price.save)
                                val replaceAll = matcher.replaceAll("")
                                val floatValue = replaceAll.trim()
                                        .toFloat()
                                // Example: a price of 4,990,000 micros and save 50 gives 4990000*100/1e6/50 =
                                // 9.98, which rounds to 10 and is appended to the currency code. A save of 100
                                // divides by zero, roundToInt throws, and the catch keeps the old
                                // value.
                                subscriptionAll.country_price?.original_price_api = pricingPhase.getPriceCurrencyCode() + (pricingPhase.getPriceAmountMicros() * 100f / 1.0E6f / (100.0f - floatValue)).roundToInt()
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    //此处要进行价格兼容
    private fun applySkuDetailPrice(nVar: SkuDetails, subscriptionAll: SubscriptionAll) {
        try {
            // The discounted price is written first, so a failed save parse below still leaves it
            // updated while original_price_api keeps its old value.
            subscriptionAll.country_price?.discount_price_api = nVar.getPrice()
            if (subscriptionAll.country_price.save == null || subscriptionAll.country_price.save.length == 0) {
                subscriptionAll.country_price?.original_price_api = nVar.getPrice()
            } else {
                val save: String = subscriptionAll.country_price.save
                // Example: 2,990,000 micros with save "25%" gives 2990000*100/1e6/75 = 3.99,
                // rounded to 4 and appended to the currency code; a save with no digits makes
                // toFloat throw and the catch skips it.
                val matcher = Pattern.compile("[^0-9]")
                        .matcher(subscriptionAll.country_price.save)
                val replaceAll = matcher.replaceAll("")
                val floatValue = replaceAll.trim().toFloat()
                subscriptionAll.country_price?.original_price_api = nVar.getPriceCurrencyCode() + (nVar.getPriceAmountMicros() * 100f / 1.0E6f / (100.0f - floatValue)).roundToInt()
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun updateProductDetails(list: List<ProductDetails>) {
        // Without a catalogue the list is only cached for onSubscriptionLoaded to apply.
        if (mSubscriptionAllItemModel == null) {
            listProductDetails = list
            return
        }
        var z = false
        for (productDetails in list) {
            if (productDetails != null) {
                mSubscriptionAllItemModel?.vip?.forEach {
                    // A product can match a plan's own id or its trial id; either match writes the
                    // price onto the vip entry.
                    if (productDetails.getProductId() == it.item_id) {
                        applyProductDetailPrice(productDetails, it)
                        z = true
                    }
                    if (productDetails.getProductId() == it.experience_item?.item_id) {
                        applyProductDetailPrice(productDetails, it)
                        z = true
                    }
                }
            }
        }
        // The view is redrawn only when at least one product matched a plan.
        if (z) {
            refreshView()
        }
    }

    private fun updateSkuDetails(list: List<SkuDetails>) {
        // Without a catalogue the list is only cached for onSubscriptionLoaded to apply.
        if (mSubscriptionAllItemModel == null) {
            listSkuDetails = list
            return
        }
        var z = false
        for (nVar in list) {
            if (nVar != null) {
                mSubscriptionAllItemModel?.vip?.forEach{
                    if (nVar.getSku() == it.item_id) {
                        applySkuDetailPrice(nVar, it)
                        z = true
                    }
                    if (nVar.getSku() == it.experience_item?.item_id) {
                        applySkuDetailPrice(nVar, it)
                        z = true
                    }
                }
            }
        }
        if (z) {
            refreshView()
        }
    }

    override fun onSubscriptionLoaded(data: SubscriptionAllItemModel) {
        // Ignores the result when the activity is null or finishing.
        if (mActivity?.isFinishing != false) {
            return
        }
        // An empty catalogue is handled like a load failure.
        if (AdDataUtil.isEmpty(data)) {
            dismissLoading()
            resetState()
            return
        }
        mSubscriptionAllItemModel = data
        if (!initPay) {
            mGooglePayUtil?.connect("subs", this, this)
            initPay = true
        }
        if (mSubscriptionAllItemModel != null) {
            val arrayList: MutableList<String?> = ArrayList()
            mSubscriptionAllItemModel?.vip?.forEach {
                arrayList.add(it.item_id)
                // The trial product id is registered only for plans with is_experience equal to 1
                // and a non-empty experience_item.
                if (1 == it.is_experience && AdDataUtil.isNotEmpty(it.experience_item)) {
                    arrayList.add(it.experience_item?.item_id)
                }
            }
            // Null ids are dropped before the list goes to the billing helper.
            mGooglePayUtil?.setSubsSkus(null, arrayList.filterNotNull().toTypedArray())
        }
        refreshView()
        // Cached SkuDetails take priority; ProductDetails are used only without them, and with
        // neither cached a query is started whose answer arrives in onProductsQueried.
        if (!listSkuDetails.isNullOrEmpty()) {
            updateSkuDetails(listSkuDetails!!)
        } else if (!listProductDetails.isNullOrEmpty()) {
            updateProductDetails(listProductDetails!!)
        } else {
            mGooglePayUtil?.queryProductDetails(this)
        }
    }

    override fun onSubscriptionFailed() {
        if (mActivity?.isFinishing != false) {
            return
        }
        dismissLoading()
        resetState()
    }

    override fun onConnected() {
    }

    override fun onProductsQueried(list: List<SkuDetails>?, list2: List<ProductDetails>?) {
        "GooglePayUtil - onQueryInventoryCallback list:${list?.size},list.toString():${list.toString()}".toString()
        // Both lists may be present, and each is applied in turn.
        if (list != null) {
            updateSkuDetails(list)
        }
        if (list2 != null) {
            updateProductDetails(list2)
        }
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
        // This view is passed as the BooleanCallback, so the verification outcome arrives in
        // onResult.
        UserDataSync.verifyPurchase(purchase, this, mActivity, mFragment, null)
    }

    override fun onConnectFailed() {
    }

    override fun onError(str: String?) {
        dismissLoading()
    }

    override fun onScanStart() {
        if (mActivity?.isFinishing == true) {
        }
    }

    override fun onScanFinish() {
        if (mActivity?.isFinishing == true) {
        }
    }

    /**
     * Confirming the tip dialog sends the VIP ad broadcast and then asks the host to close the
     * panel.
     */
    override fun onConfirm() {
        PermissionUtils.sendVipAdSwitchBroadcast(mActivity)
        if (mOnVipCallBack != null) {
            mOnVipCallBack?.onVipClose()
        }
    }


    internal fun dismissLoading() {
        mActivity?.dismissLoading()
    }

    override fun onRestored() {
        showCommonTipDialog(Integer.valueOf(2131757379), Integer.valueOf(2131757378))
    }

    /**
     * i must be a valid index into vip; it is not range-checked.
     */
    protected fun getSubscriptionAt(i: Int): SubscriptionAll? {
        if (AdDataUtil.isEmpty(mSubscriptionAllItemModel)) {
            return null
        }
        val subscriptionAll = mSubscriptionAllItemModel!!.vip[i]
        if (mIsExperience) {
            val subscriptionAll2 = subscriptionAll.experience_item
            if (AdDataUtil.isNotEmpty(subscriptionAll2)) {
                return subscriptionAll2
            }
        }
        return subscriptionAll
    }


    protected fun buyItem() {
        val i = mCheckIndex
        if (i >= 0) {
            if (ContextUtils.isAvailable(mActivity) && !AdDataUtil.isEmpty(mSubscriptionAllItemModel)) {
                val subscriptionAt = getSubscriptionAt(i)
                var readFlag: Boolean
                // The flag is refreshed from the user's member level unless a cached VIP state
                // exists and the five-second throttle is active, in which case it is only read.
                if (DeviceUtils.getCachedVipState() == null || !DeviceUtils.isThrottledWall5s()) {
                    val userModel = UserManager.getUserModel()
                    readFlag = StringHelper.setFlagAndRead(userModel != null && userModel.memberlevel > 0)
                } else {
                    readFlag = StringHelper.readFlag()
                }
                // With the flag set, a current period of at least the plan's period blocks the
                // purchase: equal periods show one toast, a longer current period shows another. A
                // null plan counts as period 1. Example: mPeriod 12 against a 1-period plan shows
                // the second toast and buys nothing.
                if (readFlag && mPeriod >= (if (subscriptionAt == null) 1 else subscriptionAt.period)) {
                    if (mPeriod <= (if (subscriptionAt == null) 1 else subscriptionAt.period)) {
                        if (subscriptionAt != null && mPeriod == subscriptionAt.period) {
                            //如果同一个时间的订阅，自己订阅了
                            ToastUtils.showShortToast(2131758405)
                        }
                        return
                    }
                    ToastUtils.showShortToast(2131757360)
                } else {
                    val readFlag2: Boolean = if (DeviceUtils.getCachedVipState() == null || !DeviceUtils.isThrottledWall5s()) {
                        val userModel2 = UserManager.getUserModel()
                        StringHelper.setFlagAndRead(userModel2 != null && userModel2.memberlevel > 0)
                    } else {
                        StringHelper.readFlag()
                    }
                    // The flag is recomputed and passed to the purchase as 4 when true and 2 when
                    // false.
                    val shouldReplace: Int = if (readFlag2) {
                        4
                    } else {
                        2
                    }
                    mGooglePayUtil?.purchaseProductWithRetry(subscriptionAt?.item_id, shouldReplace)
                }
                return
            }
            // Reached when the activity is unavailable or the catalogue is empty.
            ToastUtils.showShortToast(2131758168)
        }
    }

    abstract fun updateMemberState(z: Boolean, z2: Boolean, z3: Boolean, l: Long?)

    /**
     * Returns false only before the billing helper is set; with no user model it still returns
     * true without updating anything.
     */
    fun refreshMemberState(isShow: Boolean): Boolean {
        if (mGooglePayUtil == null) {
            return false
        }
        dismissLoading()
        val userModel = UserManager.getUserModel()
        if (userModel != null) {
            mPeriod = userModel.period
            val memberlevel = userModel.memberlevel
            // Example: memberlevel 2 passes true for both member flags, while memberlevel 1 passes
            // true, false.
            updateMemberState(isShow, memberlevel > 0, memberlevel == 2, userModel.expireTime)
        }
        return true
    }

    abstract fun resetState()

    abstract fun getLayoutId(): Int

    protected fun getItems() {
        if (AdDataUtil.isEmpty(mSubscriptionAllItemModel)) {
            showLoading()
            // This view is the listener, so the result comes back through onSubscriptionLoaded or
            // onSubscriptionFailed.
            UserDataSync.loadSubscriptionItems(mActivity, null, this)
            return
        }
        refreshView()
    }

    /**
     * Built from "VIP" and mCheckIndex + 1, so index 0 yields a name ending in 1.
     */
    protected val payType: String
        get() = StringHelper.concatStrInt("VIP", mCheckIndex + 1)

    protected fun restorePurchases() {
        showLoading()
        // Loading stays shown until a dismissLoading caller such as onResult or onError runs.
        mGooglePayUtil?.queryPurchases(PurchaseVerifier(this))
    }

    protected fun showLoading() {
        mActivity?.showLoading()
    }

    override fun onResult(bool: Boolean?) {
        dismissLoading()
        // Nothing besides hiding the loader happens when no host callback is set.
        if (mOnVipCallBack != null) {
            if (bool != null) {
                if (bool) {
                    // -1 is Activity.RESULT_OK, reported to the activity's caller.
                    mActivity?.setResult(-1)
                    // The tip appears only when the billing helper holds a product id.
                    if (!AdDataUtil.isEmptyText(mGooglePayUtil?.productId)) {
                        showCommonTipDialog(Integer.valueOf(2131757379), Integer.valueOf(2131757377))
                    }
                } else {
                    ToastUtils.showShortToast(2131758417)
                }
            }
            // A null result skips both messages, but the user level is still synced.
            UserDataSync.syncUserLevel(true)
        }
    }

    fun setIsExperience(z: Boolean) {
        // Nothing changes when the value is unchanged; the redraw then happens only when the flag
        // reads false.
        if (mIsExperience != z) {
            mIsExperience = z
            var readFlag: Boolean
            if (DeviceUtils.getCachedVipState() == null || !DeviceUtils.isThrottledWall5s()) {
                val userModel = UserManager.getUserModel()
                readFlag = StringHelper.setFlagAndRead(userModel != null && userModel.memberlevel > 0)
            } else {
                readFlag = StringHelper.readFlag()
            }
            if (!readFlag) {
                refreshView()
            }
        }
    }

    fun setRxBus() {
        val fVar = EventBus.getInstance().observe(EmptyPlaceholder::class.java)
        // When an activity is set, the stream is tied to its lifecycle; otherwise it runs unbound.
        val boundVar = mActivity?.let { fVar?.compose(it.bindToLifecycle<EmptyPlaceholder>()) } ?: fVar
        // Each event refreshes member state on the main thread; errors are swallowed and demand is
        // unbounded.
        boundVar
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(
                        io.reactivex.functions.Consumer<EmptyPlaceholder> { refreshMemberState(false) }, ThrowableIgnoringConsumer.instance,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE
                )
    }

    interface OnVipCallBack {
        fun onVipClose()

        fun onVipPayFinish()
    }

}
