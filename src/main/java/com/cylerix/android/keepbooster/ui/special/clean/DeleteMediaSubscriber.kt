/*
 * Deletes the viewed media file as an Rx source. Only if that delete succeeds does it also remove
 * an existing origin file and post a DeleteCommand on the event bus.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.text.TextUtils
import com.cylerix.android.keepbooster.command.DeleteCommand
import com.pelrivik.android.base.EventBus
import java.io.File
import rx.Observable
import rx.Subscriber

internal class DeleteMediaSubscriber(private val activity: AppSpecialMediaViewActivity) : Observable.OnSubscribe<String> {
    override fun call(subscriber: Subscriber<in String>) {
        val deleteFile = File(activity.media!!.path)
        if (deleteFile.delete()) {
            if (!TextUtils.isEmpty(activity.media!!.originPath)) {
                val originFile = File(activity.media!!.originPath)
                if (originFile.exists()) {
                    originFile.delete()
                }
            }
            EventBus.getInstance().post(DeleteCommand(activity.media, true))
        }
        // One empty string and completion are emitted even when the delete fails, so subscribers
        // learn the attempt is over either way.
        subscriber.onNext("")
        subscriber.onCompleted()
    }
}
