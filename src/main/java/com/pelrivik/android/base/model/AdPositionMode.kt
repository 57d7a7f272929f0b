/*
 * Holds an ad position id and a nullable map of string keys to integer settings.
 */
package com.pelrivik.android.base.model

data class AdPositionMode(
    var id: String? = null,
    var config: HashMap<String, Int>? = null
)
