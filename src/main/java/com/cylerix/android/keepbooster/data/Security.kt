/*
 * Pairs an optional ThreatInfo with an optional AppInfo list; both default to null.
 */
package com.cylerix.android.keepbooster.data

import com.cylerix.android.keepbooster.data.model.AppInfo
import com.pelrivik.android.base.BaseEventBean

data class Security(var threatInfo: ThreatInfo? = null, var list: List<AppInfo>? = null) : BaseEventBean()
