/*
 * Reports a scan result in a two-button dialog whose wording depends on a type set through
 * setType: 0 for junk-file scans and 1 for safe scans, as the logged event names show. Callers
 * must call setType and setScanInfo before the view is built, because initViews reads those fields
 * to pick the header image, the string and its arguments, and then colours both numbers in the
 * text. Confirm and cancel each log an event for the type, run confirmFunc or cancelFunc, and
 * close the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils
import androidx.constraintlayout.motion.widget.formatStorageNumber

class TimeoutDialog : BaseDialogFragment() {


    /**
     * The values 0 and 1 select the image, the string and the event names. Any other value keeps
     * the default string and logs no event.
     */
    private var type = 0
    private var count = 0
    private var safeCount = 0
    /**
     * For type 0 this value is formatted as a storage size with a unit label. For types other than
     * 0 and 1, its plain digits fill the second argument.
     */
    private var scanTime = 0L
    var confirmFunc: () -> Unit = {}
    var cancelFunc: () -> Unit = {}
    override fun getLayoutId(): Int {
        return R.layout.dialog_timeout_two
    }

    fun getType(): Int {
        return type
    }

    override fun initViews(view: View?) {
        // Without a context the text is never set, and the layout's own content stays.
        if (context == null) return
        var scanCountStr = scanTime.toString()
        var resId = R.string.Good_Describe
        when (type) {
            0 -> {
                this.view?.findViewById<AppCompatImageView>(R.id.iv_top)?.setImageResource(R.drawable.dialog_bg_2)
                val sizeAndUnit = CleanUnitUtil.getStorageSize(scanTime)
                scanCountStr = formatStorageNumber(sizeAndUnit) + sizeAndUnit.label
            }
            1 -> {
                this.view?.findViewById<AppCompatImageView>(R.id.iv_top)?.setImageResource(R.drawable.dialog_bg_3)
                resId = R.string.Safe_Text_ScanCompleted
                scanCountStr = safeCount.toString()
            }
        }
        var scanTimeStr = count.toString()
        // The string resource takes the count as its first argument and the type's value as its
        // second.
        var content = getString(resId, scanTimeStr, scanCountStr)

        var text = SpannableString(content)
        val countIndex = content.indexOf(scanTimeStr)
        // The last occurrence is used so that two equal values get separate spans. With count 5
        // and safeCount 5, the first "5" is coloured K_1 and the last "5" B_2.
        val storageSizeIndex = content.lastIndexOf(scanCountStr)
        // The second value is coloured only when the count was found. If the count text is absent,
        // the plain string is shown without any colour.
        if (countIndex > -1) {
            val countEnd = countIndex + scanTimeStr.length
            text.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context!!,
                        R.color.K_1
                    )
                ),
                countIndex,
                countEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (storageSizeIndex > -1) {
                val storageSizeEnd = storageSizeIndex + scanCountStr.length
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.B_2)),
                    storageSizeIndex,
                    storageSizeEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this.view?.findViewById<TextView>(R.id.tv_content)?.text = text
        } else {
            this.view?.findViewById<TextView>(R.id.tv_content)?.text = content
        }
    }


    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btnConfirm)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                when (getType()) {
                    0 -> EventStatistics.logEvent2("JunkFiles_Scanning_Dialoge_Result_Click") //垃圾清理扫描结果点击
                    1 -> EventStatistics.logEvent2("Safe_Scanning_Dialoge_Result_Click")
                }
                confirmFunc()
                dismissDialog()
            }
        }
        view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                when (getType()) {
                    0 -> EventStatistics.logEvent2("JunkFiles_Scanning_Dialoge_Continue_Click") //垃圾清理扫描点击继续扫描
                    1 -> EventStatistics.logEvent2("Safe_Scanning_Dialoge_Continue_Click")
                }
                cancelFunc()
                dismissDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This only stores the values, and the text is built from them when the view is set up, so
     * call it before showing the dialog.
     */
    fun setScanInfo(count: Int, safeCount: Int, scanTime: Long) {
        this.count = count
        this.safeCount = safeCount
        this.scanTime = scanTime
    }

    /**
     * Returns the dialog itself so the call can be chained.
     */
    fun setType(type: Int): TimeoutDialog {
        this.type = type
        return this
    }

}
