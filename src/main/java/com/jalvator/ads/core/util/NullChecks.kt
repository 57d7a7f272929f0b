/*
 * Kotlin null checks for any value and for a nullable collection.
 */
package com.jalvator.ads.core.util

import com.jalvator.ads.device.AdDataUtil

fun Any?.isNotNull(): Boolean = this != null

fun Collection<*>?.isNotNullOrEmpty(): Boolean = AdDataUtil.isNotEmptyList(this)
