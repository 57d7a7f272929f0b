/*
 * Keeps local preferences, the cached user model and event-bus listeners in step with the backend.
 * It pulls general and per-country config, the member level and profile, verifies and restores
 * purchases, and sends feedback and cached network info. Most public methods build a request
 * through KeepBoosterApi, run it on the io scheduler and pass the result to a consumer, either a
 * named object or an inline lambda. State is shared through PreferenceHelper keys: timestamps that
 * throttle repeat syncs, the pending "vip_pay" receipt that verifyReceipt stores on failure and
 * verifyPendingVipPay resends, and the cached subscription detail compared across user-level
 * syncs. Results reach callers through callbacks or EventBus posts, never through return values.
 */
package com.cylerix.android.keepbooster.util

import android.content.res.Resources
import com.android.billingclient.api.Purchase
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.pelrivik.baseui.BaseFragment
import com.android.skyunion.component.ComponentFactory
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.bean.PersonalInfo
import com.cylerix.android.keepbooster.data.AutoJunkCommand
import com.cylerix.android.keepbooster.data.AutoSafeCommand
import com.cylerix.android.keepbooster.data.EmptyPlaceholder
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.UserLevelStateCommand
import com.cylerix.android.keepbooster.data.model.GooglePayVerifyReceiptModel
import com.cylerix.android.keepbooster.data.model.RecoveryUserRightsRequestModel
import com.cylerix.android.keepbooster.data.net.model.ConfigByCountry
import com.cylerix.android.keepbooster.data.net.model.ConfigHashModel
import com.cylerix.android.keepbooster.data.net.model.FeedbackModel
import com.cylerix.android.keepbooster.data.net.model.LoginUser
import com.cylerix.android.keepbooster.data.net.model.RecoveryUserRightsModel
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAllItemsModel
import com.cylerix.android.keepbooster.data.net.model.UserLevelDetail
import com.cylerix.android.keepbooster.data.net.model.UserLevelModel
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoJunkSchedule
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoSafeSchedule
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.net.model.ResponseError
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import androidx.constraintlayout.motion.widget.sendAlarmBroadcast

object UserDataSync {

    /**
     * Throttled fetch of the global config. The stored "KEY_CONFIG_HASH" is sent, and the
     * response's latest flag decides whether anything is rewritten. Any throwable raised while
     * building or subscribing is printed and swallowed.
     */
    fun syncConfig() {
        try {
            val now = System.currentTimeMillis()
            // Returns early only when the elapsed time is from 1 ms up to just under 12 hours. A
            // missing stamp (0) gives an elapsed time equal to the current epoch time, and a clock
            // moved backwards gives a negative one, so both cases fetch. Example: a stamp set 3
            // hours ago gives 3h, which is in range, so the method returns.
            if (now - PreferenceHelper.getInstance().getLong("config_time", 0L) in 1 until TimeUnit.HOURS.toMillis(12)) {
                return
            }
            val hash = PreferenceHelper.getInstance().getString("KEY_CONFIG_HASH", "")
            // The stamp is written before the request is made, so a second call during the next 12
            // hours returns early even while this request is still in flight. The consumers reset
            // it to 0 when the request fails.
            PreferenceHelper.getInstance().setLong("config_time", System.currentTimeMillis())
            KeepBoosterApi.getInstance()
                .getConfigHash(hash)
                .subscribeOn(Schedulers.io())
                .subscribe(ConfigHashConsumer, ConfigHashErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    object ConfigHashErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.message
            // Clearing the stamp makes the next syncConfig call fetch again instead of waiting out
            // the 12-hour window.
            PreferenceHelper.getInstance().setLong("config_time", 0L)
        }
    }

    object ConfigHashConsumer : Consumer<ResponseModel<ConfigHashModel>> {
        override fun accept(responseModel: ResponseModel<ConfigHashModel>?) {
            if (responseModel?.success == true && responseModel.data != null) {
                // A latest value of true means the stored config is current, so nothing is
                // rewritten and config_time keeps its new stamp. A false or null latest is treated
                // as stale.
                if (responseModel.data?.latest != true) {
                    AccelerateRecord.setConfigUpdateTime(System.currentTimeMillis())
                    setCachedConfig(responseModel.data?.config)
                    // charge_pop is read back through getCachedConfig right after setCachedConfig.
                    // A null or non-numeric value makes parseInt throw NumberFormatException,
                    // which leaves max at 0. For example, "7" stores 7.
                    val chargePop = getCachedConfig()?.charge_pop
                    var max = 0
                    try {
                        max = Integer.parseInt(chargePop)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    PreferenceHelper.getInstance().setInt("battery_daily_max_20201224", max)
                    PreferenceHelper.getInstance().setObject("config", responseModel.data?.config)
                    // The hash is stored last and is the value the next syncConfig call sends.
                    PreferenceHelper.getInstance().setString("KEY_CONFIG_HASH", responseModel.data?.hash)
                }
            } else {
                // An unsuccessful or empty response clears the stamp, the same as a network error,
                // so the next call retries.
                PreferenceHelper.getInstance().setLong("config_time", 0L)
            }
        }
    }

    // 拉取国家配置
    fun syncConfigByCountry() {
        // Uses the same 12-hour window as syncConfig but with its own stamp. Unlike syncConfig,
        // the stamp is written only by ConfigByCountryConsumer on success, so failed or
        // still-pending requests do not block repeat calls.
        val now = System.currentTimeMillis()
        if (now - PreferenceHelper.getInstance().getLong("config_by_country_time", 0L) in 1 until TimeUnit.HOURS.toMillis(12)) {
            return
        }
        try {
            KeepBoosterApi.getInstance().getConfigByCountry()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    ConfigByCountryConsumer,
                    ConfigByCountryErrorConsumer,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        } catch (ignored: Throwable) {
        }
    }

    object ConfigByCountryErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.message
        }

    }

