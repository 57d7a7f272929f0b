/*
 * Threat record with a required path and virus name; isApplication negates AdDataUtil.isEmpty on
 * packageName.
 */
package com.cylerix.android.keepbooster.data

import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseLocalModel

data class ThreatInfo(var packageName: String?, var appName: String?, var fileFullPath: String, var virusName: String) : BaseLocalModel() {
    val isApplication: Boolean
        get() = !AdDataUtil.isEmpty(packageName)
}
