/*
 * Mutable holder whose timestamp starts at 0, label starts empty and name starts null.
 */
package com.cylerix.android.keepbooster.data

class TimedLabel {
    var timestampMillis = 0L
    var label = ""
    var name: String? = null
}
