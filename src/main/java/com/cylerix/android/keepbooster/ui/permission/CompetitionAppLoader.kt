/*
 * Rx source that rebuilds the activity's app list from installed apps whose package names appear
 * in the stored "competition_list" preference. Each match is added as AppData with PNG icon bytes,
 * its permission count and the flag true. It then emits one empty string and completes, the signal
 * a refresh consumer reacts to.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Context
import android.graphics.Bitmap

import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.utils.BitmapUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CompetitionAppLoader constructor(val context: Context, val activity: AutoStartListActivity) :
    ObservableOnSubscribe<String> {
    override fun subscribe(e: ObservableEmitter<String>) {
        // The list is replaced first, so a repeated subscription rebuilds it instead of appending
        // duplicates.
        AutoStartListActivity.setAppList(activity, ArrayList())
        var appList = AppInstallReceiver.getAppInfoList()
        val listModel = PreferenceHelper.getInstance().getObject("competition_list") as CompetitionListModel?
        if (appList != null) {
            // If the preference is missing, listModel is null, every package is checked against an
            // empty list, and nothing is kept.
            appList =
                    appList.filter { it.packageName in listModel?.data ?: mutableListOf() } as? java.util.ArrayList<AppInfo>
        }
        if (appList != null && appList.isNotEmpty()) {
            appList.forEach { app ->
                val drawable = AppInstallReceiver.Companion.getAppIcon(app.packageName)
                val count = PermissionUtils.countPermissionItemsByPackage(context,app.packageName)
                AutoStartListActivity.getAppList(activity)?.add(
                    activity.AppData(app.packageName, app.appName,
                        BitmapUtils.drawableToBytes(drawable, Bitmap.CompressFormat.PNG),count,true)
                )
            }
        }
        // Emitted even when no app matched, so subscribers still refresh and show the empty list.
        e.onNext("")
        e.onComplete()
    }
}
