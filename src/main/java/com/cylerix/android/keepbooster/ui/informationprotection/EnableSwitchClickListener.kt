/*
 * Click listener that passes every click to
 * InformationProtectionEnableActivity.handleEnableResult, along with the activity and string list
 * it captured when constructed.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.view.View

class EnableSwitchClickListener internal constructor(
    private val activity: InformationProtectionEnableActivity,
    private val list: ArrayList<String>
) : View.OnClickListener {

    override fun onClick(view: View) {
        InformationProtectionEnableActivity.handleEnableResult(activity, list)
    }
}
