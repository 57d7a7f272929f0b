/*
 * Stores the automatic-junk notification switch only while the user presses it; setChecked calls
 * from code leave the saved choice untouched.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.widget.CompoundButton
import com.pelrivik.android.base.utils.PreferenceHelper

internal object NotiSwitchListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            PreferenceHelper.getInstance().putBoolean("AUTO_JUNK_NOTI_SWITCH", isChecked)
        }
    }
}
