/*
 * Shows a one-off tip dialog listing which of the same three permission rows are missing, and
 * hides each row whose key is absent from the list given to initPermissionData. It keeps no
 * per-permission state and has no step counter. The accelerate area and the confirm button both
 * call confirmClick, and the close icon dismisses the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import com.cylerix.android.keepbooster.util.PermissionUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.android.pelrivik.baseui.BaseDialog
import com.pelrivik.android.base.utils.ClickUtils
import com.cylerix.android.keepbooster.R

class AcceleratePermissionTipDialog : BaseDialog() {
    /**
     * Holds the caller's own list rather than a copy, so any edits the caller makes before
     * initView runs change which rows appear.
     */
    private var lackPermissionList = arrayListOf<String>()
    /**
     * Left unset until a caller assigns it; both click handlers check isInitialized, so taps
     * before then do nothing instead of throwing.
     */
    lateinit var confirmClick: () -> Unit
    private val visibleViewList = arrayListOf<ImageView>()

    override fun getLayoutId(): Int =
        R.layout.dialog_accelerate_permission_tip

    override fun initData() {
    }

    override fun initListener() {
        // Taps are skipped whenever ClickUtils.isFastClick() returns true.
        view!!.findViewById<LinearLayout>(R.id.vgAccelerate)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                if (::confirmClick.isInitialized)
                    confirmClick()
            }
        }
        view!!.findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                dismiss()
            }
        }
        view!!.findViewById<TextView>(R.id.btnConfirm)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                if (::confirmClick.isInitialized)
                    confirmClick()
            }
        }
    }

    fun initPermissionData(lackPermissionList: ArrayList<String>) {
        this.lackPermissionList = lackPermissionList
    }

    /**
     * Matches each of the three keys by exact string; an empty list hides all three rows.
     */
    override fun initView(view: View) {
        if (!lackPermissionList.contains("android.permission.PACKAGE_USAGE_STATS")) {
            this.view!!.findViewById<LinearLayout>(R.id.vgStatus).visibility = View.GONE
        } else {
            visibleViewList.add(this.view!!.findViewById<AppCompatImageView>(R.id.ivUsage))
        }
        if (!lackPermissionList.contains("android.permission.BIND_ACCESSIBILITY_SERVICE")) {
            this.view!!.findViewById<LinearLayout>(R.id.vgAccessibility).visibility = View.GONE
        } else {
            visibleViewList.add(this.view!!.findViewById<AppCompatImageView>(R.id.ivAccessibility))
        }
        if (!lackPermissionList.contains("BACKGROUND_POP")) {
            this.view!!.findViewById<LinearLayout>(R.id.vgBackground).visibility = View.GONE
        } else {
            visibleViewList.add(this.view!!.findViewById<AppCompatImageView>(R.id.ivBackground))
        }
        // The context!! throws when the dialog has no context while its view is built.
        this.view!!.findViewById<TextView>(R.id.tvAssist).text = PermissionUtils.getAutostartLabel(context!!)
    }

    /**
     * Returning false consumes no key, leaving back and the rest to the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }
}
