/*
 * Handles the Boolean result of deleting one notification. On true it refreshes the list activity
 * and posts an IntValueCommand on the event bus. It then counts the package's remaining
 * notifications in the old or new group and refreshes again when that count is zero.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import com.cylerix.android.keepbooster.command.IntValueCommand
import com.cylerix.android.keepbooster.data.model.NotificationInfo
import com.pelrivik.android.base.EventBus

class DeleteNotificationConsumer(activity: NotificationListActivity, info: NotificationInfo) :
    io.reactivex.functions.Consumer<Any> {
    private val activity: NotificationListActivity = activity
    private val info: NotificationInfo = info

    override fun accept(t: Any) {
        // The cast throws if the emitted value is not a Boolean; false does nothing at all.
        if (t as Boolean) {
            activity.refreshData()
            EventBus.getInstance().post(IntValueCommand())

            val helper = activity.daoHelper
            if (helper != null) {
                // The info's isOld flag picks which group the per-package count query checks.
                if (info.isOld) {
                    if (helper.queryNoteCountByPkg(info.packageName, true) == 0L) {
                        activity.refreshData()
                    }
                } else {
                    if (helper.queryNoteCountByPkg(info.packageName, false) == 0L) {
                        activity.refreshData()
                    }
                }
            }
        }
    }
}
