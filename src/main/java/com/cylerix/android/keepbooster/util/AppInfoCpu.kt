/*
 * Serializable record of an app's package name, display name and nullable icon.
 */
package com.cylerix.android.keepbooster.util

import android.graphics.drawable.Drawable
import java.io.Serializable

class AppInfoCpu : Serializable {
    var packageName: String? = null
    var appName: String? = null
    var drawable: Drawable? = null
}
