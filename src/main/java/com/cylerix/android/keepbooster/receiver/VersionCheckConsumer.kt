/*
 * Handles a version-check response from an RxJava stream. When data is present, it stamps today's
 * check date and sets both update-tip flags to whether a newer version exists. It then either
 * shows an update notification or cancels notification 1000001, and it caches the version as JSON.
 * A response with null data changes nothing.
 */
package com.cylerix.android.keepbooster.receiver

import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.syvitia.libs.statistics.GsonHolder
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import io.reactivex.functions.Consumer
import androidx.constraintlayout.motion.widget.showUpdateNotification

class VersionCheckConsumer : Consumer<Any> {

  override fun accept(t: Any) {
    // Unchecked cast, so a value that is not a ResponseModel throws here.
    val response = t as ResponseModel<VersionModel>
    val version = response.data
    if (version != null) {
      PreferenceHelper.getInstance().putString("last_check_version_date", TimeUtils.formatDate(System.currentTimeMillis()))
      PreferenceHelper.getInstance().putBoolean("show_update_tip", !version.isLastest)
      PreferenceHelper.getInstance().putBoolean("show_update_tip_1", !version.isLastest)
      if (!version.isLastest) {
        // With updateType 0 the tip flags are still set, but no notification is posted.
        if (version.updateType != 0) {
          showUpdateNotification(version.updateType, version.forceType, version.title, version.redirectUrl)
        }
      } else {
        NotificationHelper.cancelNotification(1000001)
      }

      // A serialization failure is printed and does not undo the preferences written above.
      try {
        if (response.data == null) {
          PreferenceHelper.getInstance().remove("KEY_LAST_VERSION_DATA")
        } else {
          PreferenceHelper.getInstance().putString("KEY_LAST_VERSION_DATA", GsonHolder.getGson().toJson(response.data))
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
