/*
 * Shows a dialog asking whether the auto-start permission has been turned on, with a looping
 * Lottie guide animation in place of the static guide image. It logs analytics when shown and when
 * the user answers. Callers must call setLocation and setCallbacks before the view is built,
 * because initView logs the location and the click handlers read the callbacks. The yes, no and
 * close buttons and the back key each stop the animation, fire at most one callback, then dismiss.
 * Pause, resume and destroy drive the animation only after onCreate has set isCreated.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.baseui.BaseDialog
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.playNoListeners
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AutoStartGuideCallback
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.pelrivik.android.base.common.callback.NegativeCallback
import com.pelrivik.android.base.common.callback.PositiveCallback
import com.pelrivik.android.base.utils.DeviceUtils

class AutoStartPermissionDialog : BaseDialog() {

    /**
     * Set in onCreate and never cleared, so the lifecycle hooks below touch the animation only
     * once the fragment has been created.
     */
    private var isCreated = false
    private var openedCallback: PositiveCallback? = null
    private var notOpenedCallback: NegativeCallback? = null
    private var dismissCallbackHolder: AutoStartGuideCallback? = null

    /**
     * Logged as the "location" parameter of every event; it stays the literal text "null" unless
     * setLocation is called before initView.
     */
    private var location: String = "null"

    override fun getLayoutId(): Int {
        return R.layout.widget_permission_auto_start
    }

    override fun initData() {
        return
    }

    override fun initListener() {
        view?.findViewById<TextView>(R.id.tv_yes)?.setOnClickListener { onOpenedClick() }
        view?.findViewById<TextView>(R.id.tv_no)?.setOnClickListener { onNotOpenedClick() }
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { onCloseClick() }
    }

    override fun initView(view: View?) {
        EventStatistics.logEvent(
            "AutoStart_Permisson_Confirm_Show",
            "location",
            location, "Brand", DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT
        )
        // The static guide image is hidden and the Lottie view shown instead; since repeatCount is
        // INFINITE, the animation runs until releaseAnimation or onDestroy stops it.
        this.view?.findViewById<ImageView>(R.id.iv_guide)?.visibility = View.GONE
        this.view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let {
            it.visibility = View.VISIBLE
            it.setAnimation("auto_start_permission.json")
            it.repeatCount = ValueAnimator.INFINITE
            it.playNoListeners()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isCreated) {
            // Frees the Lottie resources on destroy, in addition to the cancel done by the button
            // handlers.
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let {
                it.release(context)
            }
        }
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the first ACTION_DOWN with repeatCount 0 is handled, so a held key or the matching
        // ACTION_UP cannot dismiss twice; returning true consumes it, and it follows the same path
        // as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0
        ) {
            releaseAnimation()
            dismissCallbackHolder?.callback?.onCancel()
            dismissDialog()

            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        if (isCreated) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let {
                it.onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isCreated) {
            view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.let {
                it.onResume()
            }
        }

        // Runs on every resume, including the first, passing false to
        // PermissionViewManager.dismissAutoStartPermission.
        PermissionViewManager.dismissAutoStartPermission(false)
    }

    private fun onCloseClick() {
        releaseAnimation()
        dismissCallbackHolder?.callback?.onCancel()
        dismissDialog()
    }

    /**
     * Public so it can be triggered from outside; the NotOpened event is logged only when a
     * negative callback was set, but the dialog is dismissed either way.
     */
    fun onNotOpenedClick() {
        releaseAnimation()

        notOpenedCallback?.let {
            EventStatistics.logEvent(
                "AutoStart_Permisson_NotOpened", "location", location, "Brand",
                DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT
            )
            it.onCallback(null)
        }
        dismissDialog()
    }

    fun onOpenedClick() {
        // The animation is stopped before the callback runs, so the looping animation never
        // outlives the dialog.
        releaseAnimation()

        openedCallback?.let {
            EventStatistics.logEvent(
                "AutoStart_Permisson_Opened_Click", "location", location, "Brand",
                DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT
            )
            it.onCallback(null)
        }
        dismissDialog()
    }

    /**
     * Cancels the animation and removes its listeners without releasing it; full release is left
     * to onDestroy.
     */
    private fun releaseAnimation() {
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.cancelAnimAndRemoveListeners()
    }

    fun setLocation(from: String) {
        location = from
    }

    /**
     * Any argument may be null; the close button and the back key both call onCancel on the
     * holder's callback, while yes and no use the other two.
     */
    fun setCallbacks(
        openedCallback: PositiveCallback?,
        notOpenedCallback: NegativeCallback?,
        dismissCallbackHolder: AutoStartGuideCallback?
    ) {
        this.openedCallback = openedCallback
        this.notOpenedCallback = notOpenedCallback

        this.dismissCallbackHolder = dismissCallbackHolder
    }
}
