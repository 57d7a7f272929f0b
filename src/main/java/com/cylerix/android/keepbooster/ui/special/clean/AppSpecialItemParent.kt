/*
 * Pairs the result activity with a Context for result click listeners.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.content.Context

class AppSpecialItemParent internal constructor(
    val activity: AppSpecialCleanResultActivity,
    val context: Context
)
