/*
 * Records activity at most once per day difference. reportDailyActive compares the stored
 * last-active time with now, and on a different day it stores the new time, sends it as a user
 * property through reportEvent and raises a stored counter. reportEvent prints exceptions instead
 * of throwing them, so a failed report does not stop reportDailyActive.
 */
package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

object ActiveReporter {
    fun reportEvent(key: String, eventValue: String?) {
        try {
            val context = BaseApp.getInstance().getContext()
            val analytics = Analytics.getInstance(context)
            analytics.setUserProperty(key, eventValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportDailyActive() {
        // With nothing stored, the lookup gives 0, and the first call compares against that zero
        // timestamp.
        val lastActiveDate = PreferenceHelper.getInstance().getLong("last_active_date", 0L)
        val curActiveDate = System.currentTimeMillis()
        val diff = TimeUtils.daysBetween(lastActiveDate, curActiveDate)
        // A zero day difference returns before any write, so the counter only changes when the day
        // difference is nonzero.
        if (diff == 0) {
            return
        }
        // The time is saved before reporting, so a report that fails is not retried on a later
        // call that falls on the same day.
        PreferenceHelper.getInstance().putLong("last_active_date", curActiveDate)
        reportEvent("Last_Active_Date", TimeUtils.formatDate(curActiveDate))
        val activeSize = PreferenceHelper.getInstance().getInt("active_rate_size", 0)
        PreferenceHelper.getInstance().putInt("active_rate_size", activeSize + 1)
    }
}
