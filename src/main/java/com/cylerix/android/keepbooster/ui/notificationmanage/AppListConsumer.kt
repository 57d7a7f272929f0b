/*
 * Takes the app list emitted by AppListOnSubscribe and hands it to the activity's notification
 * adapter. Afterwards, if the "select all by default" preference is still true, it sets that
 * preference to false.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import com.cylerix.android.keepbooster.data.model.AppInfo
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Consumer

internal class AppListConsumer(private val activity: NotificationCleanActivity) : Consumer<Any> {

    override fun accept(obj: Any?) {
        (obj as List<AppInfo>?).let {
            val replaceSelectedAdapter = activity.notificationAdapter
            replaceSelectedAdapter?.setNewData(it)
        }
        // An unset preference reads as true, so the first delivery flips it to false and it stays
        // false afterwards.
        if (PreferenceHelper.getInstance().getBoolean("notification_clean_others_app_default_select_all", true)) {
            PreferenceHelper.getInstance().putBoolean("notification_clean_others_app_default_select_all", false)
        }
    }
}
