/*
 * Serializable holder of an app's package, name, icon, usage times and a blacklist flag.
 */
package com.cylerix.android.keepbooster.util

import android.graphics.drawable.Drawable
import java.io.Serializable

class AppInfoAccelerate : Serializable {
    var packageName: String? = null
    var appName: String? = null
    var icon: Drawable? = null
    var totalTime: Long? = null
    var lastTimeUsed: Long? = null
    var isBlackList: Boolean = false
}