    object ConfigByCountryConsumer : Consumer<ResponseModel<ConfigByCountry>> {
        override fun accept(responseModel: ResponseModel<ConfigByCountry>?) {
            if (responseModel?.success == true && responseModel.data != null) {
                // Runs only when success is true and data is non-null. It stores the update time,
                // the in-memory cache, the preference copy and then the stamp, in that order.
                // refreshNotifyActivities runs last, after all of these hold the new data.
                AccelerateRecord.setConfigByCountryUpdateTime(System.currentTimeMillis())
                setCachedConfigByCountry(responseModel.data)
                PreferenceHelper.getInstance().setObject("ConfigByCountry", responseModel.data)
                PreferenceHelper.getInstance().setLong("config_by_country_time", System.currentTimeMillis())
                BoosterApplication.refreshNotifyActivities()
            }
        }
    }

    // 拉取用户信息
    fun syncUserLevel(isForce: Boolean) {
        // When SpanUtil.isAvailable() is false, no request is made at all, even if isForce is
        // true.
        if (!SpanUtil.isAvailable()) {
            return
        }
        if (!isForce) {
            val lastUpdateTime = PreferenceHelper.getInstance().getLong("LAST_UPDATE_USER_LEVEL_TIME", 0L)
            // Throttle of 168 minutes, used only when isForce is false. A stamp of 0 means there
            // has been no successful sync yet, so the request goes ahead. The stamp is written
            // only by UserLevelConsumer when the response code is 0, so failed requests are
            // retried on the next call.
            if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime < TimeUnit.MINUTES.toMillis(168)) {
                return
            }
        }

