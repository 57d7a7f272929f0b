/*
 * Process-wide holder for the latest threat and security lists plus a ready flag; clear empties
 * both lists before dropping the references, then resets isReady.
 */
package com.cylerix.android.keepbooster.ui.security

import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.data.ThreatInfo

object ScanDataHolder {

    @JvmField
    var threatList: java.util.ArrayList<ThreatInfo>? = null
    var securityList: ArrayList<Security>? = null
    var isReady: Boolean = false

    fun clear() {
        // Clearing the list object itself also empties it for any other code still holding the
        // same reference.
        securityList?.clear()
        securityList = null
        threatList?.clear()
        threatList = null
        isReady = false
    }
}
