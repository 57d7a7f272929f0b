/*
 * Immutable value of a color, optional name and percentage, each with a default.
 */
package com.cylerix.android.keepbooster.data

data class UseReportClassificationData(
    val color: Int = 0,

    val name: String? =null,
    val percentage: Float = 0F
)
