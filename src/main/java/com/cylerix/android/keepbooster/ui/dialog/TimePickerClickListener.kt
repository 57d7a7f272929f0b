/*
 * Handles the time picker's confirm tap (kind 0) and cancel tap (kind 1). Any other kind throws
 * NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View

class TimePickerClickListener(private val kind: Int, private val dialog: CoustomTimePickerDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Reports the hour and minute last written by setTime or by the wheels, then
                // closes. With no listener set, it only closes. dismissAllowingStateLoss lets the
                // dialog close even after the host's state has been saved.
                dialog.mListener?.onTimeSelected(dialog.hour, dialog.minute)
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> throw NullPointerException()
        }
    }
}
