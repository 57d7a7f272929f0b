/*
 * Routes clicks for the two buttons of a CapacityDialog by index: 0 saves the typed capacity,
 * passes it to the dialog's confirm callback and closes the dialog, and 1 only closes it. Both
 * ignore fast double clicks, and any other index throws.
 */
package com.cylerix.android.battery.ui.dialog

import android.view.View

import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.dialog_capacity.*

class ButtonClickListener(val index: Int, val target: Any) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                // confirm
                if (!ClickUtils.isFastDoubleClick()) {
                    val dialog = target as CapacityDialog
                    val text = dialog.dialog_edit?.text
                    // inputs of one or two characters are ignored
                    if (!text.isNullOrEmpty() && dialog.dialog_edit.text.length != 2 && dialog.dialog_edit.text.length != 1) {
                        val number = dialog.dialog_edit.text.toString()
                        // A non-numeric or out-of-range entry makes toInt throw, so nothing is
                        // saved, the callback is skipped and the dialog stays open.
                        try {
                            PreferenceHelper.getInstance().setInt("user_capacity", number.toInt())
                            // The callback gets the raw text, not the parsed number, so "04000" is
                            // stored as 4000 but shown as "04000".
                            dialog.onCapacityConfirm?.invoke(number)
                            dialog.dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            1 -> {
                // cancel
                if (!ClickUtils.isFastDoubleClick()) {
                    (target as CapacityDialog).dismissAllowingStateLoss()
                }
            }
            else -> throw NullPointerException()
        }
    }

}
