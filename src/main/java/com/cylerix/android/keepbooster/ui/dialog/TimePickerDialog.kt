/*
 * Picks an hour and a minute on two wheels. initViews fills them with 0–23 and 0–59 as two-digit
 * labels, the wheel callbacks store the chosen values, and confirm hands those to the listener
 * before dismissing. Cancel dismisses without a callback.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.dialog_save_video_time_picker.*
import java.text.NumberFormat

class TimePickerDialog : BaseDialogFragment() {
    interface OnTimeSelectedListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }

    /**
     * Start at 0 and change only through wheel callbacks, so a confirm without turning either
     * wheel reports 0:00.
     */
    private var hour = 0
    private var minute = 0

    private var listener: OnTimeSelectedListener? = null

    override fun initData() {
        // Passing a value as a position works because each data list starts at 0, so item n holds
        // value n.
        hourPicker?.setCurrentPosition(hour)
        minutePicker?.setCurrentPosition(minute)
    }

    override fun initListeners() {
        confirm_btn?.setOnClickListener {
            val selectedHour: Int = hour
            val selectedMinute: Int = minute
            // Reports whatever the wheel callbacks last stored.
            listener?.onTimeSelected(hour, minute)
            dismissDialog()
        }
        cancel_btn?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_save_video_time_picker
    }

    override fun initViews(view: View?) {
        // The two-character sample sets the item width for each wheel.
        hourPicker?.setItemMaximumWidthText("18")
        minutePicker?.setItemMaximumWidthText("00")
        val numberFormat = NumberFormat.getNumberInstance()
        // Pads single digits, so 7 shows as "07".
        numberFormat.minimumIntegerDigits = 2
        hourPicker?.setDataFormat(numberFormat)
        minutePicker?.setDataFormat(numberFormat)

        val minutes = ArrayList<Int>()
        var m = 0
        while (m < 60) {
            minutes.add(m)
            m++
        }
        minutePicker.dataList = minutes

        val hours = ArrayList<Int>()
        var h = 0
        while (h < 24) {
            hours.add(h)
            h++
        }
        hourPicker.dataList = hours

        // The wheel reports the selected item's value, not its position
        hourPicker?.setOnWheelChangeListener { data, position ->
            hour = data as Int
            val selectedHour: Int = hour
            val selectedMinute: Int = minute
        }

        minutePicker?.setOnWheelChangeListener { data, position ->
            minute = data as Int
            val selectedHour: Int = hour
            val selectedMinute: Int = minute
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Returns this dialog for chaining.
     */
    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) = this.apply {
        this@TimePickerDialog.listener = listener
    }

}
