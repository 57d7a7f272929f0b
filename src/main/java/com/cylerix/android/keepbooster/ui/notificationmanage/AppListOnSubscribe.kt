/*
 * Builds the flat list for the notification-clean screen and puts a header AppInfo before each app
 * group. Header types are 2 for the hint, 5 for the filtered-app title and 1 for the notified-app
 * title. It records the hint and filtered-title positions on the adapter, then emits the whole
 * list once and completes.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class AppListOnSubscribe(private val activity: NotificationCleanActivity) : ObservableOnSubscribe<List<AppInfo>> {
    override fun subscribe(emitter: ObservableEmitter<List<AppInfo>>) {
        val data = ArrayList<AppInfo>()
        if (activity.filteredApps?.isNotEmpty() == true) {
            // 添加注释信息
            val selectAdapter = activity.notificationAdapter
            // The position is taken before the hint is added, so extraHeaderPosition is 0, the
            // hint row's index.
            selectAdapter?.extraHeaderPosition = data.size

            val informationHintAppInfo = AppInfo(2, activity.getString(R.string.app_list_on_subscribe_information_hint_app_info))
            data.add(informationHintAppInfo)
            // add Information App to List
            val infoList = activity.filteredApps
            if (infoList.isNotEmpty()) {
                val otherAppTitle = AppInfo(5, activity.getString(R.string.app_list_on_subscribe_other_app_title_2))
                val selectAdapter =  activity.notificationAdapter
                // With the hint at index 0, the filtered-app title lands at index 1 and its apps
                // start at index 2.
                selectAdapter?.thirdHeaderPosition = data.size
                data.add(otherAppTitle)
                data.addAll(infoList)
            }
        }

        // This group is added whether or not the first block ran; if both sources are empty, an
        // empty list is emitted.
        if (activity.notifiedApps.isNotEmpty()) {
            val otherAppTitle = AppInfo(1, activity.getString(R.string.app_list_on_subscribe_other_app_title))
            data.add(otherAppTitle)
            data.addAll(activity.notifiedApps)
        }
        // There is a single onNext followed by onComplete, so subscribers receive exactly one
        // list.
        emitter.onNext(data)
        emitter.onComplete()
    }
}
