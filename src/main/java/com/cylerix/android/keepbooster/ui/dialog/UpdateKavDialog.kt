/*
 * Shows a two-phase check dialog. initData first shows the scanning layout, then after 3000 ms
 * switches to the result layout stamped with today's date. Cancel and confirm notify the optional
 * UpdateKavCallback before dismissing, while btn_know only dismisses, and all three ignore fast
 * repeat taps.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.KeyEvent
import android.view.View
import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils
import java.text.SimpleDateFormat
import java.util.Date

class UpdateKavDialog : BaseDialog(), View.OnClickListener {

    companion object {
        const val STATUS_START = 0
        const val STATUS_END = 1
    }

    var state: Int? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_update_kav
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        setContent(STATUS_START)
        // The delayed switch is posted on ll_scan, so it never happens if that view is absent. The
        // guard skips it once the activity is gone or finishing or the fragment is detached,
        // because setContent calls requireView.
        requireView().findViewById<LinearLayout>(R.id.ll_scan)?.postDelayed({
            if (activity != null && activity?.isFinishing == false && !this.isDetached) setContent(
                STATUS_END
            )
        }, 3000)
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_know)?.setOnClickListener(this)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) return
        when (v?.id) {
            R.id.btn_cancel -> {
                mOnUpdateKavDialogCallBack?.onCancel()
                cancelAnimAndRemoveListeners()
                dismiss()
            }
            R.id.btn_confirm -> {
                mOnUpdateKavDialogCallBack?.onConfirm()
                cancelAnimAndRemoveListeners()
                dismiss()
            }
            R.id.btn_know -> {
                cancelAnimAndRemoveListeners()
                dismiss()
            }
        }
    }

    private fun cancelAnimAndRemoveListeners() {

    }

    fun setContent(state: Int?) {
        // A state other than STATUS_START or STATUS_END, including null, changes nothing.
        if (state == STATUS_START) {
            onClickEvent("DetectViruses_Checking_Show")
            requireView().findViewById<LinearLayout>(R.id.ll_scan)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_result)?.visibility = View.GONE

        } else if (state == STATUS_END) {
            onClickEvent("DetectViruses_Checked_Show")
            requireView().findViewById<LinearLayout>(R.id.ll_scan)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_result)?.visibility = View.VISIBLE
            // The result text is permission_title_1 formatted with the date from getDateToString.
            requireView().findViewById<TextView>(R.id.tv_content)?.text =
                getString(R.string.permission_title_1, getDateToString())
        }
    }

    private fun getDateToString(): String {
        // Formats the current date as year-month-day with zero-padded month and day, using the
        // default locale and time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(Date())
    }

    private var mOnUpdateKavDialogCallBack: UpdateKavCallback? = null

    /**
     * Returns this so the setter can be chained onto construction before showing.
     */
    fun setOnUpdateKavDialogCallBack(callBack: UpdateKavCallback?): UpdateKavDialog {
        mOnUpdateKavDialogCallBack = callBack
        return this
    }

    /**
     * onConfirm and onCancel answer btn_confirm and btn_cancel; btn_know triggers neither.
     */
    interface UpdateKavCallback {
        fun onConfirm()

        fun onCancel()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDetach() {
        super.onDetach()
    }
}
