/*
 * Pairs a count with a time value, both defaulting to zero.
 */
package com.pelrivik.android.base.model

data class LimitConfig(
    var count: Long = 0,
    var time: Long = 0
)
