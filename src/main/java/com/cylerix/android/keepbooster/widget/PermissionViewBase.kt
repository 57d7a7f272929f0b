/*
 * Serves as the base for the floating permission prompts. Init sets the window to non-focusable
 * and bottom-gravity, with a height chosen by mode. startDismissAnimation shows the view, animates
 * vgShow off toward the upper right, and on completion dismisses it, clears the manager's
 * reference and opens the guide float view. isClosed records that dismiss() ran, so a finishing
 * animation does nothing after an external dismissal.
 */
package com.cylerix.android.keepbooster.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.android.pelrivik.baseui.utils.release
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseFloatView
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.android.synthetic.main.view_special_permission.view.*

abstract class PermissionViewBase(context: Context?, var mode: Int) : BaseFloatView(context) {
    var dismissAniSet: AnimatorSet? = null
    var isClosed: Boolean = false

    abstract fun getLayoutHeight(): Int

    override fun getLayoutResourceId(): Int {
        return 0
    }

    // Passed to showGuideFloatView when the dismiss animation ends; 0 unless a subclass overrides
    // it.
    open fun getGuideFloatViewMode(): Int {
        return 0
    }

    // getLayoutHeight is called here before any subclass initializer runs, so overrides must
    // depend only on context.
    init {
        val layoutParams = windowParams
        if (layoutParams != null) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM
        }
        // Mode 0 uses the subclass height, and any other mode fills the screen height.
        if (mode == 0) {
            if (layoutParams != null) {
                layoutParams.height = getLayoutHeight()
            }
        } else {
            if (layoutParams != null) {
                layoutParams.height = DeviceUtils.getScreenHeight(getContext())
            }
        }
    }

    // Setting isClosed and releasing the animator makes a pending onAnimationEnd return early
    // instead of dismissing twice.
    override fun dismiss() {
        super.dismiss()
        isClosed = true
        dismissAniSet?.release()
    }

    override fun onClose() {
        dismiss()
    }

    fun startDismissAnimation() {
        // This calls BaseFloatView.show directly, so subclass show() overrides that bind the close
        // listener are skipped.
        super.show()
        if (vgShow == null) return
        // Over 1000 ms, vgShow moves up by half the screen height and right by half the width,
        // shrinks to 20% and fades out.
        val translationYAnim = ObjectAnimator.ofFloat(vgShow, "translationY", 0f, -DeviceUtils.getScreenHeight(context) / 2f)
        val translationXAnim = ObjectAnimator.ofFloat(vgShow, "translationX", 0f, DeviceUtils.getScreenWidth(context) / 2f)
        val scaleXAnim = ObjectAnimator.ofFloat(vgShow, "scaleX", 1f, 0.2f)
        val scaleYAnim = ObjectAnimator.ofFloat(vgShow, "scaleY", 1f, 0.2f)
        val alphaXAnim = ObjectAnimator.ofFloat(vgShow, "alpha", 1f, 0f)
        dismissAniSet = AnimatorSet()
        dismissAniSet?.playTogether(translationYAnim, translationXAnim, alphaXAnim, scaleXAnim, scaleYAnim)
        dismissAniSet?.duration = 1000
        dismissAniSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // If the view was already dismissed, the manager reset and the guide hand-off are
                // skipped.
                if (isClosed) return
                dismiss()
                PermissionViewManager.setPermissionViewBase(null)
                PermissionViewManager.showGuideFloatView(BaseApp.getInstance().context, getGuideFloatViewMode())
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        dismissAniSet?.start()
    }
}
