/*
 * Observable source that deletes one notification by id through the activity's daoHelper, then
 * emits the Boolean result once and completes.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import com.cylerix.android.keepbooster.data.model.NotificationInfo

class DeleteNotificationSource(
    activity: NotificationListActivity,
    info: NotificationInfo
) : io.reactivex.ObservableOnSubscribe<Boolean> {
    private val activity: NotificationListActivity = activity
    private val info: NotificationInfo = info

    override fun subscribe(subscriber: io.reactivex.ObservableEmitter<Boolean>) {
        val helper = activity.daoHelper
        // A null helper emits false, so the consumer skips every refresh.
        subscriber.onNext(helper?.deleteOneById(info.id) ?: false)
        subscriber.onComplete()
    }

}
