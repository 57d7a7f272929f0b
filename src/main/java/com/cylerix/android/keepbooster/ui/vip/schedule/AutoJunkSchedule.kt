/*
 * Binds ScheduleBase to the auto junk list key and the broadcast action its alarm fires.
 */
package com.cylerix.android.keepbooster.ui.vip.schedule

internal object AutoJunkSchedule : ScheduleBase() {

    override val listKey: String
        get() = "AUTO_JUNK_SET_FRAGMENT_LIST"

    override val action: String
        get() = "auto_junk_file"

    override val name: String
        get() = "auto junk"
}
