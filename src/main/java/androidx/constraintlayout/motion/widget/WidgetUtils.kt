/*
 * Top-level helpers for an Android app cover several jobs: timestamps and switches stored in
 * preferences, text and size formatting, file and media sharing, installed-app and memory queries,
 * permission checks, an update notification, parent-activity lookup from the manifest, and
 * nested-scroll calls forwarded to a view parent. Times and the stored trash size all go through
 * the PreferenceHelper singleton, and every saved time is in whole seconds, not milliseconds.
 * getFileTypeCode produces the type codes that shareFile reads. getStorageFormat supplies the
 * number pattern behind formatStorageNumber and formatStorageSize. The three parent-activity
 * functions all resolve names through getParentActivityName. Many helpers catch exceptions and
 * fall back to a default value or a quiet return instead of throwing.
 */
@file:SuppressLint

package androidx.constraintlayout.motion.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.UserManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.widget.ImageView

import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.data.model.LocalApp
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.receiver.AlarmReceiver
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.AppBlacklist
import com.cylerix.android.keepbooster.util.AppInfoDataIntent
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.cylerix.android.keepbooster.util.isSystemApp
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzfj
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.stats.CleanUnit

import io.reactivex.disposables.Disposable

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale

//电池续航节省cd
fun saveBatteryCdTime() {
    // Stores the current time in whole seconds, so any code comparing against this key must also
    // work in seconds. For example, 1,700,000,123,456 ms is stored as 1,700,000,123.
    PreferenceHelper.getInstance()
        .putLong("battery_cd_time", System.currentTimeMillis() / 1000)
}
//cpu降温节省cd
fun saveCpuCdTime() {
    PreferenceHelper.getInstance()
        .putLong("cpu_cd_time", System.currentTimeMillis() / 1000)
}
//手机加速1
fun saveBoostCdTime() {
    // Uses its own key, separate from boost_cd_2_time, so the two boost timestamps are tracked
    // independently.
    PreferenceHelper.getInstance()
        .putLong("boost_cd_time", System.currentTimeMillis() / 1000)
}
//手机加速2
fun saveBoost2Time() {
    PreferenceHelper.getInstance()
        .putLong("boost_cd_2_time", System.currentTimeMillis() / 1000)
}
//垃圾清理
fun saveCleanCdTime2() {
    // The key carries a _2 suffix and is stored in seconds, like the other save functions here.
    PreferenceHelper.getInstance()
        .putLong("clean_cd_time_2", System.currentTimeMillis() / 1000)
}
//最后一次检查推送时间
fun getLastCheckPushTime() = PreferenceHelper.getInstance()
    .getLong("last_check_push_time", 0L)
//最后一次使用时间
fun getLastKabasijiUseTime(): Long? = PreferenceHelper.getInstance()
    .getLong("last_time_kabasiji_use_time", 0L)
//垃圾清理
fun isCleanSwitchOn(): Boolean {
    // Reads true when the key was never written, so the switch counts as on until something stores
    // false.
    return PreferenceHelper.getInstance()
        .getBooleanWithDefault("clean_switch", true)
}

//安全检测
fun saveSecurityCdTime() {
    // Stored in seconds under its own key; isSecuritySwitchOn reads a separate key and does not
    // look at this timestamp.
    PreferenceHelper.getInstance()
        .putLong("security_cd_time", System.currentTimeMillis() / 1000)
}

//安全检测
fun isSecuritySwitchOn(): Boolean {
    // Defaults to true when unset, the same as isCleanSwitchOn.
    return PreferenceHelper.getInstance()
        .getBooleanWithDefault("security_switch", true)
}

//使用习惯时间
fun getActiveDayTime() = PreferenceHelper.getInstance()
    .getLong("active_day_time", 0L)

//手机首页是否广播了消息通知cd
fun getLastHomeNotifyCdTime() = PreferenceHelper.getInstance()
    .getLong("last_home_notify_cd_time", 0L)

//手机首页是否广播了消息通知cd
fun saveLastHomeNotifyCdTime() {
    // Written in seconds, so getLastHomeNotifyCdTime returns seconds, or 0 if this has never been
    // called.
    PreferenceHelper.getInstance()
        .putLong("last_home_notify_cd_time", System.currentTimeMillis() / 1000)
}

fun highlightText(originalText: String, keyword: String, colorInt: String): CharSequence {
    // Only the first occurrence is coloured: highlightText("a-b-a", "a", "#FF0000") colours index
    // 0 to 1 only.
    val startIndex = originalText.indexOf(keyword)
    val endIndex = startIndex + keyword.length
    // An empty keyword is found at index 0 and gives endIndex 0, so it returns the text unchanged;
    // a keyword that is not found returns it unchanged too.
    if (endIndex == 0 || startIndex == -1) {
        return originalText
    }
    val spannableStringBuilder = SpannableStringBuilder(originalText)
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and nothing
    // here catches it. EXCLUSIVE_INCLUSIVE lets text later inserted right after the keyword take
    // on the colour.
    spannableStringBuilder.setSpan(
        ForegroundColorSpan(Color.parseColor(colorInt)),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
    return spannableStringBuilder
}

fun View.getViewVisibilityStatus(): String? {
    // The checks run in this order, so a detached view reports notAttached even when it is also
    // hidden or transparent.
    if (!isAttachedToWindow) {
        return "notAttached"
    }
    if (visibility != View.VISIBLE) {
        // Any visibility value other than INVISIBLE or GONE falls through to viewNotVisible.
        return if (visibility == View.INVISIBLE) {
            "viewInvisible"
        } else if (visibility == View.GONE) {
            "viewGone"
        } else {
            "viewNotVisible"
        }
    }
    if (alpha == 0.0f) {
        return "viewAlphaZero"
    }
    // Null means the view is attached, VISIBLE and has non-zero alpha; the view's parents and its
    // size are not checked.
    return null
}

/**
 * 检查传入值是否为负数
 */
@IntRange(from = 0)
fun Int.requireNonNegative(): Int {
    // Zero passes. The exception carries no message.
    if (this < 0) throw IllegalArgumentException()
    return this
}

fun formatSpannedString(context: Context, resId: Int, arg: String): CharSequence {
    // The untouched template is kept so the position of %s can be found before the argument
    // replaces it.
    val originText: String = context.getString(resId)
    // An empty arg returns the raw template, placeholder included, with no formatting applied.
    if (AdDataUtil.isEmpty(arg)) {
        return SpannableString(context.getString(resId))
    }
    val spannableString: SpannableString = SpannableString(context.getString(resId, arg))
    // The span starts where %s sat in the template and runs for the argument's length. For
    // example, with "Free %s now" and "2GB", characters 5 to 8 get the white_50 colour. A template
    // whose placeholder is not the literal %s gets no span.
    val index: Int = originText.indexOf("%s")
    if (index > -1) {
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_50)),
            index,
            index + arg.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString

}

