/*
 * Handles a version-check response by casting it to ResponseModel of VersionModel. When data is
 * present, it stores today's check date and two update-tip flags in PreferenceHelper, then either
 * cancels the update notification or shows one. Listener 40 subscribes it as the success consumer,
 * next to ErrorLogConsumer for failures.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import io.reactivex.functions.Consumer
import androidx.constraintlayout.motion.widget.showUpdateNotification

class VersionCheckConsumer : Consumer<Any?> {
    override fun accept(response: Any?) {
        // Generic types are erased at run time, so this cast fails only for a value that is not a
        // ResponseModel. A data object of the wrong type would throw later, on the first property
        // read.
        val resp = response as ResponseModel<VersionModel>
        // When data is null, every step below is skipped, so preferences and notifications keep
        // their earlier state.
        resp.data?.let { data ->
            PreferenceHelper.getInstance().putString(
                "last_check_version_date", TimeUtils.formatDate(
                    System.currentTimeMillis()
                )
            )
            // Both tip keys receive the same value, the inverse of isLastest, which is true when a
            // newer version exists.
            PreferenceHelper.getInstance().putBoolean("show_update_tip", !data.isLastest)
            // For example, isLastest false with updateType 2 sets both tips to true and passes 2
            // to showUpdateNotification, while updateType 0 sets the tips but shows nothing.
            PreferenceHelper.getInstance().putBoolean("show_update_tip_1", !data.isLastest)
            // On the latest version, the update notification 1000001 is cancelled. Otherwise the
            // update is offered only when updateType is non-zero.
            if (data.isLastest) {
                NotificationHelper.cancelNotification(1000001)
            } else if (data.updateType != 0) {
                // Offer the available update to the user
                showUpdateNotification(data.updateType, data.forceType, data.title, data.redirectUrl)
            }
        }
    }

    companion object {
        val VERSION_CHECK_CONSUMER = VersionCheckConsumer()
    }
}
