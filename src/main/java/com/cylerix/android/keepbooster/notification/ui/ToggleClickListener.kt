/*
 * On each click flips the switch and stores its new checked state under prefKey; with a null
 * switch nothing flips and false is stored.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.pelrivik.android.base.utils.PreferenceHelper

internal class ToggleClickListener(
    private val compat: SwitchCompat?,
    private val eventName: String?,
    private val prefKey: String?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        compat?.isChecked = compat?.isChecked == false
        if (!TextUtils.isEmpty(eventName)) {
            compat?.isChecked
        }
        PreferenceHelper.getInstance().putBoolean(prefKey, compat?.isChecked == true)
    }
}