        try {
            KeepBoosterApi.getInstance().getUserLevel()
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    UserLevelConsumer,
                    UserLevelErrorConsumer,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    object UserLevelErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.message
        }

    }

    object UserLevelConsumer : Consumer<ResponseModel<UserLevelModel>> {
        override fun accept(responseModel: ResponseModel<UserLevelModel>?) {
            // Acceptance depends on code being 0, not on the success flag that the other consumers
            // check.
            if (responseModel == null || responseModel.code != 0) {
                return
            }
            "恢复订阅:.memberlevel:${responseModel.data?.memberlevel}"
            // The stamp is written before the local-user check, so the 168-minute throttle starts
            // even when no user model is saved.
            PreferenceHelper.getInstance().setLong("LAST_UPDATE_USER_LEVEL_TIME", System.currentTimeMillis())
            val user = UserManager.getUserModel() ?: return
            if (responseModel.data == null) {
                return
            }
            var cacheDetail: UserLevelDetail? = null
            // The labelled block lets the returns inside it leave only the cache step. The
            // member-level and status updates below still run.
            run breadkPoint@{
                cacheDetail = PreferenceHelper.getInstance()
                    .getObject("latest_subscription_detail") as UserLevelDetail?
                val sb = "getUserLevel-,当前状态exist:${responseModel.data?.detail?.exist}" +
                        ",state:${responseModel.data?.detail?.status}" +
                        ",memberlevel:${responseModel.data?.memberlevel}"
                if (cacheDetail != null) {
                    // When cached detail exists, this condition reduces to: the cached exist is
                    // false and the cached status is not 9. In that case the cache is dropped and
                    // the new detail is not stored.
                    if (cacheDetail?.exist == false && (cacheDetail?.exist != false || cacheDetail?.status != 9)) {
                        PreferenceHelper.getInstance().setObject("latest_subscription_detail", null)
                        return@breadkPoint
                    }
                    // Sets "subscription_restored" when the status moves from anything other than
                    // 1 to 1. Example: cached status 3 and new status 1 sets the flag. The new
                    // detail then replaces the cache.
                    if (cacheDetail?.status != 1 && responseModel.data?.detail?.status == 1) {
                        PreferenceHelper.getInstance().setBoolean("subscription_restored", true)
                    }
                    PreferenceHelper.getInstance().setObject("latest_subscription_detail", responseModel.data?.detail)
                } else if ((responseModel.data?.detail?.exist == true) || (responseModel.data?.detail?.exist == false && responseModel.data?.detail?.status == 9)) {
                    PreferenceHelper.getInstance().setObject("latest_subscription_detail", responseModel.data?.detail)
                }
            }
            // Runs only when the member level differs from the local one. The cached VIP state is
            // cleared and the local level is overwritten. A nonzero level counts as a member.
            if (user.memberlevel != responseModel.data?.memberlevel) {
                //本地vip状态不一致
                DeviceUtils.setCachedVipState(null)
                user.memberlevel = responseModel.data!!.memberlevel
                val memb = user.memberlevel != 0
                // Changed only when auto junk cleaning is currently on and hasUsageAccess(null, 1)
                // is true. A member keeps it on only if AutoJunkSchedule has an enabled item; a
                // non-member always has it turned off. The posted command carries the same value
                // as the preference.
                if (PreferenceHelper.getInstance().getBoolean("auto_junk_file", false) && hasUsageAccess(null, 1)) {
                    if (memb) {
                        val enabled = AutoJunkSchedule.hasEnabledItem()
                        PreferenceHelper.getInstance().setBoolean("auto_junk_file", enabled)
                        EventBus.getInstance().post(AutoJunkCommand(enabled))
                    } else {
                        PreferenceHelper.getInstance().setBoolean("auto_junk_file", false)
                        EventBus.getInstance().post(AutoJunkCommand(false))
                    }
                }
                // Same rule as the auto junk block, applied to the "auto_safe" preference and
                // AutoSafeSchedule.
                if (PreferenceHelper.getInstance().getBoolean("auto_safe", false) && hasUsageAccess(null, 1)) {
                    if (memb) {
                        val enabled = AutoSafeSchedule.hasEnabledItem()
                        PreferenceHelper.getInstance().setBoolean("auto_safe", enabled)
                        EventBus.getInstance().post(AutoSafeCommand(enabled))
                    } else {
                        PreferenceHelper.getInstance().setBoolean("auto_safe", false)
                        EventBus.getInstance().post(AutoSafeCommand(false))
                    }
                }
                // A member stops ad preloading and starts a component session. A non-member
                // preloads an interstitial only if ads are already initialized.
                if (memb) {
                    InnovaAdUtil.stopPreload()
                    ComponentFactory.getInstance().events.onSessionStart()
                } else if (BaseApplication.adInitialized) {
                    InnovaAdUtil.preloadInterstitial()
                }
            }
            // 更新status
            responseModel.data?.let {
                // expireTime is copied only when detail is present. exist falls back to false when
                // detail is missing.
                it.detail?.run { user.expireTime = expire_time }
                user.period = it.period
                user.exist = it.detail?.exist ?: false
                val oldCacheState = user.status
                // The status is rewritten when the new status is 9, or when the detail exists and
                // the status differs from the local one. Examples: old 1 and new 9 gives gone
                // true; old 9 and new 9 rewrites and posts the event but gives gone false; exist
                // false with status 3 leaves the status unchanged.
                if ((it.detail?.status == 9)
                    || (it.detail?.exist == true && oldCacheState != it.detail?.status)
                ) {
                    val nowState = it.detail?.status
                    val gone = oldCacheState != 9 && it.detail?.status == 9
                    PreferenceHelper.getInstance().setBoolean("status_other_device", gone)
                    user.status = it.detail!!.status
                    "getUserLevel--:UserLevelStateCommand${user.status},${it.detail?.status}"
                    EventBus.getInstance().post(UserLevelStateCommand())
                }
                // The user is saved and EmptyPlaceholder is posted for every response that reaches
                // this point, even when no field changed.
                UserManager.saveUserModel(user)
                EventBus.getInstance().post(EmptyPlaceholder())
            }
        }
    }

    // 校验待核实的订单
    fun verifyPendingVipPay() {
        // Resends the receipt that verifyReceipt stored under "vip_pay" after a failed attempt.
        // Nothing is sent when no receipt is stored, and any throwable is swallowed.
        try {
            val model: GooglePayVerifyReceiptModel? =
                PreferenceHelper.getInstance().getObject("vip_pay") as GooglePayVerifyReceiptModel?
            model?.let {
                KeepBoosterApi.getInstance().googlePayVerifyReceipt(it)
                    .map(PurchaseVerifySuccessMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        VipPaySuccessConsumer,
                        com.cylerix.android.keepbooster.util.UserDataSync.VipPayErrorConsumer,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            }
        } catch (ignored: Throwable) {
        }
    }

    object PurchaseVerifySuccessMapper :
        Function<com.cylerix.android.keepbooster.data.net.model.GooglePayVerifyReceiptModel, Boolean> {
        override fun apply(model: com.cylerix.android.keepbooster.data.net.model.GooglePayVerifyReceiptModel): Boolean {
            // Reduces the verification response to its success flag. PayVerifySuccessMapper does
            // the same for verifyReceipt.
            return model.success
        }
    }

    object VipPaySuccessConsumer : Consumer<Boolean> {
        override fun accept(success: Boolean) {
            // Removes the pending receipt whenever the server answers, whether success is true or
            // false. Only an error leaves it in place.
            PreferenceHelper.getInstance().remove("vip_pay")
        }
    }

    private object VipPayErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // A ResponseError removes the pending receipt. Any other throwable keeps it, so the
            // next verifyPendingVipPay call tries again.
            if (t is ResponseError) {
                PreferenceHelper.getInstance().remove("vip_pay")
            }
            t.message
        }
    }

    /**
     * 验证订阅
     */
    fun verifyPurchase(
        purchase: Purchase,
        callback: BooleanCallback?,
        activity: BaseActivity? = null,
        fragment: BaseFragment? = null,
        mDialog: BaseDialogFragment? = null
    ) {
        // Only the first SKU of the purchase is sent as the product id. The callback and the UI
        // owners are passed through unchanged.
        verifyReceipt(
            purchase.packageName,
            purchase.skus[0],
            purchase.purchaseToken,
            callback,
            activity,
            fragment,
            mDialog
        )
    }

    object PayVerifySuccessMapper :
        Function<com.cylerix.android.keepbooster.data.net.model.GooglePayVerifyReceiptModel, Boolean> {
        override fun apply(model: com.cylerix.android.keepbooster.data.net.model.GooglePayVerifyReceiptModel): Boolean {
            return model.success
        }
    }

    fun verifyReceipt(
        packageName: String?,
        productId: String?,
        purchaseToken: String?,
        callback: BooleanCallback?,
        activity: BaseActivity? = null,
        fragment: BaseFragment? = null,
        mDialog: BaseDialogFragment? = null
    ) {
        // The request model stays in scope so the error path can store this exact model under
        // "vip_pay".
        val model = GooglePayVerifyReceiptModel()
        model.package_name = packageName
        model.product_id = productId
        model.purchase_token = purchaseToken
        val observable = KeepBoosterApi.getInstance().googlePayVerifyReceipt(model)
            .map(PayVerifySuccessMapper)
        if (activity != null) {
            observable.compose(activity.bindToLifecycle())
        } else if (fragment != null) {
            observable.compose(fragment.bindToLifecycle())
        } else if (mDialog != null) {
            observable.compose(mDialog.bindToLifecycle())
        }
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Boolean> { success ->
                    callback?.onResult(success)
                    // The exclusive-guide flag is set whenever the server answers, whatever the
                    // success value. The callback receives that value first.
                    PreferenceHelper.getInstance()
                        .setBoolean("show_vip_exclusive_guide_dialog", true)
                },
                Consumer<Throwable> { throwable ->
                    PreferenceHelper.getInstance().setObject("vip_pay", model)
                    // Each broadcast has its own try, so a failure in the first does not stop the
                    // second broadcast or the callback.
                    try {
                        val application = BaseApp.getInstance()?.getApplication()
                        if (application != null) {
                            sendAlarmBroadcast(application, "retry_net")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    try {
                        val application = BaseApp.getInstance()?.getApplication()
                        if (application != null) {
                            sendAlarmBroadcast(application, "register_retry")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // The callback gets false only after the receipt has been stored and both
                    // broadcasts attempted.
                    callback?.onResult(false)
                    throwable.message
                },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }

    /**
     * Loads the user profile from the server. Only a response whose data has a non-empty snid is
     * used; it is saved as the current user model.
     */
    fun fetchSnid(callback: StringResultCallback? = null) {
        try {
            KeepBoosterApi.getInstance().getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Any> {
                        with(it as ResponseModel<*>) {
                            // When data is null or the snid is empty, neither onSuccess nor
                            // onFailure is called. onFailure runs only on an error.
                            if (data != null && !com.jalvator.ads.device.AdDataUtil.isEmpty((data as UserModel).snid)) {
                                val model = data as UserModel
                                UserManager.saveUserModel(model)
                                val snid = model.snid
                                // The snid is bound as the user id for the statistics agent before
                                // the callback receives it.
                                com.syvitia.libs.statistics.IggAgent.getInstance().bindUserId(snid)

                                callback?.onSuccess(snid)
                            }
                        }
                    },
                    Consumer<Throwable> { t ->
                        callback?.onFailure()
                        "getSnid err = $t"
                    },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        } catch (ignored: Throwable) {
        }
    }


    fun uploadWifiInfo(wifiInfo: Map<*, *>?, isWhite: Boolean = false) {
        // Sends the map cached under "record_wifi_info"; nothing is sent when no map is cached.
        // The error consumer receives the same map together with isWhite.
        val cacheRecordInfo = PreferenceHelper.getInstance().getObject("record_wifi_info") as MutableMap<Any?, Any?>?
        cacheRecordInfo?.let {
            KeepBoosterApi.getInstance().recordWifiInfo(it)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    WifiInfoRecordConsumer,
                    WifiRecordErrorConsumer(it, isWhite),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        }
    }


    // 恢复会员
    fun recoverUserRights(purchase: Purchase, callback: IntegerCallback?) {
        // Callback codes: -1 on error, 0 for an unsuccessful response or an unknown user_type, 1
        // for user_type 0, and 2 after restoring a user_type 1 account. Throwables raised while
        // building the request are swallowed with no callback.
        try {
            val model = RecoveryUserRightsRequestModel()
            model.package_name = purchase.packageName
            model.product_id = purchase.skus[0]
            model.purchase_token = purchase.purchaseToken
            model.order_id = purchase.orderId
            // purchaseTime is sent as its decimal string, and the first SKU is sent as product_id.
            model.purchase_time = purchase.purchaseTime.toString()
            model.purchase_state = purchase.purchaseState
            model.develop_payload = purchase.developerPayload
            model.auto_renewing = purchase.isAutoRenewing

            KeepBoosterApi.getInstance().recoveryUserRights(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<RecoveryUserRightsModel> {
                        if (it.success && it.data != null) {
                            when (it.data?.user_type) {
                                0 -> {
                                    callback?.onValue(1)
                                }
                                1 -> {
                                    // Starts from the saved user or a fresh UserModel. Each field
                                    // is overwritten only when the response supplies it.
                                    val user = UserManager.getUserModel() ?: UserModel()
                                    val loginUser: LoginUser? = it.data?.loginUser
                                    val detail: UserLevelDetail? = it.data?.detail
                                    if (loginUser?.user_id != null) {
                                        user.snid = loginUser.user_id
                                    }
                                    if (loginUser != null) {
                                        user.memberlevel = loginUser.user_level
                                    }
                                    if (detail != null) {
                                        user.exist = detail.exist
                                    }
                                    // status, expireTime and item_id follow the same rule as
                                    // UserLevelConsumer: they are taken only when the detail
                                    // exists or its status is 9.
                                    if (detail != null && (detail.exist || detail.status == 9)) {
                                        user.status = detail.status
                                        user.expireTime = detail.expire_time
                                        if (detail.item_id != null) {
                                            user.item_id = detail.item_id
                                        }
                                    }
                                    //保存个人信息
                                    val bean = PersonalInfo(
                                        it.data!!.platform,
                                        loginUser?.nickname,
                                        loginUser?.avatar,
                                        loginUser?.email
                                    )
                                    // Stores the platform plus the login user's nickname, avatar
                                    // and email, any of which may be null.
                                    PreferenceHelper.getInstance().setObject("personal_info_for_login", bean)
                                    user.userid = it.data?.user_id.toString()
                                    user.token = it.data!!.token.toString()
                                    // The user is saved before the callback, so the code handling
                                    // value 2 can read the restored account.
                                    UserManager.saveUserModel(user)
                                    callback?.onValue(2)
                                }
                                else -> {
                                    callback?.onValue(0)
                                }
                            }
                        } else {
                            callback?.onValue(0)
                        }
                    },
                    Consumer<Throwable> { t ->
                        callback?.onValue(-1)
                        t.message
                    },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        } catch (ignored: Throwable) {
        }
    }

    // 意见反馈
    fun submitFeedback(
        activity: BaseActivity,
        content: String?,
        contactInfo: String?,
        module: String?,
        questions: ArrayList<String>?,
        images: ArrayList<String>?,
        onFeedbackListener: ScanCallback
    ) {
        // content, questions, contactInfo, module and images are set only when non-empty, so empty
        // input leaves the model's defaults.
        val model = FeedbackModel()
        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(content)) {
            model.content = content
        }
        if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(questions)) {
            model.questions = questions
        }
        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(contactInfo)) {
            model.contactInfo = contactInfo
        }
        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(module)) {
            model.module = module
        }
        // 机器型号
        var cpuModel = ""
        try {
            // Reads the first line of /proc/cpuinfo and splits it at the first colon followed by
            // whitespace, into at most two parts. Example: "Processor\t: AArch64 Processor rev 4"
            // gives "AArch64 Processor rev 4". Only FileNotFoundException and IOException are
            // caught, which leave cpuModel empty.
            val fileReader = FileReader("/proc/cpuinfo")
            val bufferedReader = BufferedReader(fileReader)
            val readLine = bufferedReader.readLine()
            val splits = readLine.split(Regex(":\\s+"), 2).toTypedArray()
            for (i in splits.indices) {
            }
            cpuModel = splits[1]
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        model.cpuModel = cpuModel
        val screen = try {
            // Width by height in pixels, such as "1080*2340". Any throwable gives an empty string.
            Resources.getSystem().displayMetrics.widthPixels.toString() + "*" + Resources.getSystem().displayMetrics.heightPixels.toString()
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
        model.screen = screen
        model.dpi = Resources.getSystem().displayMetrics.densityDpi
        model.ram = DeviceUtils.getTotalMemoryText()
        if (com.jalvator.ads.device.AdDataUtil.isNotEmptyList(images)) {
            model.images = images
        }
        KeepBoosterApi.getInstance().feedback(model)
            .compose(activity.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Any> {
                    // A successful response calls onScanStart. An unsuccessful response or an
                    // error calls onScanFinish.
                    if ((it as ResponseModel<*>).success) {
                        onFeedbackListener?.onScanStart()
                    } else {
                        onFeedbackListener?.onScanFinish()
                    }
                },
                Consumer<Throwable> {
                    it.printStackTrace()
                    onFeedbackListener?.onScanFinish()
                },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }


    /**
     * 加载订阅商品列表
     */
    fun loadSubscriptionItems(
        activity: BaseActivity?,
        fragment: BaseDialogFragment?,
        listener: SubscriptionListener?
    ) {
        // The item list is requested on the io scheduler and delivered on the main thread.
        val observable = KeepBoosterApi.getInstance().getSubscriptionAllItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        if (activity != null) {
            observable.compose(activity.bindToLifecycle())
        } else if (fragment != null) {
            observable.compose(fragment.bindToLifecycle())
        }

        observable.subscribe(
            Consumer<SubscriptionAllItemsModel?> {
                // Counts as loaded only when data is non-null and holds at least three vip items.
                // Example: two items call onSubscriptionFailed, the same as an error.
                if (it?.data != null && com.jalvator.ads.device.AdDataUtil.isNotEmptyList(it.data?.vip) && it.data?.vip!!.size >= 3) {
                    listener?.onSubscriptionLoaded(it.data)
                } else {
                    listener?.onSubscriptionFailed()
                }
            },
            Consumer<Throwable> {
                listener?.onSubscriptionFailed()
                it.message
            },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
    }

}
