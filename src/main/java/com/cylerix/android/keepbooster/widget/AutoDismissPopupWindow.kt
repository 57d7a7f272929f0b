/*
 * Shows a full-screen popup over the activity's root content view and closes it either when the
 * feedback button is clicked or five seconds after show(), through a DismissPopupTask posted with
 * BaseApp.postDelayed. A click notifies the optional listener first and then dismisses. Every
 * close goes through the overridden dismiss(), which does nothing once the activity is finishing.
 * DismissPopupTask reads the same activity field to decide whether the timed close should still
 * run.
 */
package com.cylerix.android.keepbooster.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils

class AutoDismissPopupWindow(activity: Activity, private val listener: OnDismissListener?) :
    PopupWindow(activity), View.OnClickListener {

    /**
     * Internal and nullable so that DismissPopupTask can check this same activity before closing
     * the popup.
     */
    internal val activity: Activity? = activity

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.popup_double_check_action_warning_layout_v530, null)
        contentView.findViewById<View>(R.id.feedback_action_btn).setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        this.contentView = contentView
        animationStyle = R.style.select_popupwindow_animation
        isFocusable = true // 设置PopupWindow可获得焦点
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun show() {
        try {
            // Anchors to the first child of android.R.id.content; any failure is swallowed,
            // including a null activity, and the timed close below is still scheduled.
            showAtLocation(activity!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), Gravity.TOP, 0, 0)
        } catch (e: Throwable) {
        }
        // Close the popup automatically after five seconds
        BaseApp.postDelayed(DismissPopupTask(this), 5000L)
    }

    override fun dismiss() {
        try {
            if (activity != null && !activity.isFinishing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.feedback_action_btn -> {
                // The listener is called before dismiss(), so it runs even when the activity is
                // finishing and the popup stays open.
                listener?.onDismiss()
                dismiss()
            }
            else -> {
            }
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
