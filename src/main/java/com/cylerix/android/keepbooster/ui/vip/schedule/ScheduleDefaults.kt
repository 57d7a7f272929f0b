/*
 * Fallback list JSON and alarm request code shared by every ScheduleBase subclass; both default
 * items start switched off.
 */
package com.cylerix.android.keepbooster.ui.vip.schedule

import com.cylerix.android.keepbooster.ui.vip.SetTimeItem
import com.jalvator.ads.ad.common.GsonProvider

object ScheduleDefaults {

    val defaultListJson: String = GsonProvider.getGson().toJson(listOf(SetTimeItem(25 * 60 + 60), SetTimeItem(36 * 60)))

    val requestCode: Int = 0
}
