/*
 * Copies each wheel's selected value into the picker dialog, kind 0 into hour and kind 1 into
 * minute, so confirm later reads the latest choice.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.battery.widget.picker.WheelPicker

class TimePickerWheelListener<T>(private val kind: Int, private val dialog: CoustomTimePickerDialog) : WheelPicker.OnWheelChangeListener<T> {
    override fun onWheelSelected(value: T, position: Int) {
        when (kind) {
            0 -> {
                // The cast requires the wheel's items to be Int, as the 0–23 and 0–59 lists built
                // in CoustomTimePickerDialog are. Any other item type throws ClassCastException
                // here.
                this.dialog.hour = value as Int
            }
            1 -> {
                this.dialog.minute = value as Int
            }
            else -> throw NullPointerException()
        }
    }
}
