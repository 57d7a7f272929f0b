package com.cylerix.android.keepbooster.ui.home

import android.content.Context

/**
 * The banner ad slot a notification carries: its switch id, placement, name and position. No ad
 * is loaded here; the notification shows without it.
 */
class NUBannerAd(
    val context: Context,
    val switchId: String,
    val placementId: String,
    val name: String,
    val position: String,
    val listener: Any?,
    val businessLocation: String?,
    val source: String?
)
