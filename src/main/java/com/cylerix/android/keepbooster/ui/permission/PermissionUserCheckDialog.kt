/*
 * Shows the auto-start permission prompt with yes, no and close controls: a static guide image
 * when mIsOppo is set, otherwise a looping Lottie animation. Callers set the source tag with
 * setFrom and the three listeners with setListener before it is shown, since reports and callbacks
 * read them on display and on each press. Every exit path stops the animation, reports or forwards
 * to its listener, then dismisses with state loss allowed. mNeedAni, fixed in onCreate, decides
 * whether the lifecycle callbacks pause, resume and release the animation.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.playNoListeners
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.BaseDialog
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AutoStartDeniedCallback
import com.cylerix.android.keepbooster.util.AutoStartGuideCallback
import com.cylerix.android.keepbooster.widget.WidgetManager
import com.pelrivik.android.base.common.dialog.CommonDialog
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class PermissionUserCheckDialog : BaseDialog() {
    private var mOnConfirmListener: CommonDialog.ConfirmListener? = null
    private var mOnCancelListener: CommonDialog.CancelListener? = null
    private var mOnKeyListener: CommonDialog.DialogKeyListener? = null
    private var mIsOppo = false
    /**
     * Location tag sent with the show, confirm and cancel reports; stays the text "null" unless
     * setFrom is called.
     */
    private var from: String = "null"
    private var mIsHW = false
    private var mNeedAni = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_user_check
    }

    override fun initData() {
    }

    fun setFrom(from: String) {
        this.from = from
    }

    fun setListener(
        onConfirmListener: CommonDialog.ConfirmListener?,
        onCancelListener: CommonDialog.CancelListener?,
        onKeyListener: CommonDialog.DialogKeyListener?
    ) {
        mOnConfirmListener = onConfirmListener
        mOnCancelListener = onCancelListener
        mOnKeyListener = onKeyListener
    }

    override fun initListener() {
        view?.findViewById<TextView>(R.id.tv_yes)?.setOnClickListener(ClickListener(0, this))
        view?.findViewById<TextView>(R.id.tv_no)?.setOnClickListener(ClickListener(1, this))
        view?.findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(ClickListener(2, this))
    }

    override fun initView(view: View?) {
        // The show report fires on each view creation, with the source, device brand and SDK
        // level.
        EventStatistics.onEvent("AutoStart_Permisson_Confirm_Show", "location", from, "Brand", DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT)
        if (mIsOppo) {
            this.view?.findViewById<AppCompatImageView>(R.id.iv_guide)?.setImageResource(R.drawable.mbridge_nativex_sound3)
        } else {
            this.view?.findViewById<AppCompatImageView>(R.id.iv_guide)?.visibility = View.GONE
            this.view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.visibility = View.VISIBLE
            this.view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.setAnimation("auto_start_permission.json")
            // A repeat count of -1 makes the animation loop until it is cancelled or released.
            this.view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.repeatCount = -1
            this.view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let { it.playNoListeners() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lottie lifecycle calls run only when neither mIsHW nor mIsOppo is set; the value is
        // fixed here, so later flag changes do not affect it.
        mNeedAni = !(mIsHW || mIsOppo)
    }

    override fun onResume() {
        super.onResume()
        if (mNeedAni) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let { it.onResume() }
        }
        // Each time the dialog resumes, the widget manager is disabled.
        WidgetManager.setEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        if (mNeedAni) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let { it.onPause() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mNeedAni) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let { it.release(context) }
        }
    }

    fun onConfirmClick() {
        cancelAnimAndRemoveListeners()
        // The report and callback run only when a confirm listener was supplied; the dialog is
        // dismissed either way.
        if (mOnConfirmListener != null) {
            EventStatistics.onEvent(
                "AutoStart_Permisson_Opened_Click",
                "location",
                from,
                "Brand",
                DeviceUtils.getDeviceBrand(),
                "SysVersion",
                Build.VERSION.SDK_INT
            )
            mOnConfirmListener?.onConfirm(null)
        }
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    fun onCancelClick() {
        cancelAnimAndRemoveListeners()
        if (mOnCancelListener != null) {
            EventStatistics.onEvent(
                "AutoStart_Permisson_NotOpened",
                "location",
                from,
                "Brand",
                DeviceUtils.getDeviceBrand(),
                "SysVersion",
                Build.VERSION.SDK_INT
            )
            // Assumes the cancel listener is an AutoStartDeniedCallback; any other type throws
            // ClassCastException here.
            val callback = (mOnCancelListener as AutoStartDeniedCallback).callback
            // The denial is stored as false before the callback runs, so a callback reading this
            // preference sees the new value.
            PreferenceHelper.getInstance().putBoolean("background_auto_start_is_allowed", false)
            callback?.onResult(false)
        }
        dismissAllowingStateLoss()
    }

    internal fun onCloseClick() {
        cancelAnimAndRemoveListeners()
        // Close and Back share this path: only the key listener is told, and it must be a
        // AutoStartGuideCallback.
        if (mOnKeyListener != null) {
            (mOnKeyListener as AutoStartGuideCallback).onKeyDown()
        }
        dismissAllowingStateLoss()
    }

    /**
     * Looks the view up on each call and does nothing when the dialog has no view.
     */
    private fun cancelAnimAndRemoveListeners() {
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let { it.cancelAnimAndRemoveListeners() }
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the first down event of Back is handled, so a held key or its up event does not run
        // the close path twice.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.action == KeyEvent.ACTION_DOWN
            && event.repeatCount == 0
        ) {
            cancelAnimAndRemoveListeners()
            if (mOnKeyListener != null) {
                (mOnKeyListener as AutoStartGuideCallback).onKeyDown()
            }
            dismissAllowingStateLoss()
            // Returning true consumes Back so the default dialog cancel does not also run; other
            // keys return false and pass through.
            return true
        }
        return false
    }
}
