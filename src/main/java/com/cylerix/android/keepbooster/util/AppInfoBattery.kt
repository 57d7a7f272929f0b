/*
 * Serializable pair of package name and app name, both nullable.
 */
package com.cylerix.android.keepbooster.util

import java.io.Serializable

class AppInfoBattery : Serializable {
    var packageName: String? = null
    var appName: String? = null
}
