/*
 * Collects stateless helpers for an Android app that inspects installed packages, launches, kills
 * or uninstalls them, reads usage events, groups camera images by folder, animates a view toward a
 * target, and sends a signed token request over OkHttp. Most helpers take a nullable Context and
 * fall back to BaseApp's context. Most swallow exceptions and return a default such as false, an
 * empty string, an empty list or null. A few top-level vars hold process-wide state: the cached
 * first-install time, the Config and ConfigByCountry objects reloaded from PreferenceHelper, and
 * requestListener, which must be assigned before either token request runs. Other state, such as
 * per-day reminder flags and the last top app, persists through PreferenceHelper keys.
 */
@file:JvmName("AppUtilsKt")

package com.cylerix.android.keepbooster.util

import android.app.Activity
import android.app.ActivityManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore.Images.Media
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.data.model.TokenRespones
import com.cylerix.android.keepbooster.data.net.model.Config
import com.cylerix.android.keepbooster.data.net.model.ConfigByCountry
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.provider.RunningProcessProvider
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import app.network.HttpHelper

import java.io.File
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Treats both preinstalled apps and updated preinstalled apps as system apps. If the package
 * lookup throws, for example for an unknown name, info stays null and the result is false.
 */
fun isSystemApp(context: Context?, pkgName: String): Boolean {
    val ctx = context ?: BaseApp.getInstance().context
    var isSystem = false
    var info: PackageInfo? = null
    try {
        info = ctx.packageManager.getPackageInfo(pkgName, 0)
    } catch (e: Throwable) {
        e.message
    }
    if (info != null) {
        isSystem = (info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM || (info.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    }
    return isSystem
}

/**
 * Scans the whole installed list for an exact name match instead of querying one package, so its
 * cost grows with the number of installed apps. A null or empty name and any lookup failure both
 * give false.
 */
fun isPackageInstalled(context: Context?, pkgName: String?): Boolean {
    val ctx = context ?: BaseApp.getInstance().context
    if (pkgName != null && pkgName.isNotEmpty()) {
        val packageManager = ctx.packageManager
        try {
            val packages = packageManager.getInstalledPackages(0)
            if (packages.isEmpty()) return false
            for (i in packages.indices) {
                if (pkgName == packages[i].packageName) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    return false
}

/**
 * Asks ActivityManager to kill the named package's background processes. The literal name system
 * is skipped, and any failure, such as a missing permission, is only printed.
 */
fun killBackgroundProcess(context: Context?, pakageName: String) {
    val ctx = context ?: BaseApp.getInstance().context
    try {
        if ("system" == pakageName) {
            return
        }
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.killBackgroundProcesses(pakageName)
    } catch (e: Throwable) {
        e.printStackTrace()
        return
    }

}

/**
 * Streams the input through SHA-256 in 1024-byte chunks. The stream is closed only when reading
 * succeeds, and any exception yields an empty string.
 */
fun sha256OfStream(stream: InputStream): String {
    try {
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(1024)
        var read= 0
        while (stream.read(buffer, 0, buffer.size).also { read = it } != -1) {
            digest.update(buffer, 0, read)
        }
        stream.close()

        val sha = digest.digest()
        // BigInteger(1, sha) reads the bytes as a positive number, and %064x restores the leading
        // zeros it would drop, so a digest starting with byte 0x00 still gives 64 lowercase hex
        // characters.
        return String.format("%064x", BigInteger(1, sha))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * True only when DeviceUtils reports one particular device vendor and the API level is 29 or
 * higher.
 */
fun isUsageStatsSupported(): Boolean {
    return DeviceUtils.isXiaomiDevice() && android.os.Build.VERSION.SDK_INT >= 29
}

/**
 * Returns defaultValue for null or unparsable input. For example, "42" gives 42, while "4.2", ""
 * or " 42" give defaultValue.
 */
fun parseIntOrDefault(number: String?, defaultValue: Int): Int {
    var result = defaultValue
    if (number != null) {
        try {
            result = Integer.parseInt(number)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }
    return result
}

/**
 * Follows the same rules as parseIntOrDefault for longs. A number outside the long range throws
 * NumberFormatException and also falls back to defaultValue.
 */
fun parseLongOrDefault(number: String?, defaultValue: Long): Long {
    var result = defaultValue
    if (number != null) {
        try {
            result = java.lang.Long.parseLong(number)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }
    return result
}

/**
 * A positive user-set threshold wins. Otherwise the cloud config value is parsed, and a missing
 * config or an unparsable value gives 30; for example, a stored 0 with config "20" gives 20.
 */
fun getBatteryLowThreshold(): Int {
    val custom = PreferenceHelper.getInstance().getInt("custom_battery_threshold", 0)
    if (custom <= 0) {
        val cloud = getConfig()?.battery_low_alarm_threshold
        return parseIntOrDefault(cloud, 30)
    }
    return custom
}

/**
 * Walks the usage events of the last previousDays days and collects each package that moved to the
 * foreground, once, in order of first appearance, skipping AppBlacklist's own packages. The
 * context must be non-null because the !! throws before the try. Without usage access, or on any
 * other failure, it returns what was collected so far, often nothing.
 */
fun getRecentUsedPackages(context: Context?, previousDays: Int): List<String> {
    val am = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val packages = mutableListOf<String>()
    try {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val endTime = System.currentTimeMillis()
        // For example, previousDays 3 gives a window of 259,200,000 ms that ends now.
        val startTime = endTime - TimeUnit.DAYS.toMillis((previousDays).toLong())
        // A single Event is reused, and getNextEvent overwrites its fields on each step.
        val ue = UsageEvents.Event()
        val allEvents = usageStatsManager.queryEvents(startTime, endTime)
        if (null != allEvents) {
            while (allEvents.hasNextEvent()) {
                allEvents.getNextEvent(ue)
                if (ue.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    val pkg = ue.packageName
                    if (!TextUtils.isEmpty(pkg)) {
                        if (AppBlacklist.getOwnPackages().contains(pkg)) {
                            continue
                        }
                        // Checking the list keeps the result free of duplicates, at a cost that
                        // grows with its length.
                        if (packages.contains(pkg)) {
                            continue
                        }
                        packages.add(ue.packageName)
                    }
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return packages
}

/**
 * First tries the package's default launch intent, and on success schedules ForegroundCheckTask
 * with memoryUsed one second later. If no launch intent exists or starting it fails, it resolves
 * the package's MAIN/LAUNCHER activities and starts one explicitly, without scheduling the check.
 */
fun launchApp(context: Context?, pkgName: String?, memoryUsed: Int) {
    var isLaunched = false
    if (!AdDataUtil.isEmpty(pkgName)) {
        val ctx = context ?: BaseApp.getInstance().context
        try {
            val pm = ctx.packageManager
            val i = pm.getLaunchIntentForPackage(pkgName!!)
            if (i != null) {
                ctx.startActivity(i)
                isLaunched = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    if (isLaunched) {
        // pkgName is non-empty here because isLaunched can only become true inside the non-empty
        // branch above.
        BaseApp.postDelayed(ForegroundCheckTask(context, memoryUsed, pkgName!!), 1000)
    } else {
        if (!AdDataUtil.isEmpty(pkgName)) {
            val ctx = context ?: BaseApp.getInstance().context
            try {
                val pm = ctx.packageManager
                val info = pm.getPackageInfo(pkgName!!, 0)
                // This fallback resolves launcher activities itself, which covers packages for
                // which getLaunchIntentForPackage returned null.
                val resolveIntent = Intent("android.intent.action.MAIN", null)
                resolveIntent.addCategory("android.intent.category.LAUNCHER")
                resolveIntent.setPackage(info.packageName)
                val resolveinfoList = ctx.packageManager
                    .queryIntentActivities(resolveIntent, 0)
                // only the first resolved launcher activity is considered
                for (resolveInfo in resolveinfoList) {
                    if (resolveInfo != null) {
                        val packageName = resolveInfo.activityInfo.packageName
                        val className = resolveInfo.activityInfo.name
                        val intent = Intent("android.intent.action.MAIN")
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        val cn = ComponentName(packageName, className)
                        intent.component = cn
                        ctx.startActivity(intent)
                    }
                    break
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }
}

/**
 * Opens the system screen that grants this app exact-alarm scheduling, then posts GuideUsageTask
 * after 500 ms. The task is posted even when activity is null.
 */
fun requestExactAlarmPermission(activity: FragmentActivity?) {
    if (activity != null) {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.packageName))
        activity.startActivityForResult(intent, 0)
    }
    BaseApp.postDelayed(GuideUsageTask(activity), 500)
}

/**
 * Finishes every tracked activity that is not a BaseActivity and removes it from
 * ActivityStackManager. The targets are copied into their own list first, so the manager's
 * collection is not changed while it is being iterated; any error is ignored.
 */
fun finishNonBaseActivities() {
    try {
        val finishActivityList = mutableListOf<Activity>()
        val manager = ActivityStackManager.getInstance()
        manager.getActivities()?.forEach {
            if (it != null && it !is BaseActivity) {
                finishActivityList.add(it)
            }
        }

        finishActivityList.forEach {
            it.finish()
            ActivityStackManager.getInstance().removeActivity(it)
        }
    } catch (e: Throwable) {
    }
}

/**
 * Opens the notification-listener settings through PermissionHelper when an activity is given,
 * then posts OpenGuideUsageRunnable after 500 ms whether or not one was given.
 */
fun openAppPermissionSettings(activity: FragmentActivity?) {
    if (activity != null) {
        PermissionHelper.openNotificationListenerSettings(activity, 0)
    }
    BaseApp.postDelayed(OpenGuideUsageRunnable(activity), 500)
}

/**
 * Tries three screens in order and stops at the first call that does not throw: the notification
 * permission request, this app's details page, then the general settings screen.
 */
fun openSettingsFallback(activity: FragmentActivity?) {
    if (activity == null) {
        return
    }
    var handled = false
    try {
        PermissionHelper.requestNotificationPermission(activity, 0)
        handled = true
    } catch (e: Exception) {
        e.message
    }
    if (!handled) {
        try {
            PermissionHelper.openAppDetailsSettings(activity, 0)
            handled = true
        } catch (e: Exception) {
            e.message
        }
    }

    if (!handled) {
        try {
            val intent = Intent(Settings.ACTION_SETTINGS)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }
}

/**
 * Starts the system uninstall prompt for packageName, so the outcome returns to the activity with
 * requestCode. A null activity does nothing, and a missing handler is only printed.
 */
fun uninstallPackage(activity: Activity?, packageName: String, requestCode: Int) {
    val packageURI = Uri.parse("package:$packageName")
    val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
    try {
        if (activity != null) {
            activity.startActivityForResult(uninstallIntent, requestCode)
        }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }

}

/**
 * Plays a 500 ms fly-to-target effect. A copy of clickView's drawable is placed at clickView's
 * window position inside a full-screen transparent layer added to the decor view. The copy then
 * moves toward targetView's centre while shrinking to 20 percent. HideOnEndAnimationListener
 * receives the callback, the image and memory for the end of the set.
 */
fun animateViewToTarget(clickView: View?, targetView: View?, activity: Activity?, memory: Int, animationCallback: AnimationCallback?) {
    // A finishing activity gets no animation, and a null activity, target or click view also skips
    // it below.
    if (activity != null && activity.isFinishing) return

    if (activity != null && targetView != null && clickView != null) {
        // add an overlay layer to the decor view
        val decor = activity.window.decorView as ViewGroup
        val layout = LinearLayout(activity)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.layoutDirection=View.LAYOUT_DIRECTION_LTR
        layout.layoutParams = params
        layout.setBackgroundResource(android.R.color.transparent)
        // The layer sits on top of the decor view so the moving image can cross the whole window.
        // LTR direction keeps leftMargin measured from the left edge, even in RTL locales.
        decor.addView(layout)
        val image = ImageView(activity)
        layout.addView(image)

        val startLoc = IntArray(2)
        val endLoc = IntArray(2)
        clickView.getLocationInWindow(startLoc)
        targetView.getLocationInWindow(endLoc)

        val startViewParam = clickView.layoutParams
        val endViewParam = targetView.layoutParams
        // The copy takes clickView's layout width and height as given. MATCH_PARENT or
        // WRAP_CONTENT pass through as their negative constants.
        val startParams = LinearLayout.LayoutParams(startViewParam.width, startViewParam.height)

        startParams.leftMargin = startLoc[0]
        startParams.topMargin = startLoc[1]
        image.layoutParams = startParams

        if (clickView is ImageView) {
            image.setImageDrawable((clickView as ImageView).drawable)
        }
        // Offsets are relative to the start position and aim at the target's centre. For example,
        // start (100,400) and target (300,50) with width 80 and height 60 give endX 240 and endY
        // -320.
        val endX = endLoc[0] - startLoc[0] + endViewParam.width / 2
        val endY = endLoc[1] - startLoc[1] + endViewParam.height / 2

        val tAnimation = TranslateAnimation(0f, endX.toFloat(), 0f, 0f)
        tAnimation.interpolator = LinearInterpolator()
        tAnimation.repeatCount = 0
        tAnimation.fillAfter = true

        val yAnimation = TranslateAnimation(0f, 0f, 0f, endY.toFloat())
        yAnimation.interpolator = LinearInterpolator()
        yAnimation.repeatCount = 0
        tAnimation.fillAfter = true

        // No pivot is given, so the scale pivots on the image's top-left corner and shrinks both
        // axes from 1 to 0.2.
        val scaleAnimation = ScaleAnimation(1f, 0.2f, 1f, 0.2f)
        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.fillAfter = true

        // With shareInterpolator false, each child keeps its own linear interpolator. The set's
        // fillAfter of false means its final transform is not held after it ends.
        val set = AnimationSet(false)
        set.fillAfter = false
        set.addAnimation(scaleAnimation)
        set.addAnimation(yAnimation)
        set.addAnimation(tAnimation)
        // Setting the duration on the set applies it to all three children, so they run together
        // over 500 ms.
        set.duration = 500

        set.setAnimationListener(HideOnEndAnimationListener(animationCallback, image, memory))

        image.startAnimation(set)
    }
}

/**
 * True for devices that DeviceUtils reports as any of three vendors, and false on all others.
 */
fun checkSpecialPermissions(): Boolean {
    if (DeviceUtils.isVivoDevice() || DeviceUtils.isHuaweiDevice() || DeviceUtils.isXiaomiDevice()) {
        return true
    }
    return false
}

/**
 * Calls onGranted at once when PermissionsHelper reports the permissions held. Otherwise showMode
 * picks a pair of preference keys, and the reminder is limited to once per day per mode.
 * keyDaypref stores the last day marker, which is keyShow followed by today's date string. A
 * boolean stored under that marker records that today's reminder was shown. callback must be
 * non-null on every path.
 */
fun checkPermissionRemind(showMode: Int?, context: Context?, callback: PermissionRemindCallback?) {
    when {
        PermissionsHelper.hasPermissions(context) -> callback!!.onGranted()
        else -> {
            val keyDaypref = when (showMode) {
                1 -> KEY_DAY_SHOW_PERMISSION_REMIND_MAIN_FUNC
                2 -> KEY_DAY_SHOW_PERMISSION_REMIND_FUNC_RECOMMEND
                6 -> KEY_DAY_SHOW_PERMISSION_REMIND_EXIT
                else -> ""
            }
            val keyShow = when (showMode) {
                1 -> KEY_SHOW_PERMISSION_REMIND_MAIN_FUNC
                2 -> KEY_SHOW_PERMISSION_REMIND_FUNC_RECOMMEND
                6 -> KEY_SHOW_PERMISSION_REMIND_EXIT
                else -> ""
            }

            when {
                keyDaypref.isNotEmpty() && keyShow.isNotEmpty() -> {
                    val lastTimePref = PreferenceHelper.getInstance().getString(keyDaypref, "")
                    // For example, mode 6 with a today string T gives the marker
                    // day_show_permission_remind_exitT.
                    val todayTimePref = "$keyShow${TimeUtils.getTodayString()}"

                    when {
                        AdDataUtil.isNotEmpty(lastTimePref) -> {
                            when {
                                // On the same day as the stored marker, a true flag means today's
                                // reminder already ran, so onGranted is called instead of
                                // reminding again.
                                todayTimePref == lastTimePref -> {
                                    when {
                                        PreferenceHelper.getInstance().getBoolean(todayTimePref, false) -> {
                                            callback!!.onGranted()
                                        }
                                        else -> {
                                            PreferenceHelper.getInstance().putBoolean(todayTimePref, true)
                                            callback!!.onRemind(2)
                                        }
                                    }
                                }
                                else -> {
                                    // On a new day, the old day's flag entry is removed before
                                    // today's marker is stored, so each mode keeps only one flag
                                    // in preferences.
                                    PreferenceHelper.getInstance().remove(lastTimePref)
                                    PreferenceHelper.getInstance().putString(keyDaypref, todayTimePref)
                                    PreferenceHelper.getInstance().putBoolean(todayTimePref, true)
                                    callback!!.onRemind(2)
                                }
                            }
                        }
                        else -> {
                            // The first time for this mode, today's marker and flag are stored and
                            // the reminder is shown.
                            PreferenceHelper.getInstance().putString(keyDaypref, todayTimePref)
                            PreferenceHelper.getInstance().putBoolean(todayTimePref, true)
                            callback!!.onRemind(2)
                        }
                    }
                }
                else -> callback!!.onRemind(2)
            }
        }
    }
}

/**
 * Each mode uses two keys. The KEY_SHOW_* value prefixes the daily marker whose boolean flags
 * today's reminder, and the KEY_DAY_SHOW_* key stores the latest marker string.
 */
const val KEY_SHOW_PERMISSION_REMIND_MAIN_FUNC = "day_show_permission_remind_main_func"
const val KEY_DAY_SHOW_PERMISSION_REMIND_MAIN_FUNC = "day_show_permission_remind_key_main_func"
const val KEY_SHOW_PERMISSION_REMIND_EXIT = "day_show_permission_remind_exit"
const val KEY_DAY_SHOW_PERMISSION_REMIND_EXIT = "day_show_permission_remind_key_exit"
const val KEY_SHOW_PERMISSION_REMIND_FUNC_RECOMMEND = "day_show_permission_remind_func_recommend"
const val KEY_DAY_SHOW_PERMISSION_REMIND_FUNC_RECOMMEND = "day_show_permission_remind_key_func_recommend"

fun hasUsageAccess(context: Context?, flag: Int): Boolean {
    return PermissionHelper.hasStoragePermission()
}

/**
 * Converts through toPx using the system display metrics. For example, 8.dp on a screen with
 * density 2.0 gives 16.0f.
 */
val Number.dp: Float
    get() = toPx()

/**
 * dp to whole pixels with the view's own display metrics.
 */
fun dpToPx(view: View, dp: Float): Int = AdDataUtil.dpToPx(view.context, dp)

/**
 * Uses Resources.getSystem() metrics, so the result ignores any density override on a particular
 * context.
 */
fun Number.toPx(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
}

/**
 * Returns a random multiple of 100 from 100 to 5000 ms inclusive; for example, a draw of 7 gives
 * 700.
 */
fun randomDelayMillis(): Long {
    return (1..50).random() * 100L
}

/**
 * Formats the string resource with formatArgs, renders it as HTML with ResourceImageGetter
 * resolving image tags, and makes the view visible. Missing or empty text returns false and leaves
 * the view untouched. A null view or any other failure returns false and hides the view when there
 * is one.
 */
fun showFormattedText(context: Context, formatId: Int, formatArgs: Int, view: TextView?): Boolean {
    try {
        var text: String? = null
        try {
            text = context.getString(formatId, formatArgs)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (AdDataUtil.isEmpty(text)) {
            return false
        }
        view!!.text = Html.fromHtml(text, ResourceImageGetter(context), null)
        view.visibility = View.VISIBLE
        return true
    } catch (e: Throwable) {
        e.printStackTrace()
        view?.visibility = View.INVISIBLE
    }
    return false
}

/**
 * Queries MediaStore for JPEG or PNG images whose path contains Camera, ordered by modification
 * time. Non-empty files are grouped into one ScanItem per parent folder name, labelled with that
 * name. Each group is then sorted newest first and gets its formatted total size as its summary.
 */
fun loadCameraFolders(context: Context?): ArrayList<ScanItem> {
    val ctx = context ?: BaseApp.getInstance().context
    val cameraDirs = ArrayList<ScanItem>()
    val cameraFolderNames = ArrayList<String>()
    val mImageUri = Media.EXTERNAL_CONTENT_URI
    try {
        val mContentResolver = ctx.contentResolver
        // The pattern %Camera% matches Camera anywhere in the stored path, such as in a folder
        // named Camera or CameraRoll.
        val cursor = mContentResolver.query(mImageUri, null,
                Media.DATA + " like ? and (mime_type=? or mime_type=? )",
                arrayOf("%Camera%", "image/jpeg", "image/png"),
                Media.DATE_MODIFIED)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndex(Media.DATA))
                val file = File(path)
                val length = file.length()
                // A zero length covers both empty and missing files, because File.length returns 0
                // for a path that does not exist.
                if (length == 0L) {
                    continue
                }
                val parentFile = file.parentFile
                // Groups are keyed by folder name only, so same-named folders under different
                // parents share one ScanItem.
                if (cameraFolderNames.contains(parentFile.name)) {
                    for (item in cameraDirs) {
                        if (parentFile.name == item.label) {
                            item.files.add(file)
                            break
                        }
                    }
                } else {
                    val dirItem = ScanItem()
                    dirItem.label = parentFile.name
                    dirItem.files.add(file)
                    cameraDirs.add(dirItem)

                    cameraFolderNames.add(parentFile.name)
                }
            }
            for (cameraDir in cameraDirs) {
                sortGalleryFiles(cameraDir)
                cameraDir.summary = CleanUnitUtil.formatSize(TrashScanner.getInstance().getFilesSize(cameraDir.files))
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return cameraDirs
}

/**
 * Groups files the same way as loadCameraFolders, but the path must contain
 * PathConstants.cameraDir followed by a separator. includeReferenced true accepts JPEG and PNG
 * files, and false accepts only JPEG files.
 */
fun loadGalleryFolders(context: Context?, includeReferenced: Boolean): ArrayList<ScanItem> {
    val ctx = context ?: BaseApp.getInstance().context
    val cameraDirs = ArrayList<ScanItem>()
    val cameraFolderNames = ArrayList<String>()
    val mImageUri = Media.EXTERNAL_CONTENT_URI
    try {
        val mContentResolver = ctx.contentResolver
        val cursor: Cursor?
        cursor = if (includeReferenced) {
            // For a cameraDir value X, the pattern is %X/%, which requires X to be followed by a
            // directory separator.
            mContentResolver.query(mImageUri, null,
                    Media.DATA + " like ? and (mime_type=? or mime_type=? )",
                    arrayOf("%" + PathConstants.cameraDir + File.separator + "%", "image/jpeg", "image/png"),
                    Media.DATE_MODIFIED)
        } else {
            mContentResolver.query(mImageUri, null,
                    Media.DATA + " like ? and (mime_type=? )",
                    arrayOf("%" + PathConstants.cameraDir + File.separator + "%", "image/jpeg"),
                    Media.DATE_MODIFIED)
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndex(Media.DATA))
                val file = File(path)
                val length = file.length()
                if (length == 0L) {
                    continue
                }
                val parentFile = file.parentFile
                if (cameraFolderNames.contains(parentFile.name)) {
                    for (item in cameraDirs) {
                        if (parentFile.name == item.label) {
                            item.files.add(file)
                            break
                        }
                    }
                } else {
                    val dirItem = ScanItem()
                    dirItem.label = parentFile.name
                    dirItem.files.add(file)
                    cameraDirs.add(dirItem)

                    cameraFolderNames.add(parentFile.name)
                }
            }
            for (cameraDir in cameraDirs) {
                sortGalleryFiles(cameraDir)
                cameraDir.summary = CleanUnitUtil.formatSize(TrashScanner.getInstance().getFilesSize(cameraDir.files))
            }
        }
    } catch (e: Exception) {
        e.message
    }
    return cameraDirs
}

/**
 * Sorts the group with NewestFirstComparator and stores the first file's absolute path in
 * packageName. An empty group is left unchanged.
 */
private fun sortGalleryFiles(gallery: ScanItem) {
    val files = gallery.files
    if (files.size == 0) {
        return
    }
    files.sortWith(NewestFirstComparator)
    gallery.packageName = files[0].absolutePath
}

/**
 * Looks first at the in-memory value, then at the appfirstinstalltime preference, then at
 * PackageManager's firstInstallTime for this app, and caches what it finds in both places. context
 * and flags are unused, and BaseApp's context is always read. A failed lookup returns -1 and
 * stores it, and later calls treat -1 as absent and retry.
 */
fun getFirstInstallTime(context: Context?, flags: Int): Long {
    if (firstInstallTime != null && -1L != firstInstallTime) {
        return firstInstallTime!!
    } else {
        val ctx = BaseApp.getInstance().context
        // check SharedPreferences.
        var t = PreferenceHelper.getInstance().getLong("appfirstinstalltime", -1L)
        if (-1L == t) {
            // No cache, get from system.
            var time: Long? = -1L
            try {
                val pm = ctx.packageManager
                val packInfo = pm.getPackageInfo(ctx.packageName, 0)
                time = packInfo.firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            firstInstallTime = time
            if (firstInstallTime != null) {
                // put to SharedPreference.
                t = firstInstallTime!!
                PreferenceHelper.getInstance().putLong("appfirstinstalltime", t)
            }
        } else {
            firstInstallTime = t
        }
    }
    return firstInstallTime!!
}

/**
 * Stays null until the first getFirstInstallTime call; -1 means the value is not yet known.
 */
private var firstInstallTime: Long? = null

/**
 * Reports Home_first_click with propertyId only once per install. The first_main flag defaults to
 * true and is cleared before the event is sent.
 */
fun reportFirstMainClick(propertyId: String) {
    if (PreferenceHelper.getInstance().getBoolean("first_main", true)) {
        PreferenceHelper.getInstance().putBoolean("first_main", false)
        EventStatistics.onEvent("Home_first_click", propertyId)
    }
}

/**
 * Holds the remote config for the whole process. setCachedConfig replaces it, and getConfig may
 * reload it from preferences.
 */
private var config: Config? = null
fun getCachedConfig(): Config? {
    return config
}

fun setCachedConfig(newConfig: Config?) {
    config = newConfig
}

/**
 * Reloads from the config preference object when nothing is cached or AccelerateRecord reports the
 * cache as invalid. The reloaded value may be null, which callers such as getBatteryLowThreshold
 * treat as missing.
 */
fun getConfig(): Config? {
    if (config == null || !AccelerateRecord.isConfigValid()) {
        // check SharedPreferences.
        config = PreferenceHelper.getInstance().getObject("config") as Config?
    }
    return config
}

/**
 * Holds the per-country config for the whole process, with the same reload rules as config.
 */
private var configByCountry: ConfigByCountry? = null

fun setCachedConfigByCountry(newConfigByCountry: ConfigByCountry?) {
    configByCountry = newConfigByCountry
}

fun getConfigByCountry(): ConfigByCountry? {
    // Reloads from the ConfigByCountry preference object when nothing is cached or
    // AccelerateRecord reports it invalid, and may yield null.
    if (configByCountry == null || !AccelerateRecord.isConfigByCountryValid()) {
        // check SharedPreferences.
        configByCountry = PreferenceHelper.getInstance().getObject("ConfigByCountry") as ConfigByCountry?
    }
    return configByCountry
}

/**
 * Converts the configured interval from minutes to milliseconds. A missing or unparsable value
 * means 60 minutes, and "15" gives 900,000 ms.
 */
fun getMemoryUsageRefreshIntervalMillis() = TimeUnit.MINUTES.toMillis(parseLongOrDefault(getConfig()?.new_memory_usage_refresh_interval, 60))

/**
 * Must be assigned before requestFileToken or requestFileTokenAlt runs. Reading it earlier throws
 * UninitializedPropertyAccessException, which the catch in doRequestToken turns into a null
 * result.
 */
lateinit var requestListener: SignParamsProvider

/**
 * Differs from requestFileTokenAlt only in apply_token, which is 0 here and 1 there.
 */
fun requestFileToken(
        context: Context?,
        host: String,
        key: String,
        name: String,
        signKey: String
): TokenRespones? {
    return doRequestToken(context, host, key, name, "0", signKey)
}

fun requestFileTokenAlt(
        context: Context?,
        host: String,
        key: String,
        name: String,
        signKey: String
): TokenRespones? {
    return doRequestToken(context, host, key, name, "1", signKey)
}


/**
 * POSTs apply_token, file_key and name as JSON to host followed by file/token. The base,
 * timestamp, nonce and sign headers come from SignedParams, built from the same fields, signKey
 * and requestListener. Gson parses the body first through TokenResponseTypeToken and, if data is
 * missing, again as plain TokenRespones. Any exception, including a network failure or a null
 * body, gives null.
 */
private fun doRequestToken(
        context: Context?,
        host: String,
        key: String,
        name: String,
        applyToken: String,
        signKey: String,
): TokenRespones? {
    // host is used as a plain prefix, so it needs a trailing slash; a host ending in api/ yields
    // api/file/token.
    val url = "${host}file/token"
    val mOkHttpClient: OkHttpClient = HttpHelper.getClient()
    val request = Request.Builder()
    request.url(url)
    // get() is later replaced by method("POST", ...), so the request is sent as a POST.
    request.get()
    try {
        // The TreeMap keeps the signed parameters ordered by key.
        val params = TreeMap<String, Any>()
        params["apply_token"] = applyToken
        params["file_key"] = key
        params["name"] = name
        val tokenValue = SignedParams(context, params, signKey, requestListener)
        val jsonObject = JSONObject()
        jsonObject.put("apply_token", applyToken)
        jsonObject.put("file_key", key)
        jsonObject.put("name", name)
        request.addHeader("base", tokenValue.base)
        request.addHeader("timestamp", tokenValue.timestamp.toString())
        request.addHeader("nonce", tokenValue.nonce)
        request.addHeader("sign", tokenValue.sign)
        if (HttpHelper.debug) {
            tokenValue.timestamp.toString()
        }
        request.method("POST",
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        )
        // The call runs synchronously, so this function must not run on the main thread.
        var response = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(request.build()))
        if (response != null) {
            // string() reads and closes the body, and a null body throws and ends in null.
            val json = response.body()!!.string()
            var tokenRespones: TokenRespones? = null
            var gson = Gson()
            tokenRespones = gson.fromJson<TokenRespones>(json, TokenResponseTypeToken().type)
            if (tokenRespones?.data == null) {
                tokenRespones = gson.fromJson(json, TokenRespones::class.java)
            }
            return tokenRespones
        }
    } catch (e: Exception) {
        e.message
        e.printStackTrace()
    }
    return null
}

/**
 * These are the preference keys for getTopAppPackage: the last result, when it was computed, and
 * the end of the last queried event window.
 */
private const val PKG_NAME_KEY = "get_top_app_pkg_name"
private const val TIMESTAMP_KEY = "get_top_app_time"
private const val PKG_TIMESTAMP_KEY = "get_top_app_pkg_timestamp"
private const val IS_FIRST_TO_SELFSTART_KEY = "is_first_to_selfstart"

/**
 * Returns the package that most recently moved to the foreground. Calls within 5 seconds of the
 * last completed scan return the stored name. Otherwise it reads usage events from the end of the
 * previous window up to now, capped at two hours, and the last MOVE_TO_FOREGROUND event wins. If
 * none is found, the stored name is kept.
 */
@JvmOverloads
fun getTopAppPackage(context: Context? = null): String {
    val lastTimestamp = PreferenceHelper.getInstance().getLong(TIMESTAMP_KEY, 0)
    val now = System.currentTimeMillis()
    // reuse the cached result when queried again within 5 seconds
    if (now - lastTimestamp < 5000) {
        return PreferenceHelper.getInstance().getString(PKG_NAME_KEY, "")
    }
    val defaultStartTimeInterval = TimeUnit.HOURS.toMillis(2)
    val isFirstToSelfstart = PreferenceHelper.getInstance().getBoolean(IS_FIRST_TO_SELFSTART_KEY, true)
    var pkgName = ""
    val ctx = context ?: BaseApp.getInstance().context
    val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    try {
        val usageStatsManager = ctx.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val endTime = System.currentTimeMillis()
        // For example, a previous query 10 minutes ago gives a 10-minute window. A first call,
        // with the stored value 0, gives a huge offset that the cap cuts to two hours.
        var offsetTimestamp = System.currentTimeMillis() - PreferenceHelper.getInstance().getLong(PKG_TIMESTAMP_KEY, 0)
        if (offsetTimestamp > defaultStartTimeInterval) {
            offsetTimestamp = defaultStartTimeInterval
        }
        var startTime = endTime - offsetTimestamp
        val ue = UsageEvents.Event()
        val allEvents = usageStatsManager.queryEvents(startTime, endTime)
        // The window end is stored before the events are read, so the next call starts from here
        // even if reading fails.
        PreferenceHelper.getInstance().putLong(PKG_TIMESTAMP_KEY, endTime)
        try {
            while (allEvents != null && allEvents!!.hasNextEvent()) {
                allEvents!!.getNextEvent(ue)
                if (ue.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    pkgName = ue.packageName
                }
            }
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = PreferenceHelper.getInstance().getString(PKG_NAME_KEY, "")
            } else {
                PreferenceHelper.getInstance().putString(PKG_NAME_KEY, pkgName)
            }
        } catch (e: Throwable) {
            e.message
            e.printStackTrace()
            // An error while reading returns the name found so far without updating TIMESTAMP_KEY,
            // so the next call is not served from the 5-second reuse.
            return pkgName
        }
        // Only a completed scan refreshes the 5-second reuse timestamp.
        PreferenceHelper.getInstance().putLong(TIMESTAMP_KEY, System.currentTimeMillis())
    } catch (e: Throwable) {
        e.message
        e.printStackTrace()
    }
    return pkgName
}

/**
 * Uses the default locale's direction, not the direction of any view or configuration.
 */
fun isRtlLayout(): Boolean {
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}

/**
 * Keeps the input order and any duplicates, dropping names that AppInstallReceiver does not report
 * as installed. Null input gives an empty list.
 */
fun filterInstalledPackages(list: List<String>?): ArrayList<String> {
    val newList = ArrayList<String>()
    if (list == null ) return newList
    for (pkg in list) {
        if (AppInstallReceiver.isInstalled(pkg)) {
            newList.add(pkg)
        }
    }
    return newList
}
/**
 * Copies PackageManager's installed list queried with flags 0. A failure yields an empty list.
 */
fun getInstalledPackageInfos(context: Context?): List<PackageInfo> {
    val ctx = context ?: BaseApp.getInstance().context
    val list = ArrayList<PackageInfo>()
    try {
        val pm = ctx.packageManager
        val appList = pm.getInstalledPackages(0)
        if (appList != null) {
            for (info in appList) {
                list.add(info)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

/**
 * The name of this app itself.
 */
fun getAppName(context: Context?): String {
    val ctx = context ?: BaseApp.getInstance().context
    return getAppLabel(ctx, ctx.packageName)
}

/**
 * True when the package has a default launch intent; lookup errors count as not launchable.
 */
fun isLaunchable(context: Context?, pkgName: String): Boolean {
    val ctx = context ?: BaseApp.getInstance().context
    return try {
        ctx.packageManager.getLaunchIntentForPackage(pkgName) != null
    } catch (e: Throwable) {
        false
    }
}

/**
 * An app counts as starting by itself when it asks to receive the boot broadcast.
 */
fun canAutoStart(context: Context?, pkgName: String): Boolean {
    val ctx = context ?: BaseApp.getInstance().context
    return PermissionUtils.hasAnyRequestedPermission(ctx.packageManager, arrayOf(android.Manifest.permission.RECEIVE_BOOT_COMPLETED), pkgName)
}

/**
 * Package names of the running processes, each once, in the order RunningProcessProvider lists
 * them.
 */
fun getRunningPackages(context: Context?): List<String> {
    val ctx = context ?: BaseApp.getInstance().context
    val processes = RunningProcessProvider.getRunningProcesses(ctx) ?: return emptyList()
    return processes.mapNotNull { it.processName }.distinct()
}

/**
 * Excludes AppBlacklist's own packages and every package isSystemApp flags, including updated
 * preinstalled apps. Each entry costs one more package lookup inside isSystemApp.
 */
fun getInstalledUserPackageNames(context: Context?): List<String> {
    val ctx = context ?: BaseApp.getInstance().context
    val list = ArrayList<String>()
    try {
        val pm = ctx.packageManager
        val appList = pm.getInstalledPackages(0)
        if (appList != null) {
            for (info in appList) {
                if (!AppBlacklist.getOwnPackages().contains(info.packageName) && !isSystemApp(ctx, info.packageName)) {
                    list.add(info.packageName)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

/**
 * Loads the label from the package's application info. It returns an empty string when the name is
 * empty or the lookup throws.
 */
fun getAppLabel(context: Context?, pkgName: String?): String {
    if (AdDataUtil.isEmpty(pkgName)) return ""
    var label = ""
    try {
        val ctx = context ?: BaseApp.getInstance().context
        val pm = ctx.packageManager
        label = pm?.getPackageInfo(pkgName!!, 0)?.applicationInfo?.loadLabel(ctx.packageManager).toString()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return label
}

/**
 * First reads the app icon from the package's own resources at extra-high, high and TV densities,
 * in that order, and returns the first one found. If none loads, it falls back to
 * ApplicationInfo.loadIcon. It returns null when that also fails or the name is empty.
 */
fun getAppIcon(pkgName: String?, context: Context?): Drawable? {
    if (AdDataUtil.isEmpty(pkgName)) return null
    val ctx = context ?: BaseApp.getInstance().context
    val pm = ctx?.packageManager
    try {
        val packageInfo: PackageInfo? = pm?.getPackageInfo(pkgName!!, 0)
        // CONTEXT_IGNORE_SECURITY lets a context be created for another package only so its
        // resources can be read.
        val packageContext = ctx?.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY)
        val dpi = intArrayOf(DisplayMetrics.DENSITY_XHIGH,
            DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_TV)
        for (element in dpi) {
            var icon: Drawable? = null
            try {
                icon = packageInfo?.applicationInfo?.icon?.let {
                    packageContext?.resources?.getDrawableForDensity(it,
                        element)
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (null != icon) {
                return icon
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    try {
        val info = pm?.getApplicationInfo(pkgName!!, PackageManager.GET_META_DATA)
        return info?.loadIcon(pm)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}
