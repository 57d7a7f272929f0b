/*
 * Lets a clicked view toggle a check box and save its new state as a boolean preference under the
 * given key.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.pelrivik.android.base.utils.PreferenceHelper

internal class CheckBoxToggleListener(
    private val title: String?,
    private val checkBox: CheckBox,
    private val prefKey: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        TextUtils.isEmpty(title)

        checkBox.setChecked(!checkBox.isChecked)
        // Read after the flip, so the saved value matches the box.
        PreferenceHelper.getInstance().putBoolean(prefKey, checkBox.isChecked)
    }
}
