/*
 * Shows an hour wheel and a minute wheel and reports the chosen time through TimeSelectListener.
 * Callers chain setTime and setTimeSelecteListener before showing the dialog. initView fills the
 * wheels with 0–23 and 0–59 and attaches TimePickerWheelListener, which writes each scrolled value
 * back into hour and minute. initData moves each wheel to the stored values, and
 * TimePickerClickListener reads those same two fields on confirm, so the fields are the state
 * shared between the dialog and its listener classes.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.battery.widget.picker.WheelPicker
import com.cylerix.android.keepbooster.R
import java.text.NumberFormat

class CoustomTimePickerDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_coustom_time_picker
    }

    /**
     * Internal so the listener classes can read and write it. It stays 0 unless setTime or a wheel
     * change sets it.
     */
    internal var hour: Int = 0
    internal var minute: Int = 0

    fun setTime(hour: Int, minute: Int): CoustomTimePickerDialog {
        this.hour = hour
        this.minute = minute
        return this
    }

    override fun initData() {
        // Position and value are the same because both lists start at 0. For example, hour 7
        // selects index 7, which shows as "07".
        view!!.findViewById<WheelPicker<Int>>(R.id.hourPicker)?.setCurrentPosition(hour)
        view!!.findViewById<WheelPicker<Int>>(R.id.minutePicker)?.setCurrentPosition(minute)
    }

    override fun initListener() {
        view!!.findViewById<TextView>(R.id.confirm_btn)?.setOnClickListener(TimePickerClickListener(0, this))
        view!!.findViewById<TextView>(R.id.cancel_btn)?.setOnClickListener(TimePickerClickListener(1, this))
    }

    override fun initView(view: View?) {
        // Two-digit sample text, matching the two-digit format applied below.
        this.view!!.findViewById<WheelPicker<Int>>(R.id.hourPicker)?.setItemMaximumWidthText("18")
        this.view!!.findViewById<WheelPicker<Int>>(R.id.minutePicker)?.setItemMaximumWidthText("00")

        // show values with two digits, e.g. "07"
        val numberInstance = NumberFormat.getNumberInstance()
        numberInstance.minimumIntegerDigits = 2

        this.view!!.findViewById<WheelPicker<Int>>(R.id.hourPicker)?.setDataFormat(numberInstance)
        this.view!!.findViewById<WheelPicker<Int>>(R.id.minutePicker)?.setDataFormat(numberInstance)

        updateMinute()
        updateHour()
        // Kind 0 updates hour and kind 1 updates minute. The listeners are attached after both
        // data lists are set.
        this.view!!.findViewById<WheelPicker<Int>>(R.id.hourPicker)?.setOnWheelChangeListener(TimePickerWheelListener(0, this))
        this.view!!.findViewById<WheelPicker<Int>>(R.id.minutePicker)?.setOnWheelChangeListener(TimePickerWheelListener(1, this))
    }

    private fun updateHour() {
        val dataList = mutableListOf<Int>()
        for (i in 0..23) {
            dataList.add(i)
        }
        view!!.findViewById<WheelPicker<Int>>(R.id.hourPicker).setDataList(dataList)
    }

    private fun updateMinute() {
        val dataList = mutableListOf<Int>()
        for (i in 0..59) {
            dataList.add(i)
        }
        view!!.findViewById<WheelPicker<Int>>(R.id.minutePicker).setDataList(dataList)
    }

    internal var mListener: TimeSelectListener? = null
    fun setTimeSelecteListener(listener: TimeSelectListener): CoustomTimePickerDialog {
        this.mListener = listener
        return this
    }

    interface TimeSelectListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }

    /**
     * Returning false leaves key events unhandled, so the default dialog key handling still
     * applies.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