fun Context.isUserUnlocked(): Boolean {
    // Devices older than N have no locked-user state, so they always report unlocked.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        (this.getSystemService(UserManager::class.java) as UserManager).isUserUnlocked
    } else true
}

fun getRequiredPermissions(context: Context?): ArrayList<String> {
    val permissions = ArrayList<String>()
    // A null context falls back to the application instance.
    val finalContext = context ?: BaseApp.getInstance()

    //使用情况访问权限
    if (!PermissionsHelper.hasUsageStatsPermission(finalContext) || !PermissionsHelper.isUsageAccessEnabled(finalContext)) {
        // The permission is listed when either check fails; the list is empty only when both pass.
        permissions.add(Manifest.permission.PACKAGE_USAGE_STATS)
    }
    return permissions
}

fun reduceDefaultTrash(path: String?) {
    // Null or empty paths leave the stored total unchanged.
    if (path == null || path.isEmpty()) {
        return
    }
    val sizeTrash = PreferenceHelper.getInstance()
        .getLong("sp_key_default_trash", 0L)
    var size = -1L
    var fromUrl = false
    //网络地址取远端文件大小，否则取本地文件大小
    if (path.matches(Regex("[a-zA-z]+://[^\\s]*"))) {
        try {
            val connection =
                FirebasePerfUrlConnection.instrument(URL(path).openConnection()) as HttpURLConnection
            // Asking for identity encoding keeps the server from compressing the response, so
            // contentLength reflects the real file size.
            connection.setRequestProperty("Accept-Encoding", "identity")
            connection.connect()
            if (connection.responseCode == 200) {
                // contentLength is an Int and reports -1 when the server sends no length.
                size = connection.contentLength.toLong()
            }
            // Set after any successful connect, even a non-200 one, so a URL path never falls back
            // to a local file lookup. Only an IOException or a non-HTTP connection leaves it false
            // and lets the path be tried as a file.
            fromUrl = true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }
    if (!fromUrl) {
        val file = FileUtils.getFileByPath(path)
        // Directories and missing files are not measured, so size keeps its starting value.
        if (file != null && file.exists() && file.isFile) {
            size = file.length()
        }
    }
    // The stored total is reduced by the measured size, for example from 5,000,000 to 3,800,000
    // after removing a 1,200,000-byte file.
    PreferenceHelper.getInstance().putLong("sp_key_default_trash", sizeTrash - size)
}

fun updateDefaultTrashFromDisk() {
    // Reads the same key that reduceDefaultTrash updates.
    val sizeTrash = PreferenceHelper.getInstance()
        .getLong("sp_key_default_trash", 0)
    val span = CleanUnitUtil.getStorageStats()
    // The stored value is only ever raised here: a storage count of 900 replaces a stored 700,
    // while a count of 600 leaves it alone.
    if (span.count > sizeTrash) {
        PreferenceHelper.getInstance().putLong("sp_key_default_trash", span.count)
    }
}

fun getFileTypeCode(file: File): Int {
    return try {
        // Detector results 8, 9 and 10 map to 1, 2 and 4, the codes shareFile treats as image,
        // video and audio; every other result, and any failure, gives 3.
        when (FileTypeDetector.getFileType(file.absolutePath)) {
            8 -> 1
            9 -> 2
            10 -> 4
            else -> 3
        }
    } catch (e: Exception) {
        e.printStackTrace()
        3
    }
}

fun shareFile(context: Context, path: String?, type: Int) {
    // Empty paths and missing files return without starting any activity.
    if (path.isNullOrEmpty()) {
        return
    }
    val file = File(path)
    if (!file.exists()) {
        return
    }
    var fileUri: Uri? = null
    fileUri = if (Build.VERSION.SDK_INT >= 24) {
        FileProvider.getUriForFile(
            context,
            "com.cylerix.android.keepbooster.fileprovider",
            file
        )
    } else {
        Uri.fromFile(file)
    }
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, fileUri)
    // Type 3, and any code other than 1, 2 or 4, sets no MIME type on the intent.
    if (1 == type) {
        share.type = "image/*"
    } else if (4 == type) {
        share.type = "audio/*"
    } else if (2 == type) {
        share.type = "video/*"
    }
    // Starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, and nothing here
    // catches it.
    context.startActivity(Intent.createChooser(share, "Share"))
}

