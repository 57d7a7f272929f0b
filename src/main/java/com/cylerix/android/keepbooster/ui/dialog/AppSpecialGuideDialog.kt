/*
 * Runs a two-step on-screen guide in a dialog, and each step reveals its layout with a
 * GuideRevealView animation that grows from a point near the bottom of the screen. initView posts
 * startStep1 to the main looper, so it runs after the current message, and skips it if the dialog
 * has no activity by then. Each step registers a one-shot pre-draw listener that starts its reveal
 * once the view is about to draw. Clicks routed through GuideClickListener either move on to step
 * 2 or dismiss the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.special.view.GuideRevealView
import com.pelrivik.android.base.utils.DeviceUtils

class AppSpecialGuideDialog : BaseDialog() {

    override fun getLayoutId() = R.layout.dialog_special_guide

    override fun initView(view: View) {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (activity == null) {
                    return
                }
                startStep1()
            }
        })
    }

    override fun initListener() {
        requireView().findViewById<View>(R.id.view_click_gotit)?.setOnClickListener(GuideClickListener(0, this))
        requireView().findViewById<View>(R.id.view_click_step1)?.setOnClickListener(GuideClickListener(1, this))
    }

    override fun initData() {

    }

    /**
     * Key events, back included, are left to default handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent) = false


    /**
     * The origin is 100dp from the left edge in left-to-right layouts and 100dp from the right
     * edge in right-to-left ones, 112dp above the bottom in both; on a 1080x2340 px screen at 3x
     * density that gives (300, 2004), or (780, 2004) in RTL.
     */
    private fun startStep1() {
        requireView().findViewById<RelativeLayout>(R.id.layout_step1)?.visibility = View.VISIBLE
        val location = IntArray(2)
        if (requireView().findViewById<RelativeLayout>(R.id.layout_step1)?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {

            // In RTL the hint's drawable is placed on its left side.
            requireView().findViewById<AppCompatTextView>(R.id.tv_next_step1)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_special_guide_1_click,0,0,0)

            location[0] = DeviceUtils.getScreenWidth(null).minus(DeviceUtils.dpToPx(100f))
            location[1] = DeviceUtils.getScreenHeight(null).minus(DeviceUtils.dpToPx(112f))
        } else {
            location[0] = DeviceUtils.dpToPx(100f)
            location[1] = DeviceUtils.getScreenHeight(null).minus(DeviceUtils.dpToPx(112f))
        }
        requireView().findViewById<GuideRevealView>(R.id.view_ani_step1)?.apply {
            // The listener removes itself on the first pre-draw, so the reveal starts once, after
            // layout has given the view its size.
            viewTreeObserver?.addOnPreDrawListener(Step1PreDrawListener(viewTreeObserver, this@AppSpecialGuideDialog, location))
        }

    }



     /**
      * Called from GuideClickListener; hides step 1 and mirrors its origin to the other side, the
      * right in LTR and the left in RTL, with the direction still read from the hidden step-1
      * layout.
      */
     fun startStep2() {
        requireView().findViewById<RelativeLayout>(R.id.layout_step1)?.visibility = View.GONE

        requireView().findViewById<RelativeLayout>(R.id.layout_step2).visibility = View.VISIBLE
        val location = IntArray(2)
        if (requireView().findViewById<RelativeLayout>(R.id.layout_step1)?.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            location[0] = DeviceUtils.dpToPx(100f)
            location[1] = DeviceUtils.getScreenHeight(null).minus(DeviceUtils.dpToPx(112f))
        } else {
            location[0] = DeviceUtils.getScreenWidth(null).minus(DeviceUtils.dpToPx(100f))
            location[1] = DeviceUtils.getScreenHeight(null).minus(DeviceUtils.dpToPx(112f))
        }
        requireView().findViewById<GuideRevealView>(R.id.view_ani_step2)?.apply {
            viewTreeObserver?.addOnPreDrawListener(Step2PreDrawListener(viewTreeObserver, this@AppSpecialGuideDialog, location))
        }
    }

}
