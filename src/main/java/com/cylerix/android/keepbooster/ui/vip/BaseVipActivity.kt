/*
 * Base activity for VIP screens. Once initEvent runs, each EmptyPlaceholder posted on the EventBus
 * calls the subclass's onVipStatusChanged on the main thread, through a subscription composed with
 * bindToLifecycle that drops errors. showVipDialog logs where the buy dialog opened, sets this
 * activity as its callback and shows it. onConfirm from CommonTipDialog sends the VIP ad switch
 * broadcast through PermissionUtils.
 */
package com.cylerix.android.keepbooster.ui.vip

import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.data.EmptyPlaceholder
import com.cylerix.android.keepbooster.ui.dialog.CommonTipDialog
import com.cylerix.android.keepbooster.ui.dialog.VipBuyDialog
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open abstract class BaseVipActivity : BaseActivity(), CommonTipDialog.CommonTipDialogListener, VipBuyDialog.VipBuyDialogCallback {

    /**
     * Holds the dialog from the latest showVipDialog call; each call replaces it with a new
     * instance.
     */
    private var mBuyDialog: VipBuyDialog? = null

    /**
     * Error handler for the bus stream, so a failure ends it quietly instead of going to RxJava's
     * default error handler.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Errors are ignored
        }
    }

    override fun initEvent() {
        EventBus.getInstance().observe(EmptyPlaceholder::class.java)
            .compose(bindToLifecycle<EmptyPlaceholder>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { onVipStatusChanged() }, IgnoreErrorConsumer)
    }

    protected abstract fun onVipStatusChanged()

    fun unsubscribeBus() {
    }

    override fun onBuySuccess() {
        if (!isVipUser()) {
            return
        }
    }

    fun showVipDialog(isSafe: Boolean) {
        mBuyDialog = VipBuyDialog()
        if (isSafe) {
            EventStatistics.onEvent("Sum_Vip_Show", "Location=More-AutoSafety")
        } else {
            EventStatistics.onEvent("Sum_Vip_Show", "Location=More-AutoClean")
        }
        mBuyDialog?.setVipBuyDialogCallBack(this)
        // The statistics event and callback are already set when the activity is finishing; only
        // the show is skipped.
        if (!isFinishing) {
            mBuyDialog?.show(supportFragmentManager, "")
        }
    }

    override fun onConfirm() = PermissionUtils.sendVipAdSwitchBroadcast(this)
}
