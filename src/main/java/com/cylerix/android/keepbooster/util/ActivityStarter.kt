/*
 * Launches the app's feature screens, each entry point building an explicit Intent for one
 * activity and packing its arguments as string-keyed extras that the target reads back. Callers
 * pass a nullable Context, and startActivity is only called through a non-null one;
 * startPhotoCompress and startTrashList check for null before building anything. Some entry points
 * also touch shared state first: startNotificationClean logs an event and reads two preferences to
 * pick its screen, startPhotoCompress records a use, and startTrashList reads and then clears a
 * first-scan flag.
 */
package com.cylerix.android.keepbooster.util

import android.content.Context
import android.content.Intent
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.ui.clean.TrashListActivity
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationCleanActivity
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationListActivity
import com.cylerix.android.keepbooster.ui.photoimprove.PhotoImproveGuideNewActivity
import com.cylerix.android.keepbooster.ui.special.clean.AppSpecialCleanNewActivity
import com.cylerix.android.keepbooster.ui.special.clean.AppSpecialMediaChooseActivity
import com.cylerix.android.keepbooster.ui.special.clean.AppSpecialMediaViewActivity
import com.pelrivik.android.base.utils.PreferenceHelper

object ActivityStarter {

    /**
     * A common enterance to start type of specail app clean
     * @param context Context from which activity to start
     * @param pkgName Package name of app to clean
     * @param from String extra of activity to which app special clean enter from
     */
    @JvmStatic
    fun startAppSpecialClean(context: Context?, pkgName: String?, from: String?) {
        // The two extras carry the target package and the entry source; startAppSpecialMediaChoose
        // reuses the same package-name key for a different value.
        val intent = Intent(context, AppSpecialCleanNewActivity::class.java)
        intent.putExtra("intent_app_special_pkg_name", pkgName)
        intent.putExtra("intent_app_special_from", from)
        context?.startActivity(intent)
    }

    /**
     * A common enterance to start activity notification clean
     * @param context Context from which activity to start
     */
    @JvmStatic
    fun startNotificationClean(context: Context?) {
        EventStatistics.logEvent("Sum_CleanNotifications_Use")
        // Both preferences default to true. NotificationCleanActivity opens when select-all is
        // set, or when select-all is cleared and the clean switch is off. Only select-all off with
        // the switch on opens NotificationListActivity, so with neither preference ever written
        // the clean screen opens.
        if (PreferenceHelper.getInstance().getBoolean("notification_clean_others_app_default_select_all", true)) {
            goToCleanOrOpenSetting(context)
        } else {
            if (PreferenceHelper.getInstance().getBoolean("notification_clean_switch_on", true)) {
                val intent =
                    Intent(context, NotificationListActivity::class.java)
                context?.startActivity(intent)
            } else {
                goToCleanOrOpenSetting(context)
            }
        }

    }

    /**
     * Opens NotificationCleanActivity and nothing else; a failed launch is printed and swallowed,
     * so the caller gets no signal.
     */
    private fun goToCleanOrOpenSetting(context: Context?) {
        try {
            val intent = Intent(
                context,
                NotificationCleanActivity::class.java
            )
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return
    }

    /**
     * A common enterance to start activity photo compress
     * @param context Context from which activity to start
     */
    @JvmStatic
    fun startPhotoCompress(context: Context?) {
        // The use is recorded before the null check on the next line, so it is counted even when
        // no screen opens.
        TodayUseFunctionUtils
            .recordUse(0L, TodayUseFunctionUtils.UseFunction.PhotoCompress, false)
        val intent = Intent(context ?: return, PhotoImproveGuideNewActivity::class.java)
        context?.startActivity(intent)
    }

    @JvmStatic
    fun startTrashList(context: Context?, @TrashFrom from: Int?, newFrom: Int) {
        // A null context or source launches nothing and leaves the first-scan preference
        // untouched.
        if (context == null || from == null) {
            return
        }
        try {
            // Only source 6 reads the stored first-scan flag, which defaults to true; every other
            // source sends false.
            var isFirstScan = if (from == 6) PreferenceHelper.getInstance().getBoolean(
                "is_first_risk_scaning", true
            ) else false
            val newFlags: Int = -1
            context.startActivity(Intent(context, TrashListActivity::class.java).apply {
                putExtra("extra_from", from)
                putExtra("extra_new_from", newFrom)
                if (newFlags != -1) {
                    addFlags(newFlags)
                }
                putExtra("is_first_risk_scaning", isFirstScan)

            })
            // This write runs after a successful launch from any source, so the next launch from
            // source 6 sends false. If startActivity throws, the catch skips this write and the
            // flag keeps its value.
            PreferenceHelper.getInstance()
                .putBoolean("is_first_risk_scaning", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    @JvmOverloads
    fun startAppSpecialMediaChoose(
        context: Context?, @AppSpecialFileType fileType: Int?, fromClear: Boolean? = false,
        @AppSpecialShowType showType: Int = AppSpecialShowType.SHOW_MODE_BY_DATE, entrance: String? = ""
    ) {
        val intent = Intent(context, AppSpecialMediaChooseActivity::class.java)
        intent.putExtra("intent_app_special_file_type", fileType)
        // This entry always sends true for is_zq, while startAppSpecialMediaView sends its
        // isMediaList argument under the same key.
        intent.putExtra("is_zq", true)
        intent.putExtra("extra_from_clear", fromClear)
        intent.putExtra("intent_app_special_show_type", showType)
        // The entrance string travels under the package-name key that startAppSpecialClean uses
        // for the package to clean.
        intent.putExtra("intent_app_special_pkg_name", entrance)

        context?.startActivity(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun startAppSpecialMediaView(
        context: Context?, @AppSpecialMediaView.MediaType viewType: Int, info: Media?,
        isMediaList: Boolean? = false, fromClear: Boolean? = false, byType: Int? = 0,
        @AppSpecialShowType showType: Int = AppSpecialShowType.SHOW_MODE_BY_DATE
    ) {
        val intent = Intent(context, AppSpecialMediaViewActivity::class.java)
        intent.putExtra("intent_app_special_image_calculate_type", viewType)
        intent.putExtra("intent_app_special_image_info", info)
        intent.putExtra("is_zq", isMediaList)
        intent.putExtra("extra_from_clear", fromClear)
        intent.putExtra("extra_by_type", byType)
        intent.putExtra("intent_app_special_show_type", showType)
        context?.startActivity(intent)
    }
}
