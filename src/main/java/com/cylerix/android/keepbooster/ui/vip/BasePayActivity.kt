/*
 * Base for pay-related activities. It calls the subclass's checkLoginCommandListener on each login
 * event, can show the VIP purchase dialog, and opens VipActivity when the tip dialog is confirmed.
 */
package com.cylerix.android.keepbooster.ui.vip

import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.LoginEvent
import com.cylerix.android.keepbooster.ui.dialog.CommonTipDialog
import com.cylerix.android.keepbooster.ui.dialog.VipBuyDialog
import com.pelrivik.android.base.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper

/**
 * Description：中专Activity基础类。封装各个页面的支付通用逻辑
 */
abstract class BasePayActivity: BaseActivity(), CommonTipDialog.CommonTipDialogListener, VipBuyDialog.VipBuyDialogCallback {

    /**
     * The subscription is composed with bindToLifecycle so it follows this activity's lifecycle.
     * It delivers events on the main thread, sends errors to ErrorConsumer and requests events
     * without limit.
     */
    override fun initListener() {
        //监听登陆回调
        EventBus.getInstance().observe(LoginEvent::class.java)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<LoginEvent> {
                    checkLoginCommandListener()
                }, ErrorConsumer, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }

    override fun initData() {}

    override fun onBuySuccess() {
        if (isFinishingOrDestroyed()) return
    }

    override fun onConfirm() {
        VipActivity.launch(this)
    }



    /**
     * Runs on the main thread after every LoginEvent.
     */
    protected abstract fun checkLoginCommandListener()

    private var mVipBuyDialog: VipBuyDialog? = null

    private var mCommonTipDialog: CommonTipDialog? = null

    /**
     * Shows the subscribe-succeeded message and registers this activity as the listener, so its
     * confirm goes to onConfirm.
     */
    private fun showTipDialog() {
        if (isFinishingOrDestroyed()) return
        mCommonTipDialog = CommonTipDialog()
        mCommonTipDialog?.setContent(getString(R.string.toast_subscribe_succeed))
        mCommonTipDialog?.show(supportFragmentManager, "")
        mCommonTipDialog?.setListener(this)
    }

    /**
     * Logs a Sum_Vip_Show event whose location depends on isSafety, then shows the dialog with
     * this activity as its callback.
     */
    fun showVipBuyDialog(isSafety: Boolean) {
        mVipBuyDialog = VipBuyDialog()
        val mode: Int
        if(isSafety){
            mode = 0
            EventStatistics.onEvent("Sum_Vip_Show", "Location=More-AutoSafety")
        }else{
            mode = 1
            EventStatistics.onEvent("Sum_Vip_Show", "Location=More-AutoClean")
        }

        mVipBuyDialog?.setVipBuyDialogCallBack(this@BasePayActivity)
        // No dialog is shown while the activity is finishing.
        if (!isFinishing) {
            mVipBuyDialog?.show(supportFragmentManager, "")
        }
    }

}
