/*
 * Skip-button handler: ignores clicks that ClickUtils treats as too fast, and otherwise finishes
 * the scan as a user skip, which first takes any pending scanner results.
 */
package com.cylerix.android.keepbooster.ui.security

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

internal class SkipClickListener(private val view: SecurityScanView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) return
        view.finishScan(true)
    }
}
