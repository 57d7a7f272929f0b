package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp

/**
 * The space-clean notifications of the notification test screen, posted through NotificationUtil
 * from the application context.
 */
object NotifySpaceCleanUtil {

    private const val SPACE_ID = 2301
    private const val BOOST_ID = 2302

    @JvmStatic
    fun showNoti(content: String, button: String) {
        // The application context lets this run with no activity at hand. content becomes the
        // title and button the text.
        val context = BaseApp.getInstance()
        NotificationUtil.post(context, SPACE_ID, "space_clean", content, button)
    }

    @JvmStatic
    fun showBoostNoti() {
        val context = BaseApp.getInstance()
        NotificationUtil.post(context, BOOST_ID, "space_clean", context.getString(R.string.app_name), null)
    }
}
