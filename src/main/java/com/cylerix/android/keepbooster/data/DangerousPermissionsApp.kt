/*
 * App record with optional icon bytes, a count defaulting to zero, two flags, and Java
 * Serializable support.
 */
package com.cylerix.android.keepbooster.data

import com.pelrivik.android.base.BaseEventBean

data class DangerousPermissionsApp(var name: String,
                                   var icon: ByteArray?,
                                   var count: Int = 0,
                                   var isCompetition: Boolean = false,
                                   val isAd: Boolean = false) : BaseEventBean(), java.io.Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var packageName: String? = null
}
