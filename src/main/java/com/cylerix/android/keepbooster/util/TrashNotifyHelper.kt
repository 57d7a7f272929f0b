/*
 * Decides whether and how to warn about junk files, and whether a notification should be held
 * back. notifyJunk formats the junk size and passes it, with the type chosen by computeNotifyType,
 * to NotificationHelper.setRomAlertContent. computeNotifyType reads its thresholds from
 * getConfig() and the last clean time from preferences. isNotifyBlocked combines
 * NotificationHelper's display check with isInGameApp, which judges the foreground app from cached
 * Play Store results, its package category and screen orientation. isInGameApp may also start a
 * background Play Store lookup whose result only affects later calls.
 */
package com.cylerix.android.keepbooster.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.cylerix.android.keepbooster.BoosterApplication
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Selector
import java.util.concurrent.TimeUnit

object TrashNotifyHelper {


    @JvmStatic
    fun notifyJunk(result: Long, junkType: Long?, rom: Int?) {
        try {
            val junkSize = result
            val memoryInfo = CleanUnitUtil.getStorageSize(junkSize)

            val type = computeNotifyType(junkSize, junkType, rom)
            // Type 0 still calls setRomAlertContent, with empty content, so the size text is only
            // built for the other types.
            if (type == 0) {
                NotificationHelper.setRomAlertContent("", type)
            } else {
                val content = memoryInfo.value.toString() + memoryInfo.unit
                NotificationHelper.setRomAlertContent(content, type)
            }

        } catch (tr : Throwable) {
            tr.printStackTrace()
        }
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun isNotifyBlocked(type: Int): Boolean {
        // On a device that DeviceUtils reports as exempt, the type is never treated as limited;
        // elsewhere it is limited when NotificationHelper says it cannot be shown. Either a limit
        // or a game in the foreground blocks the notification, and a NameNotFoundException from
        // isInGameApp reaches the caller.
        val limited = if (DeviceUtils.isNotifyExempt(BaseApp.getInstance().context)) false
        else !NotificationHelper.canShowNotification(type)
        if (limited) {
            return true
        }
        if (isInGameApp()) {
            return true
        }
        return false
    }

    /**
     * 返回0：不需要提醒
     * 返回1：清理后大于多少M 清理提醒
     * 返回2：新增大量垃圾提醒
     * 返回3：内存耗尽预提醒
     * 返回5：每日首次检测到大量的新的垃圾提醒
     * 返回6：每天首次检测到大量的新的残留的垃圾提醒
     */
    @JvmStatic
    fun computeNotifyType(junkSize: Long, junkType: Long?, rom: Int?): Int {
        // junkType is subtracted from the total, with null counting as 0. This residue size drives
        // the type 1 check and the non-zero rom branch, while type 2 uses the full junkSize.
        val newTrashResiduesSize = junkSize - (junkType ?: 0)
        var backgroundText = 0

        val memoryInfo = CleanUnitUtil.getStorageStats()

        when {
            // For rom 0 the first match wins. Within the configured minutes (default 30) of the
            // last clean click the result is 0. Residues over the first part of the "a/b"
            // threshold in MB give 1, total junk over the show limit in MB gives 2, and a
            // count/startMs ratio below the second part as a percent gives 3. With defaults, 150
            // MB total and 20 MB junkType leave 130 MB, which is above 100 MB, so the type is 1.
            rom != null && rom == 0 -> {
                // 清理时机
                val lastClickCleanTime = PreferenceHelper.getInstance().getLong("click_clean_time", 0)
                // A stored time of 0 means no clean has been recorded, so the cooldown is skipped.
                if (0L != lastClickCleanTime) {
                    val cleanInterval = System.currentTimeMillis() - lastClickCleanTime
                    val alarmMinutes =
                        (getConfig()?.new_clean_alarm_threshold?.let { parseLongOrDefault(it, 30L) } ?: 30L)
                    if (cleanInterval < TimeUnit.MINUTES.toMillis(alarmMinutes)) {
                        return 0
                    }
                }
                val alertLimit = (getConfig()?.new_storage_space_notify_threshold?.split("/")?.let {
                    if (it.isNotEmpty()) {
                        parseIntOrDefault(it[0], 100)
                    } else {
                        100
                    }
                } ?: 100)
                if (newTrashResiduesSize > alertLimit * 1048576L) {  // 100M
                    // 清理大于多少M
                    backgroundText = 1
                } else {
                    // 新增大量垃圾
                    val showLimit =
                        getConfig()?.new_client_notification_trash_show_threshold?.let { parseLongOrDefault(it, 1024L) }
                            ?: 1024L
                    // A show limit of 0 falls back to 1073741824 bytes, the same as the 1024 MB
                    // default.
                    if (junkSize > (if (showLimit == 0L) 1073741824L else showLimit*1024*1024)) {  // 1G
                        backgroundText = 2
                    } else {
                        // With a threshold string of "100/30", the second part gives 30, so
                        // storage counts as low when count divided by startMs is below 0.30; a
                        // string without a slash uses 30.
                        val isStorageLow =
                            memoryInfo.count.toDouble() / memoryInfo.startMs < (getConfig()?.new_storage_space_notify_threshold?.split(
                                "/"
                            )?.let {
                                if (it.size > 1) {
                                    parseIntOrDefault(it[1], 30)
                                } else {
                                    30
                                }
                            } ?: 30) / 100.0
                        if (isStorageLow) {
                            //    内存耗尽
                            backgroundText = 3
                        }
                    }
                }
                return backgroundText
            }
            else -> {
                // Every rom other than 0, null included, lands here. Residues above the configured
                // MB count (10 when unset or 0) give 5 for rom 1 and 6 for anything else,
                // otherwise 0; for example, 12 MB of residues with rom 2 gives 6.
                val newRealJunSize = newTrashResiduesSize
                val number = getConfig()?.new_real_junkfiles_notify_threshold_for_period?.let { parseIntOrDefault(it, 10) } ?: 10
                if (newRealJunSize > (if (number == 0) 10 else number) * 1048576L) { // 10M
                    backgroundText = if (rom == 1) 5 else 6
                }
            }
        }
        return backgroundText
    }

    @SuppressLint
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun isInGameApp(): Boolean {
        val context = BaseApp.getInstance().context
        val top = getTopAppPackage(context)
        // With no known foreground package, a system app, or this app itself in front, only
        // landscape orientation counts as a game.
        if (TextUtils.isEmpty(top) || isSystemApp(
                context,
                top
            ) || context.packageName == top
        ) {
            return BoosterApplication.screenOrientation == Configuration.ORIENTATION_LANDSCAPE
        }
        var isGame = false
        val gameSet = PreferenceHelper.getInstance().getStringSet("GAME_DB_SET")
        val checkSet = PreferenceHelper.getInstance().getStringSet("CHECKED_GAME_DB_SET")
        // A package already in the checked set returns true only when it is also in the game set;
        // otherwise control reaches the package manager check below.
        if (gameSet != null && checkSet != null && checkSet.contains(top)) {
            Log.e("InGameCheckLog", "already checked")
            if (gameSet.contains(top)) {
                return true
            } else if (!checkSet.contains(top)) {
                return true
            }
        } else {
            var hasNet = 0
            try {
                val manager =
                    BaseApp.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (manager != null) {
                    val networkInfo =
                        manager.activeNetworkInfo
                    // Only a Wi-Fi connection counts; mobile data or a failure leaves hasNet at 0
                    // and skips the lookup.
                    hasNet =
                        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) 1 else 0
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (hasNet != 0) {
                // The lookup runs on an io thread and is not awaited, so it only affects later
                // calls, through the two preference sets. It marks the package as a game when the
                // href of its genre links contains "game", then marks it checked. An exception
                // skips the remaining writes and is swallowed, and the emitter still emits and
                // completes.
                Observable.create(ObservableOnSubscribe<String> { emitter ->
                    try {
                        val htmlDoc: Document =
                            Jsoup.connect("https://play.google.com/store/apps/details?id=" + top).get()
                        val linkLabels = Selector.select("a[itemprop=genre]", htmlDoc)
                        val genreStr = linkLabels.attr("href")
                        if (genreStr.toLowerCase().contains("game")) {
                            gameSet!!.add(top)
                            PreferenceHelper.getInstance().putStringSet("GAME_DB_SET", gameSet)
                        }
                        checkSet!!.add(top)
                        PreferenceHelper.getInstance().putStringSet("CHECKED_GAME_DB_SET", checkSet)
                    } catch (e: Exception) {
                    }

                    emitter.onNext("")
                    emitter.onComplete()
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GameCheckSuccessConsumer, GameCheckErrorConsumer)
            } else {
                Log.e("InGameCheckLog", "no wifi connected")
            }
        }
        // getApplicationInfo throws NameNotFoundException for a package that is not installed, as
        // the method declares. From Android O the category field decides; before that, the
        // FLAG_IS_GAME bit does. Landscape orientation is the fallback for apps judged not to be
        // games.
        val info: ApplicationInfo = context.packageManager.getApplicationInfo(top, 0)
        isGame =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) info.category == ApplicationInfo.CATEGORY_GAME else info.flags and ApplicationInfo.FLAG_IS_GAME != 0
        if (!isGame) {
            isGame = BoosterApplication.screenOrientation == Configuration.ORIENTATION_LANDSCAPE
        }
        return isGame
    }
}
