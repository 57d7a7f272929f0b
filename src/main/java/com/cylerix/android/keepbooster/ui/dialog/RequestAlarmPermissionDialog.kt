/*
 * Shows a dialog asking for the alarm permission. initView sets its image, title and description
 * and logs a show event tagged with source. RequestAlarmClickListener binds the cancel button, the
 * confirm button and the background, and each path calls one of this dialog's lambdas before
 * dismissing. The back key also invokes onDismiss and dismisses the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialog
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R

/**
 * 闹钟权限
 */
open class RequestAlarmPermissionDialog : BaseDialog() {
    var onConfirmClick: () -> Unit = {}
    val onDismiss: () -> Unit = {}
    /**
     * Tags both the show event and the confirm-click event, so it must be set before initView runs
     * for the show event to carry it.
     */
    var source = "Home"
    override fun getLayoutId(): Int {
        return R.layout.dialog_request_alarm_permission
    }

    override fun initData() {
    }

    override fun initListener() {
        view?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(RequestAlarmClickListener(RequestAlarmClickListener.TOP_CANCEL_CLICK, this))
        view?.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(RequestAlarmClickListener(RequestAlarmClickListener.TOP_CONFIRM_CLICK, this))
        view?.findViewById<FrameLayout>(R.id.bg)?.setOnClickListener(RequestAlarmClickListener(RequestAlarmClickListener.TOP_BG_CLICK, this))

    }

    override fun initView(view: View?) {
        // Views are filled only when a context is attached; the show event is logged either way.
        context?.let {
            this.view?.findViewById<AppCompatImageView>(R.id.iv_permisson)?.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.image_bg_alarm_permission))
            this.view?.findViewById<TextView>(R.id.dialog_title)?.text = getString(R.string.FullBoost_AlarmPermission_title)
            this.view?.findViewById<TextView>(R.id.dialog_title_desc)?.text = getString(R.string.FullBoost_AlarmPermission_content)
        }
        EventStatistics.onEvent("Android12_AlarmPermission_Show", source)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back dismisses the dialog but returns false, so the key event is still passed on as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDismiss.invoke()
            dismissDialog()
        }
        return false
    }

}
