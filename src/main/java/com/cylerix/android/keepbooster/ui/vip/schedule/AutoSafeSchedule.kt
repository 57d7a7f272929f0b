/*
 * Binds ScheduleBase to the auto safe list key and the broadcast action its alarm fires.
 */
package com.cylerix.android.keepbooster.ui.vip.schedule

object AutoSafeSchedule : ScheduleBase() {

    override val listKey: String
        get() = "AUTO_SAFE_SET_FRAGMENT_LIST"

    override val action: String
        get() = "auto_safe"

    override val name: String
        get() = "auto safe"
}