fun shareMedia(context: Context, files: List<Media>) {
    if (files.isEmpty()) {
        return
    }

    val share = Intent(Intent.ACTION_SEND_MULTIPLE)
    // The MIME type is taken from the first item only. These codes differ from shareFile's: here 3
    // is audio and 4 is any type, while shareFile uses 4 for audio.
    when (files[0].mimeType) {
        1 -> share.type = "image/*"
        2 -> share.type = "video/*"
        3 -> share.type = "audio/*"
        4 -> share.type = "*/*"
    }

    try {
        // Returns early when no installed activity can handle the intent. If the query itself
        // throws, the error is only logged and sharing carries on.
        val activities = context.packageManager.queryIntentActivities(share, 0)
        if (activities.isEmpty()) {
            return
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val uris = arrayListOf<Uri>()
    // Items with an empty path, missing files and FileProvider failures are skipped one by one, so
    // the shared list can be shorter than the input.
    for (file in files) {
        if (TextUtils.isEmpty(file.path)) {
            continue
        }
        val mediaFile = File(file.path)
        if (!mediaFile.exists()) {
            continue
        }

        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uris.add(
                    FileProvider.getUriForFile(
                        context,
                        "com.cylerix.android.keepbooster.fileprovider",
                        mediaFile
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            uris.add(Uri.fromFile(mediaFile))
        }
    }

    // No chooser opens if every item was skipped.
    if (uris.isEmpty()) {
        return
    }

    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    try {
        context.startActivity(Intent.createChooser(share, "Share"))
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun startsWithPrefix(appName: String?, prefix: String?): Boolean {
    // A null or empty name returns false before the prefix is touched; a null prefix with a
    // non-empty name throws NullPointerException.
    if (AdDataUtil.isEmpty(appName)) {
        return false
    }
    return appName!!.startsWith(prefix!!)
}

fun distinctByPackage(list: List<LocalApp>): List<LocalApp> {
    val map = HashMap<String, LocalApp>()
    list.forEach {
        // The first app seen for each package name is kept and later duplicates are dropped.
        if (!map.containsKey(it.packageName)) {
            map[it.packageName] = it
        }
    }
    val result = ArrayList<LocalApp>()
    // The result follows HashMap iteration order, not the order of the input list.
    map.entries.forEach {
        result.add(it.value)
    }
    return result
}

fun <T> requireNotNullWithMessage(value: T?, message: Any): T {
    // message.toString() runs only when the value is null.
    if (value == null) {
        throw NullPointerException(message.toString())
    } else {
        return value
    }
}

fun setTintListCompat(view: ImageView, tintList: ColorStateList?) {
    val apiVersion: Int = Build.VERSION.SDK_INT
    // The tint is set on every API level; only API 21 needs the extra work below.
    view.imageTintList = tintList
    // API 21 上需重新设置 drawable 才能使着色生效
    if (apiVersion == Build.VERSION_CODES.LOLLIPOP) {
        val imageDrawable: Drawable? = view.getDrawable()
        if (imageDrawable != null && view.imageTintList != null) {
            // The drawable is given the view's current state before it is set again, so a stateful
            // tint picks the right colour.
            if (imageDrawable.isStateful()) {
                imageDrawable.setState(view.drawableState)
            }
            view.setImageDrawable(imageDrawable)
        }
    }
}

fun readCpuTemperature(): Float {
    var process: Process? = null
    var reader: BufferedReader? = null
    return try {
        // The relative path is resolved against the process's working directory.
        process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp")
        // Waiting for the process to exit first means the output is read only after cat has
        // finished.
        process.waitFor()
        reader = BufferedReader(InputStreamReader(process.inputStream))
        val line: String? = reader.readLine()

        // When there is no output, line is null and the line!! after this throws; the catch then
        // returns 0f.
        if (line == null) {
            reader.close()
        }
        var temp = line!!.toFloat()
        //缩小到 100 以内
        while (temp > 100) {
            temp /= 10
        }
        //保留一位小数
        val floatValue = BigDecimal((temp).toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
        // The value is saved only when the application instance exists; it is returned either way.
        if (BoosterApplication.getInstance() != null) {
            //记录CPU温度
            PreferenceHelper.getInstance()
                .putFloat("current_cpu_temp", floatValue)
        }
        process.destroy()
        floatValue
    } catch (ex: Throwable) {
        // Any failure, including a non-numeric line, destroys the process and reports 0f.
        process?.destroy()
        0f
    } finally {
        try {
            reader?.close()
        } catch (e: IOException) {
        }
    }
}

fun formatFileSize(sizeBytes: Long): String {
    val wrongSize = "0B"
    // Zero and negative sizes both come out as "0B".
    if (sizeBytes == 0L) {
        return wrongSize
    }
    // An English-locale format always uses a dot for the decimal point. With the pattern ###.0,
    // 1024 becomes 1.0KB and 1536 becomes 1.5KB.
    val df = DecimalFormat("###.0", DecimalFormatSymbols(Locale.ENGLISH))
    val fileSizeString: String
    // The thresholds are checked from largest to smallest, so 1,610,612,736 bytes gives 1.5GB and
    // not a larger number of MB.
    fileSizeString = if (sizeBytes >= 1024 * 1024 * 1024.toLong()) {
        df.format(sizeBytes.toDouble() / (1024 * 1024 * 1024)) + "GB"
    } else if (sizeBytes >= 1024 * 1024) {
        df.format(sizeBytes.toDouble() / (1024 * 1024)) + "MB"
    } else if (sizeBytes >= 1024) {
        df.format(sizeBytes.toDouble() / 1024) + "KB"
    } else if (sizeBytes < 1024) {
        if (sizeBytes <= 0) {
            return wrongSize
        }
        // Sizes under 1024 are printed as whole bytes, for example 512B.
        sizeBytes.toInt().toString() + "B"
    } else {
        return wrongSize
    }

    return fileSizeString
}

fun formatStorageSize(size: Long): String {
    // The unit's label is appended after the number exactly as CleanUnitUtil returns it.
    val cleanUnit = CleanUnitUtil.getStorageSize(size)
    return formatStorageNumber(cleanUnit) + cleanUnit.label
}

/**
 * 格式化字节单位，空间清理用
 */
fun formatStorageNumber(cleanUnit: CleanUnit?): String {
    // A null unit gives an empty string, not "0".
    if (cleanUnit == null) {
        return ""
    }
    val simpleDecimalFormat = getStorageFormat(cleanUnit)
    return simpleDecimalFormat.format(cleanUnit.value)
}


fun getStorageFormat(cleanUnit: CleanUnit?): DecimalFormat {
    if (cleanUnit == null) {
        return DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
    }
    // Both the long and short labels are accepted. GB and MB get two decimals, KB one, and any
    // other label none: 1.456 GB becomes "1.46".
    return if (cleanUnit.label == "GB" || cleanUnit.label == "G") {
        DecimalFormat("0.00", DecimalFormatSymbols(Locale.ENGLISH))
    } else if (cleanUnit.label == "MB" || cleanUnit.label == "M") {
        DecimalFormat("0.00", DecimalFormatSymbols(Locale.ENGLISH))
    } else if (cleanUnit.label == "KB" || cleanUnit.label == "K") {
        DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
    } else {
        DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
    }
}

fun formatStorageValue(cleanUnit: CleanUnit): String {
    // Unlike getStorageFormat, GB and MB get only one decimal here, so 1.456 GB becomes "1.5".
    // Bytes and unknown labels stay whole numbers.
    if (cleanUnit.label == "GB" || cleanUnit.label == "G") {
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
        return decimalFormat.format(cleanUnit.value)
    }
    return if (cleanUnit.label == "MB" || cleanUnit.label == "M") {
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
        decimalFormat.format(cleanUnit.value)
    } else if (cleanUnit.label == "KB" || cleanUnit.label == "K") {
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
        decimalFormat.format(cleanUnit.value)
    } else {
        val decimalFormat = DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
        decimalFormat.format(cleanUnit.value)
    }
}


/**
 * 获取本地安装的应用集合
 */
fun getInstalledAppInfos(context: Context?): ArrayList<AppInfoDataIntent> {
    // A null context falls back to the application instance.
    val appContext: Context = context ?: BaseApp.getInstance()
    val packageInfos = ArrayList<PackageInfo>()
    try {
        val packageList: List<PackageInfo> =
            appContext.packageManager.getInstalledPackages(0)
        packageList.forEach {
            // The app's own packages, as listed by AppBlacklist, and system apps are left out.
            if (!AppBlacklist.getOwnPackages().contains(it.packageName) && !isSystemApp(appContext, it.packageName)) {
                packageInfos.add(it)
            }
        }
    } catch (e: Exception) {
        // A failing package query is only logged, so the result may be empty.
        e.printStackTrace()
    }
    //随机排序
    val shuffledInfos = packageInfos.shuffled()

    val temp = ArrayList<AppInfoDataIntent>()
    val packageManager = appContext.packageManager
    // 数组最终大小
    var size = shuffledInfos.size
    // 最多取 20 个，少于 5 个时全部保留
    if (size > 20) size = 20

    // Both branches keep the whole list when there are 20 or fewer apps. For example, 37 eligible
    // apps give 20 picked at random, and 3 give all 3.
    val envPackageInfos =
        if (size >= 5) shuffledInfos.subList(0, size) else shuffledInfos

    envPackageInfos.forEach {
        val info = AppInfoDataIntent()
        // The label is loaded for each kept package, so the list holds at most 20 names.
        info.appName = it.applicationInfo!!.loadLabel(packageManager).toString()
        info.packageName = it.packageName
        temp.add(info)
    }
    return temp
}

fun getFeatureName(type: Int?): String {
    // Null and any code other than 1, 2 or 3 give "Base".
    return when (type) {
        1 -> "JunkFile"
        2 -> "PhoneBoost"
        3 -> "Safety"
        else -> "Base"
    }
}

fun getViewResourceName(view: View): String {
    return try {
        // Views with no id or a generated id have no entry name and report UNKNOWN.
        view.context.resources.getResourceEntryName(view.id)
    } catch (e: Exception) {
        "UNKNOWN"
    }
}

fun MotionLayout.getLayoutResourceName(id: Int): String {
    // Unlike getResourceNameOrUnknown, any id other than UNSET is looked up without a catch, so an
    // id with no resource entry throws.
    return if (id == ConstraintLayout.LayoutParams.UNSET) "UNDEFINED" else this.context.resources.getResourceEntryName(
        id
    )
}

fun getResourceNameOrUnknown(context: Context, id: Int): String {
    return try {
        // An id of -1 gives "UNKNOWN", and an id that cannot be found gives "?" followed by the
        // id, for example "?2131230900".
        if (id != -1) context.resources.getResourceEntryName(id) else "UNKNOWN"

    } catch (e: Exception) {
        "?$id"
    }
}

fun getUsedMemoryText(context: Context?): String {
    // Used memory is total minus available. For example, 7.8 GB total and 3.1 GB available gives
    // "4.7GB".
    return DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
        .format(DeviceUtils.getTotalMemoryGb() - DeviceUtils.getAvailMemGb(context)) + "GB"
}

fun getMemoryUsageRatio(context: Context): Float {
    try {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        val totalMem = info.totalMem
        val availMem = info.availMem
        if (totalMem != 0L) {
            // For example, 8 GB total with 2 GB available gives 0.75. A zero total, or any
            // failure, returns 0.0.
            return 1.0f - availMem * 1.0f / totalMem
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return 0.0f
}

/**
 * 格式化单位
 */
fun formatSizeWithUnit(size: Double, unitText: String): String {
    // Sizes of zero or less always use a whole-number pattern.
    val formater: DecimalFormat = if (size <= 0) {
        DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
    } else if (unitText == "GB") {
        DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
    } else {
        DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
    }
    // Only the exact unit "MB" gets the M suffix; every other unit, including "KB", gets G. For
    // example, (512.0, "MB") gives "512M" and (3.46, "GB") gives "3.5G".
    return formater.format(size) + if (unitText == "MB") "M" else "G"
}

/**
 * 格式化数字
 */
fun formatNumber(size: Double): String {
    return try {
        // Values of zero or less show no decimals; positive values always show one, so 0.04
        // becomes "0.0".
        if (size <= 0) {
            val simpleDecimalFormat = DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
            simpleDecimalFormat.format(size)
        } else {
            val simpleDecimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
            simpleDecimalFormat.format(size)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // If formatting throws, it falls back to Kotlin's own Double text, such as "2.5".
        size.toString()
    }

}


/**
 * 格式化数字单位
 */
fun formatNumberWithUnit(value: Double, unit: String): String {
    // Same choice of pattern as formatSizeWithUnit, but no unit suffix is added.
    val simpleDecimalFormat: DecimalFormat =
        if (value <= 0) {
            DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
        } else if (unit == "GB") {
            DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
        } else {
            DecimalFormat("0", DecimalFormatSymbols(Locale.ENGLISH))
        }
    return simpleDecimalFormat.format(value)
}

/**
 * 取出视频时长
 * @param videoPath 视频路径
 * @return 秒
 */
fun getVideoDurationSeconds(videoPath: String): Int {
    var milliSecond = 0
    var media: MediaMetadataRetriever? = null

    try {
        media = MediaMetadataRetriever()
        media.setDataSource(videoPath)// videoPath 本地视频的路径
        // 毫秒值换算为秒
        milliSecond = Integer.parseInt(
            media.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )
        ) / 1000

        // The width and height are fetched, but their values are not used.
        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

    } catch (ex: Exception) {
        // A missing file or missing duration metadata, which makes parseInt fail, leaves the
        // result at 0.
        ex.printStackTrace()
    } finally {
        try {
            // The retriever is released in every case; errors during release are ignored.
            media?.release()
        } catch (e: Exception) {
        }
    }

    return milliSecond
}

fun getCallerLocationWithMethod(): String {
    // Index 0 is this function's own frame and index 1 is its caller, so this must be called
    // directly from the code whose location is wanted.
    val element = Throwable().stackTrace[1]
    // Produces text such as ".(MainActivity.kt:42) onCreate()".
    return ".(${element.fileName}:${element.lineNumber}) ${element.methodName}()"
}

fun getCallerLocation(): String {
    val element = Throwable().stackTrace[1]
    return ".(${element.fileName}:${element.lineNumber})"
}

fun checkAndReleaseDialogs(vararg dialogs: BaseDialogFragment?) {
    "检查并释放对话框: $dialogs"
    // Null entries are skipped, and only dialogs that are currently visible are dismissed.
    dialogs.forEach {
        if (it != null) {
            try {
                if (it.isVisible) {
                    // This dismiss call does not throw when the host's state has already been
                    // saved; any other error is swallowed so the remaining dialogs are still
                    // processed.
                    it.dismissAllowingStateLoss()
                }
            } catch (ex: Throwable) {

            }
        }
    }
}

fun BaseActivity.onDialogDismissAllowingStateLoss(vararg dialogs: BaseDialogFragment?) {
    // Spreading the vararg passes each dialog on as a separate argument.
    checkAndReleaseDialogs(*dialogs)
}

fun Disposable.dispose2() {
    try {
        // Checking isDisposed first makes repeated calls do nothing, and any exception from
        // dispose is swallowed.
        if (isDisposed) {
            return
        }
        dispose()
    } catch (e: Throwable) {
    }
}

fun sendAlarmBroadcast(context: Context?, action: String) {
    try {
        // The intent names AlarmReceiver explicitly, so it goes to that receiver in this app and
        // the action only tells the receiver what to do.
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = action
        // A null context sends nothing.
        if (context != null) {
            context.sendBroadcast(intent)
        }
    } catch (e: Throwable) {
    }
}

fun canWriteSettings(context: Context?): Boolean {
    val finalContext = context ?: BaseApp.getInstance()
    var canWrite = false
    if (Build.VERSION.SDK_INT >= 23) {
        // From API 23 this is a special access that the user grants in settings, so
        // Settings.System.canWrite is asked instead of the normal permission check; an exception
        // leaves the result false.
        try {
            canWrite = Settings.System.canWrite(finalContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else if (ContextCompat.checkSelfPermission(finalContext, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
        canWrite = true
    }
    return canWrite
}

//安全检测结果不属于风险类型
fun isNormalSecurity(security: Security?): Boolean {
    // Null counts as normal, and so does every type outside the set -1, 5, 6, 7, 8, 9, 10 and 13.
    // For example, type 3 gives true and type 7 gives false.
    return security == null || (-1 != security.type && 5 != security.type
            && 6 != security.type && 7 != security.type
            && 10 != security.type && 13 != security.type
            && 8 != security.type && 9 != security.type)
}

fun hasSamePagingOptions(first: Bundle?, second: Bundle?): Boolean {
    // Identity covers the case where both are null.
    if (first === second) {
        return true
    }
    if (first == null) {
        // A missing bundle counts the same as one holding neither key, since absent keys read as
        // -1.
        return second!!.getInt("android.media.browse.extra.PAGE", -1) == -1
                && second.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
    }
    if (second == null) {
        return first.getInt("android.media.browse.extra.PAGE", -1) == -1
                && first.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
    }
    // Two bundles match when both their PAGE and PAGE_SIZE values are equal, with missing keys
    // read as -1. For example, PAGE 2 with no size matches PAGE 2 with no size, but not PAGE 2
    // with size 20.
    return first.getInt("android.media.browse.extra.PAGE", -1) ==
            second.getInt("android.media.browse.extra.PAGE", -1)
            && first.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
            second.getInt("android.media.browse.extra.PAGE_SIZE", -1)
}

/**
 * 检查权限及对应的 AppOps 状态：0 已授权，-1 未授权，-2 AppOps 拒绝
 */
fun checkPermissionWithAppOps(context: Context, permission: String): Int {
    val pid = android.os.Process.myPid()
    val uid = android.os.Process.myUid()
    var packageName: String? = context.packageName
    // The runtime permission is checked first; a denial returns -1 before app-ops are looked at.
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return -1
    }
    val sdkInt = Build.VERSION.SDK_INT
    // Below API 23 there is no op lookup, so a granted permission returns 0 right away.
    // Permissions that have no matching op also return 0.
    val op: String? = if (sdkInt >= 23) AppOpsManager.permissionToOp(permission) else null
    if (op != null) {
        if (packageName == null) {
            // When the context has no package name, the first package sharing this uid is used;
            // none at all returns -1.
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.isEmpty()) {
                return -1
            }
            packageName = packages[0]
        }
        // The op is noted for the package without throwing, and any mode other than MODE_ALLOWED,
        // such as ignored or errored, returns -2.
        val mode = if (sdkInt >= 23) {
            (context.getSystemService(AppOpsManager::class.java) as AppOpsManager).noteProxyOpNoThrow(op, packageName!!)
        } else 1
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return -2
        }
    }
    return 0
}

fun showUpdateNotification(updateType: Int, persistent: Int, title: String?, redirectUrl: String?) {
    try {
        // Several conditions stop the notification before anything is built: notifications are
        // disabled, NotificationHelper refuses id 1000001, or the package stored under B_pkg is
        // installed.
        if (!PermissionsHelper.areNotificationsEnabled(BaseApp.getInstance().getContext())) {
            return
        }
        if (!NotificationHelper.canShowNotification(1000001)) {
            return
        }
        var notification: Notification? = null
        val blockedPackage: String? = PreferenceHelper.getInstance().getString("B_pkg", null)
        if (blockedPackage != null && AppInstallReceiver.isInstalled(blockedPackage)) {
            return
        }
        val context = BaseApp.getInstance().getContext()
        val notificationManager = NotificationManagerCompat.from(context)
        val intent = Intent(context, NotifySplashActivity::class.java)
        // These extras travel in the intent that opens NotifySplashActivity when the notification
        // is tapped.
        intent.putExtra("type", 29)
        intent.putExtra("extra_update_type", updateType)
        intent.putExtra("extra_notification_type", 7006)
        intent.action = "com.cylerix.android.keepbooster.action.UpdateNotificationClick"
        intent.setPackage(context.packageName)
        intent.putExtra("bundle_key_title", title)
        intent.putExtra("bundle_key_redirect_url", redirectUrl)
        // The request code equals the notification id. With FLAG_UPDATE_CURRENT, a later call
        // reuses the same PendingIntent and replaces its extras with the new title and URL.
        val pendingIntent = PendingIntent.getActivity(context, 1000001, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationHelper.createNotificationBuilder(context, null)
        builder.setContentTitle(title)
        builder.setSmallIcon(R.drawable.ic_widget_small)
        // A non-zero persistent value makes the notification ongoing and stops it from clearing on
        // tap; zero does the opposite.
        builder.setOngoing(persistent != 0)
        builder.setAutoCancel(persistent == 0)
        builder.setContentIntent(pendingIntent)
        builder.setNumber(1)
        builder.setBadgeIconType(1)
        builder.setSound(null)
        try {
            val built = builder.build()
            notification = built
            // Reusing id 1000001 replaces any earlier update notification instead of adding a
            // second one.
            notificationManager.notify(1000001, built)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        //部分机型需通过反射设置角标数量
        if (DeviceUtils.isXiaomiDevice()) {
            try {
                val extraNotification = notification!!.javaClass
                    .getDeclaredField("extraNotification").get(notification)
                extraNotification.javaClass
                    .getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
                    .invoke(extraNotification, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The event is logged even when build or notify failed, because those errors are caught
        // earlier.
        EventStatistics.onEvent("Push_Update_Show")
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun divide(dividend: Double, divisor: Double, scale: Int): Double {
    // A negative scale is rejected before any BigDecimal is built.
    if (scale < 0) {
        throw IllegalArgumentException("The scale must be a positive integer or zero")
    }
    // The String constructor keeps the decimal value as printed: 0.1 stays 0.1 rather than its
    // binary expansion. ROUND_FLOOR rounds toward negative infinity, so divide(10.0, 3.0, 2)
    // gives 3.33 and divide(-10.0, 3.0, 2) gives -3.34. A zero divisor throws ArithmeticException,
    // and NaN or infinity throws NumberFormatException.
    return BigDecimal(dividend.toString()).divide(BigDecimal(divisor.toString()), scale, BigDecimal.ROUND_FLOOR).toDouble()
}

fun createBillingLog(reason: Int, operationType: Int, result: com.android.billingclient.api.BillingResult): zzfb {
    val logBuilder = zzfb.n()
    val resultBuilder = zzfj.n()
    resultBuilder.g(result.getResponseCode())
    resultBuilder.f(result.getDebugMessage())
    resultBuilder.h(reason)
    logBuilder.f(resultBuilder)
    logBuilder.g(operationType)
    return logBuilder.c() as zzfb
}

fun Cursor.getColumnIndexSafe(columnName: String): Int {
    // Falls back to the backtick-quoted name, which can be how a column is labelled in a cursor's
    // result; if that is also absent, getColumnIndexOrThrow throws IllegalArgumentException.
    var index = this.getColumnIndex(columnName)
    if (index < 0) {
        index = this.getColumnIndexOrThrow("`$columnName`")
    }
    return index
}

/**
 * For example, clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10) gives 0.
 */
fun clampInt(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    } else {
        return if (value > max) max else value
    }
}

fun clampFloat(value: Float, min: Float, max: Float): Float {
    // NaN fails both comparisons and is returned unchanged.
    if (value < min) {
        return min
    } else {
        return if (value > max) max else value
    }
}

fun logOmidError(message: String, ex: Exception) {
    // Logs at error level under the OMIDLIB tag, with the stack trace of ex.
    Log.e("OMIDLIB", message, ex)
}

fun Int.getJsonTokenName(): String {
    // There is no case for 19, so 19, like any value outside 1 to 23, gives "Unknown".
    when (this) {
        1 -> {
            return "error"
        }
        2 -> {
            return "int"
        }
        3 -> {
            return "float"
        }
        4 -> {
            return "string"
        }
        5 -> {
            return "iso8601"
        }
        6 -> {
            return "true"
        }
        7 -> {
            return "false"
        }
        8 -> {
            return "null"
        }
        9 -> {
            return "new"
        }
        10 -> {
            return "("
        }
        11 -> {
            return ")"
        }
        12 -> {
            return "{"
        }
        13 -> {
            return "}"
        }
        14 -> {
            return "["
        }
        15 -> {
            return "]"
        }
        16 -> {
            return ","
        }
        17 -> {
            return ":"
        }
        18 -> {
            return "ident"
        }
        20 -> {
            return "EOF"
        }
        21 -> {
            return "Set"
        }
        22 -> {
            return "TreeSet"
        }
        23 -> {
            return "undefined"
        }
        else -> {
            return "Unknown"
        }
    }
}


/**
 * Returns the parent Activity / Intent for an activity from metadata in the AndroidManifest.
 * An activity may declare its parent by adding a <meta-data> element. For example:
 *
 * <pre class="prettyprint">
 * <activity android:name=".MyActivity"
 * android:label="@string/title_my_activity">
 * <meta-data android:name="android.support.PARENT_ACTIVITY"
 * android:value="com.example.myapp.MyParentActivity" />
 * </activity></pre>
 *
 * @param sourceActivity the activity whose parent activity to return
 * @return the parent activity or null if no parent activity was set
 */
fun getParentActivityIntent(sourceActivity: Activity): Intent? {
    // If Android correctly parsed and retained the parent metadata, we don't need
    // to hunt through the manifest ourselves. The framework can handle it.
    val parentActivity = sourceActivity.parentActivityIntent
    // The framework's own parent from the manifest attribute is used when present; the metadata
    // fallback runs only when it is null.
    if (parentActivity != null) {
        return parentActivity
    }
    val cmp = sourceActivity.componentName
    val parentName: String? = try {
        // The source activity must be in the manifest; a NameNotFoundException for it becomes an
        // IllegalArgumentException.
        getParentActivityName(sourceActivity, cmp)
    } catch (e: PackageManager.NameNotFoundException) {
        throw IllegalArgumentException(e)
    }
    if (parentName == null) {
        return null
    }
    // The parent is resolved against the source activity's package.
    val target = ComponentName(sourceActivity, parentName)
    return try {
        // A parent with no parent of its own gets a main/launcher intent, so it can open as the
        // root of a task; otherwise a plain component intent is returned.
        val parentInParent = getParentActivityName(sourceActivity, target)
            ?: return Intent.makeMainActivity(target)
        Intent().setComponent(target)
    } catch (e: PackageManager.NameNotFoundException) {
        // A parent name that is not in the manifest is logged and gives null instead of throwing.
        Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName +
                    "' in manifest")
        null
    }
}


@Throws(PackageManager.NameNotFoundException::class)
fun getParentIntent(context: Context, activityName: ComponentName): Intent? {
    // Unlike getParentActivityIntent, this does not check the framework's parentActivityIntent
    // first, and it lets NameNotFoundException propagate.
    val parentActivityName = getParentActivityName(context, activityName)
    if (parentActivityName == null) {
        return null
    }
    // The parent component is built in the package of the given activity, not in the context's
    // package.
    val parentComponent = ComponentName(activityName.packageName, parentActivityName)
    return if (getParentActivityName(context, parentComponent) == null) {
        // The same root rule as getParentActivityIntent: a parent with no parent of its own gets a
        // main/launcher intent.
        Intent.makeMainActivity(parentComponent)
    } else Intent().setComponent(parentComponent)
}

@Throws(PackageManager.NameNotFoundException::class)
fun getParentActivityName(context: Context, activityName: ComponentName): String? {
    // 查询标志均包含 GET_META_DATA 与 MATCH_DISABLED_COMPONENTS
    val flags: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        flags = 269222528
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        flags = 787072
    } else {
        flags = 640
    }

    // The flag set depends on API level only; a component not in the package throws
    // NameNotFoundException.
    val activityInfo = context.packageManager.getActivityInfo(activityName, flags)
    // The manifest attribute takes priority over the support-library metadata key.
    val parentActivity = activityInfo.parentActivityName
    if (parentActivity != null) {
        return parentActivity
    }
    // Metadata
    val metaData = activityInfo.metaData ?: return null
    val parentActivityName = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null

    // A leading dot is resolved against the context's package: ".SettingsActivity" becomes the
    // package name followed by ".SettingsActivity".
    return if (parentActivityName.get(0) == '.') {
        context.packageName + parentActivityName
    } else {
        parentActivityName
    }
}

fun Activity.getDisplayWidth(): Int {
    return try {
        // Takes the width of the default display for this activity's window manager; if that
        // fails, it falls back to the system display metrics.
        val display = this.windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        point.x
    } catch (e: Exception) {
        Resources.getSystem().displayMetrics.widthPixels
    }
}

fun Int.dpToPx(): Int {
    // Uses the system resources' density rather than an activity's. The result is truncated: 3 dp
    // at density 2.625 gives 7.875, which becomes 7.
    val density = Resources.getSystem().displayMetrics.density
    return (this * density).toInt()
}

/**
 * Shortcut for the coroutine scope tied to this owner's lifecycle.
 */
inline fun LifecycleOwner.lifecycleCoroutineScope(): LifecycleCoroutineScope = this.lifecycle.coroutineScope

fun viewParentNestedPreScroll(
    parent: ViewParent, target: View, dx: Int, dy: Int,
    consumed: IntArray, type: Int
) {
    // Parents that know scroll types get the type. Older parents only take touch scrolls, so other
    // types are dropped for them.
    if (parent is NestedScrollingParent2) {
        parent.onNestedPreScroll(target, dx, dy, consumed, type)
    } else if (type == ViewCompat.TYPE_TOUCH) {
        try {
            // A parent built against an older ViewParent may not have this method; the
            // AbstractMethodError is logged, and consumed is left as it was.
            parent.onNestedPreScroll(target, dx, dy, consumed)
        } catch (e: AbstractMethodError) {
            Log.e(
                "ViewParentCompat",
                "ViewParent " + parent + " does not implement interface " +
                        "method onNestedPreScroll", e
            )
        }
    }
}

fun viewParentNestedPreFling(parent: ViewParent, target: View, velocityX: Float, velocityY: Float): Boolean {
    try {
        // Returns false when the parent lacks the method, so the fling is treated as not consumed.
        return parent.onNestedPreFling(target, velocityX, velocityY)
    } catch (e: AbstractMethodError) {
        Log.e(
            "ViewParentCompat", "ViewParent " + parent + " does not implement interface " +
                    "method onNestedPreFling", e
        )
    }
    return false
}

fun viewParentNestedFling(
    parent: ViewParent, target: View, velocityX: Float, velocityY: Float,
    consumed: Boolean
): Boolean {
    try {
        // Same fallback as the pre-fling call: a missing method is logged and reported as not
        // consumed.
        return parent.onNestedFling(target, velocityX, velocityY, consumed)
    } catch (e: AbstractMethodError) {
        Log.e(
            "ViewParentCompat", "ViewParent " + parent + " does not implement interface " +
                    "method onNestedFling", e
        )
    }
    return false
}


fun viewParentNestedScroll(
    parent: ViewParent, target: View, dxConsumed: Int, dyConsumed: Int,
    dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
    consumed: IntArray
) {
    // Only a NestedScrollingParent3 reports how much of the unconsumed distance it used, through
    // consumed.
    if (parent is NestedScrollingParent3) {
        parent.onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed,
            dyUnconsumed, type, consumed
        )
    } else {
        // Other parents cannot report this, so all of the unconsumed distance is counted as
        // consumed. For example, consumed [0, 0] with dyUnconsumed 30 becomes [0, 30].
        consumed[0] += dxUnconsumed
        consumed[1] += dyUnconsumed
        if (parent is NestedScrollingParent2) {
            parent.onNestedScroll(
                target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type
            )
        } else if (type == ViewCompat.TYPE_TOUCH) {
            // For parents that predate scroll types, only touch scrolls are passed on, and a
            // missing method is logged.
            try {
                parent.onNestedScroll(
                    target, dxConsumed, dyConsumed, dxUnconsumed,
                    dyUnconsumed
                )
            } catch (e: AbstractMethodError) {
                Log.e(
                    "ViewParentCompat", "ViewParent " + parent + " does not implement interface " +
                            "method onNestedScroll", e
                )
            }
        }
    }
}

fun appendObjectSimpleName(`object`: Any?, builder: StringBuilder) {
    if (`object` == null) {
        builder.append("null")
    } else {
        // Anonymous classes have an empty simple name, so the text after the last dot of the full
        // name is used; for example, a.b.Outer$1 becomes Outer$1.
        var className: String? =
            if (`object`.javaClass.simpleName.isNotEmpty()) `object`.javaClass.simpleName else {
                val fullName = `object`.javaClass.name
                val dot = fullName.lastIndexOf('.')
                if (dot > 0) fullName.substring(dot + 1) else fullName
            }
        builder.append(className)
        builder.append('{')
        // Appends the identity hash in hex after an opening brace; no closing brace is appended
        // here.
        builder.append(Integer.toHexString(System.identityHashCode(`object`)))
    }
}

fun checkArgument(condition: Boolean, errorMessage: Any){
    if (!condition) {
        // errorMessage.toString() is called only when the check fails.
        throw IllegalArgumentException(errorMessage.toString())
    }
}
