/*
 * Action callback whose only effect is calling reportFirstMainClick with the tag "DeepScan".
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.util.reportFirstMainClick

class DeepScanAction(private val homeFragment: MoreFragment) : ActionCallback {
    override fun onAction() {
        reportFirstMainClick("DeepScan")
    }
}
