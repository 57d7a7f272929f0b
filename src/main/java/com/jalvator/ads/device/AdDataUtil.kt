/*
 * Collects static helpers for the ad layer: ROM detection from system properties, key/value
 * storage in MMKV (with Gson for objects), drawable tinting, bitmap scaling, unit conversion,
 * emptiness checks and platform-name lookup. All storage helpers use MMKV's default instance.
 * Paired writers and readers, such as setPredictEcpm with getPredictEcpm and saveLevel with
 * getLevel, must build identical key strings. Most storage calls swallow exceptions, so a failed
 * write is silent and a failed read returns the default. The ROM checks and the
 * AdPlatformManager-backed getters re-read their source on every access instead of caching.
 */
package com.jalvator.ads.device

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.LongSparseArray
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat

import com.facebook.appevents.AppEventsLogger
import com.inmobi.ads.AdMetaInfo
import com.jalvator.ads.ad.common.GsonProvider
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.admanager.waterfall.WaterfallLevel
import com.jalvator.ads.core.model.AdResponse
import com.jalvator.ads.init.AdPlatformManager
import com.jalvator.ads.init.AdPlatformRegistry
import com.jalvator.ads.init.ConfigManager
import com.jalvator.ads.init.RegisterReporter
import com.jalvator.ads.manager.AdManager
import com.jalvator.ads.api.RequestParamsHolder
import com.jalvator.ads.runtime.tracker.TrackerProvider
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.R
import com.pelrivik.android.base.common.FileSuffixes
import com.pelrivik.android.base.utils.SystemPropertyReader
import com.tencent.mmkv.MMKV

import androidx.collection.SimpleArrayMap

import g.b.a.strings.StringHelper

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.PrintStream
import java.lang.reflect.Array
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects
import java.util.Random

object AdDataUtil {
    /**
     * None of these six references is assigned in this object; they start as null and stay null
     * until some caller sets them, so readers must handle null.
     */
    @JvmField
    var adTracker: ConfigManager? = null
    @JvmField
    var adSettings: RegisterReporter? = null
    @JvmField
    var adHelper: RequestParamsHolder? = null
    @JvmField
    var adLoader: AdManager? = null
    @JvmField
    var adReporter: AdPlatformRegistry? = null
    @JvmField
    var adConfigManager: AdPlatformManager? = null

    /**
     * Each ROM check is true when its property is present and non-empty; a missing property reads
     * as null through systemProperty, which TextUtils.isEmpty treats as empty.
     */
    @JvmStatic
    fun isHuawei(): Boolean = !TextUtils.isEmpty(systemProperty("ro.build.version.emui"))
    @JvmStatic
    fun isMiui(): Boolean = !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"))
    @JvmStatic
    fun isOppo(): Boolean = !TextUtils.isEmpty(systemProperty("ro.build.version.opporom"))

    /**
     * ColorOS builds that report the newer oplus property instead of the opporom one.
     */
    @JvmStatic
    fun isColorOs(): Boolean = !TextUtils.isEmpty(systemProperty("ro.build.version.oplusrom"))
    /**
     * romName does not consult isColorOs, so a device that sets only the oplus property is not
     * reported as "OPPO" by romName.
     */
    @JvmStatic
    fun isVivo(): Boolean = !TextUtils.isEmpty(systemProperty("ro.vivo.os.version"))
    /**
     * Runs the whole romName detection chain on each call, because romName is a computed getter
     * with no cached value.
     */
    @JvmStatic
    fun isUnknownRom(): Boolean = "UNKNOWN" == romName

    /**
     * Reads the ROM name once before the per-ROM checks and logs it.
     */
    @JvmStatic
    fun init() {
        // Reading romName here runs every property lookup in the chain until one matches.
        AdLog.d("AdDataUtil", "rom: $romName")
    }

    @JvmStatic
    fun logEvent(eventName: String) {
        // A new AppEventsLogger is built on each call; any Throwable, including a failure of
        // BaseApp.getInstance(), is printed and dropped, so the event is lost without notice.
        try {
            val logger = AppEventsLogger.newLogger(
                BaseApp.getInstance().application
            )
            logger.logEvent(eventName)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Serializes the value to JSON and stores it; a null value removes the key.
     */
    @JvmStatic
    fun <T> putObject(key: String, value: T?) {
        // A null value removes the key instead of storing the JSON text "null", so a later
        // getCachedObject on that key finds no entry and returns null.
        try {
            val mmkv = MMKV.defaultMMKV()
            if (value == null) {
                mmkv.remove(key)
            } else {
                // Goes through putString, so the object is stored as a String entry that
                // getCachedObject reads back with getStringOrDefault.
                putString(key, GsonProvider.getGson().toJson(value))
            }
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun randomInt(min: Int, max: Int): Int {
        // Math.random() is in [0, 1), so the result lies in [min, max): for min 3 and max 7, 4 *
        // 0.999 truncates to 3, giving 6 at most and 3 at least. If min equals max, min is
        // returned.
        return (Math.random() * (max - min)).toInt() + min
    }

    /**
     * 清理指定类型缓存
     */
    @JvmStatic
    fun notifyState(type: Int) {
        // Fails with a NullPointerException before any cache is touched if the platform manager
        // instance is null.
        Objects.requireNonNull(AdPlatformManager.getInstance())
        // The same platform type is removed from each of the seven format caches in turn; an
        // exception in one stops the caches after it from being cleared.
        com.jalvator.ads.cache.interstitial.InterstitialAdCache.getInstance().removeByPlatform(type)
        com.jalvator.ads.cache.rewarded.RewardedAdCache.getInstance().removeByPlatform(type)
        com.jalvator.ads.cache.appopen.AppOpenAdCache.getInstance().removeByPlatform(type)
        com.jalvator.ads.cache.nativead.NativeAdCache.getInstance().removeByPlatform(type)
        com.jalvator.ads.cache.splash.SplashAdCache.getInstance().removeByPlatform(type)
        com.jalvator.ads.cache.mrec.MrecAdCache.getInstance().removeByPlatform(type)
        com.jalvator.ads.cache.banner.BannerAdCache.getInstance().removeByPlatform(type)
    }

    /**
     * 设置admob广告的单次请求价格
     */
    @JvmStatic
    fun setPredictEcpm(requestId: Long, prePrice: Double) {
        // getPredictEcpm reads with this exact key, so the prefix and the concatStrLong call must
        // stay in step between the two.
        val key = StringHelper.concatStrLong("key_admob_pre_", requestId)
        try {
            MMKV.defaultMMKV().encode(key, prePrice)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun saveLevel(
        instanceId: String?,
        showScene: Int?,
        spacing: Int?,
        level: WaterfallLevel?
    ) {
        // Null parts are written as "null" in the key. For example, instance "a", scene 2 and null
        // spacing give "key_could_smith_instance_id_a_2_null". getLevel must
        // build the exact same string.
        putObject("key_could_smith_instance_id_" + instanceId + "_" + showScene + "_" + spacing, level)
    }

    /**
     * 保存广告实例最高ecpm
     * @param instanceId 广告instanceId
     */
    @JvmStatic
    fun updateMaxEcpm(instanceId: String, ecpm: Double) {
        // The value is written unconditionally; no comparison with the value already stored
        // happens here.
        val keyMaxEcpmPre = StringHelper.concatTwo("key_max_ecpm_pre", instanceId)
        try {
            MMKV.defaultMMKV().encode(keyMaxEcpmPre, ecpm)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 缩放一张图片
     * @param bitmap    原图
     * @param newWidth  新宽度
     * @param newHeight 新高度
     * @return newBm
     */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        // A null or already recycled input returns null without touching anything else.
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        val oldHeight = bitmap.height
        val oldWidth = bitmap.width
        // Scale factors are new size over old size as floats, e.g. 200 to 100 wide gives 0.5.
        val scaleWidth = newWidth.toFloat() / oldWidth
        val scaleHeight = newHeight.toFloat() / oldHeight
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // An unchanged size returns the same Bitmap, which is then still owned by the caller and
        // not recycled.
        if (scaleWidth == 1f && scaleHeight == 1f) {
            return bitmap
        }
        val newBm = Bitmap.createBitmap(
            bitmap, 0, 0, oldWidth, oldHeight, matrix, false
        )
        // Once a scaled copy exists the source is recycled, so callers must not use the bitmap
        // they passed in after a resize.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        return newBm
    }

    @JvmStatic
    fun tintImageView(view: View?, @ColorRes tintColor: Int) {
        try {
            // Anything other than an ImageView, or an ImageView with no drawable, is left
            // unchanged.
            if (view == null || view !is ImageView) {
                return
            }
            val drawable = view.drawable ?: return
            val newDrawable: Drawable = tintDrawable(
                drawable.mutate(), view.getContext().getResources().getColor(tintColor), null
            )
            view.setImageDrawable(newDrawable)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getTintedDrawable(
        context: Context, @DrawableRes drawableRes: Int,
        @ColorRes tintColor: Int
    ): Drawable? {
        try {
            // Returns null both when the drawable resource resolves to nothing and when the color
            // or drawable id is not found.
            val drawable: Drawable = AppCompatResources.getDrawable(context, drawableRes) ?: return null
            return tintDrawable(
                drawable.mutate(), context.getResources().getColor(tintColor), null
            )
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun tintDrawable(
        drawable: Drawable, @ColorInt tintColor: Int,
        tintMode: PorterDuff.Mode?
    ): Drawable {
        var drawable = drawable
        // On API 23 only, a wrapper is looked up by reflection; if the class or method is missing
        // or the call fails, the unwrapped drawable is used as is.
        drawable = if (Build.VERSION.SDK_INT == 23) {
            var wrapped: Drawable? = null
            try {
                val c = Class.forName("android.support.v4.graphics.drawable.DrawableCompatLollipop")
                val m = c.getMethod("wrapForTinting", Drawable::class.java)
                wrapped = m.invoke(null, drawable) as Drawable?
            } catch (ignore: ClassNotFoundException) {
            } catch (ignore: NoSuchMethodException) {
            } catch (ignore: IllegalAccessException) {
            } catch (ignore: InvocationTargetException) {
            }
            wrapped ?: drawable
        } else {
            // All other API levels wrap through DrawableCompat.
            DrawableCompat.wrap(drawable)
        }
        // The tint color is applied directly to whichever drawable was chosen above.
        drawable.setTint(tintColor)
        return drawable
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            // A null closeable is skipped; an exception from close() is printed, not rethrown.
            closeable?.close()
        } catch (ex: Exception) {

            ex.printStackTrace()
        }
    }

    /**
     * 单精度计算dp to px
     * @param dp DP参数
     * @param context Context
     * @return px
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        var density = 1f
        try {
            // If reading the density fails, 1f is kept, so the dp value is used unchanged as
            // pixels.
            density = context.resources.displayMetrics.density
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5, which truncates to 28.
        return (density * dp + 0.5f).toInt()
    }

    /**
     * Computes exactly the same result as dpToPx.
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int {
        var density = 1f
        try {
            density = context.resources.displayMetrics.density
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return (density * dp + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPxFromSystem(dp: Float): Int {
        // Uses the system display metrics, not a Context, and truncates without rounding: density
        // 2.75 and 10 dp give 27, where dpToPx gives 28.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            getSystemDisplayMetrics()
        ).toInt()
    }

    @JvmStatic
    fun stackTraceToString(e: Throwable): String {
        val target = ByteArrayOutputStream()
        try {
            // The trace is written into an in-memory buffer and then turned into a String with the
            // platform default charset.
            e.printStackTrace(PrintStream(target))
        } finally {
            try {
                target.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
        return target.toString()
    }

    @JvmStatic
    fun parseLongOrZero(numberStr: String?): Long {
        var number: Long = 0
        try {
            // A null input throws at the !! and a non-numeric text such as "12a" fails to parse;
            // both are caught, so the result is 0.
            number = numberStr!!.toLong()
        } catch (e: Exception) {
        }
        return number
    }

    @JvmStatic
    fun toBidInfo(metaInfo: AdMetaInfo?, requestId: Int): AdResponse? {
        // A null metaInfo gives null; otherwise the bid is wrapped with the fixed values "USD", 1
        // and "" alongside the request id.
        return metaInfo?.let { AdResponse(it.bid, "USD", 1, "", requestId) }
    }

    /**
     * 获取admob广告的单次请求价格
     */
    @JvmStatic
    fun getPredictEcpm(requestId: Long): Double {
        // This must build the same key as setPredictEcpm. An absent entry or a read error
        // yields 0.0.
        val key = StringHelper.concatStrLong("key_admob_pre_", requestId)
        var value = 0.0
        try {
            // decodeDouble falls back to 0.0 when the key is absent.
            value = MMKV.defaultMMKV().decodeDouble(key, 0.0)
        } catch (ignored: Exception) {
        }
        return value
    }

    @JvmStatic
    fun getCurrentAgent(context: Context): String? {
        val tracker = TrackerProvider.getInstance().getTracker()
        // Yields an empty string when no tracker is present; otherwise whatever the tracker
        // reports, which may be null.
        return if (tracker != null) tracker.getStoredUserId(context) else ""
    }

    @JvmStatic
    fun <T> getCachedObject(key: String, type: Class<T>): T? {
        try {
            MMKV.defaultMMKV()
            // A missing key reads as "", which Gson parses to null; malformed JSON or a type
            // mismatch throws and is caught, so all of these cases return null.
            val json = getStringOrDefault(key, "")
            return GsonProvider.getGson().fromJson(json!!, type)
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun getLevel(
        instanceId: String?,
        showScene: Int?,
        spacing: Int?
    ): WaterfallLevel? {
        // The key format must stay identical to the one in saveLevel.
        return getCachedObject(
            "key_could_smith_instance_id_" + instanceId + "_" + showScene + "_" + spacing,
            WaterfallLevel::class.java
        )
    }

    @JvmStatic
    fun getSystemDisplayMetrics(): DisplayMetrics {
        // Resources.getSystem() needs no Context, so this works from anywhere, but it reflects
        // system metrics rather than those of a particular Context.
        return Resources.getSystem().displayMetrics
    }

    @JvmStatic
    fun md5(input: String?): String? {
        var digest: String? = ""
        if (input == null) {
            return null
        }
        digest = try {
            // The digest is rendered as lowercase hex, two characters per byte, so the result is
            // always 32 characters long.
            val instance = MessageDigest.getInstance("MD5")
            val hash = instance.digest(input.toByteArray(Charset.forName("UTF-8")))
            val sb = StringBuilder()
            for (i in hash.indices) {
                // Masking with 0xff turns a signed byte such as -1 into 255, and values below 16
                // get a leading "0" so that, e.g., 10 is rendered as "0a" and not "a".
                val value = hash[i].toInt() and 0xff
                if (value < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(value))
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the empty initial value is returned, while a null input returns null;
            // callers can tell the two cases apart.
            return digest
        }
        return digest
    }

    @JvmStatic
    @Throws(ActivityNotFoundException::class)
    fun buildOpenFileIntent(context: Context, file: File, suffix: String?): Intent {
        var typeStr = "*/*"
        // the first matching list decides the MIME type
        if (!TextUtils.isEmpty(suffix)) run detect@{
            // Entries of ARR_MUSIC_TYPE are pairs: index 0 holds the suffix and index 1 holds the
            // MIME type to use.
            for (type in FileSuffixes.ARR_MUSIC_TYPE) {
                if (suffix.equals(type[0], ignoreCase = true)) {
                    typeStr = type[1]
                    return@detect
                }
            }
            for (s in FileSuffixes.ARR_IMAGE) {
                if (s.equals(suffix, ignoreCase = true)) {
                    typeStr = "image/*"
                    return@detect
                }
            }
            for (s in FileSuffixes.ARR_VIDEO) {
                if (s.equals(suffix, ignoreCase = true)) {
                    typeStr = "video/*"
                    return@detect
                }
            }
            for (s in FileSuffixes.ARR_AUDIO) {
                if (s.equals(suffix, ignoreCase = true)) {
                    typeStr = "audio/*"
                    return@detect
                }
            }
            for (s in FileSuffixes.ARR_TEXT) {
                if (s.equals(suffix, ignoreCase = true)) {
                    typeStr = "text/plain"
                    return@detect
                }
            }
        }
        var isIntentAvilable = true
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The probe uses a bare file URI with the chosen type only to ask the package manager
            // whether any activity can handle it.
            val uri = Uri.fromParts("file", "", null)
            intent.setDataAndType(uri, typeStr)
            // Despite the name, this flag is true when no activity resolves. It also stays true if
            // the probe throws, and in either case the method throws ActivityNotFoundException.
            isIntentAvilable =
                context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isIntentAvilable) {
            throw ActivityNotFoundException()
        }
        val intent = Intent(Intent.ACTION_VIEW)
        //must have this flag
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val fileUri: Uri
        // From API 24 a content URI from FileProvider is used. Its authority is the package name
        // plus ".fileprovider", so it must match a provider declared with that authority, and the
        // file must lie under the provider's configured paths.
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(
                context, context.packageName.toString() + ".fileprovider",
                file
            )
            //must have this flag,it will grant permission of this uri to called activity
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Below API 24 a plain file URI is passed.
            fileUri = Uri.fromFile(file)
        }
        intent.setDataAndType(fileUri, typeStr)
        return intent
    }

    @JvmStatic
    @ColorRes
    fun randomColorRes(): Int {
        val random = Random()
        @ColorRes val defaultColor: Int
        // nextInt(5) returns 0 to 4, each of which picks one of the colors n1a to n1e.
        when (random.nextInt(5)) {
            0 -> defaultColor = R.color.n1a
            1 -> defaultColor = R.color.n1b
            2 -> defaultColor = R.color.n1c
            3 -> defaultColor = R.color.n1d
            4 -> defaultColor = R.color.n1e
            5 -> defaultColor = R.color.n1f
            else -> defaultColor = R.color.n1a
        }
        return defaultColor
    }

    @JvmStatic
    fun randomString(length: Int): String {
        // The alphabet has 62 characters, matching nextInt(62), which yields indices 0 to 61. A
        // length of zero or less gives an empty string.
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until length) {
            val number = random.nextInt(62)
            sb.append(chars[number])
        }
        return sb.toString()
    }

    @JvmStatic
    val romName: String
        get() {
            // Checks run in this fixed order and the first match wins, so a device that matches
            // several markers gets the earliest name in the chain.
            if (isMiui()) {
                return "MIUI"
            }
            if (isHuawei()) {
                return "EMUI"
            }
            if (isVivo()) {
                return "VIVO"
            }
            if (isOppo()) {
                return "OPPO"
            }
            val displayId = systemProperty("ro.build.display.id")
            // Flyme is detected from the build display id, compared case-insensitively.
            if (!TextUtils.isEmpty(displayId) && displayId!!.uppercase(Locale.getDefault()).contains("FLYME")) {
                return "FLYME"
            }
            if (!TextUtils.isEmpty(systemProperty("ro.smartisan.version"))) {
                return "SMARTISAN"
            }
            val manufacturer = Build.MANUFACTURER
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.uppercase(Locale.getDefault()).contains("QIKU")) {
                return "QIKU"
            }
            if (!TextUtils.isEmpty(systemProperty("ro.letv.eui"))) {
                return "LETV"
            }
            if (!TextUtils.isEmpty(systemProperty("ro.lenovo.lvp.version"))) {
                return "LENOVO"
            }
            val fingerprint = Build.FINGERPRINT
            // Either the manufacturer or the fingerprint containing NUBIA or ZTE maps to "ZTE".
            if (!TextUtils.isEmpty(manufacturer) && (manufacturer.uppercase(Locale.getDefault()).contains("NUBIA")
                        || manufacturer.uppercase(Locale.getDefault()).contains("ZTE"))
                || !TextUtils.isEmpty(fingerprint) && (fingerprint.uppercase(Locale.getDefault()).contains("NUBIA")
                        || fingerprint.uppercase(Locale.getDefault()).contains("ZTE"))
            ) {
                return "ZTE"
            }
            val model = Build.MODEL
            if (!TextUtils.isEmpty(model) && model.uppercase(Locale.getDefault()).contains("COOLPAD")
                || !TextUtils.isEmpty(fingerprint) && fingerprint.uppercase(Locale.getDefault()).contains("COOLPAD")
            ) {
                return "COOLPAD"
            }
            // Reached only when no marker matched; isUnknownRom compares against this exact
            // string.
            return "UNKNOWN"
        }

    @JvmStatic
    fun getScreenHeight(): Int {
        return getSystemDisplayMetrics().heightPixels
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return getSystemDisplayMetrics().widthPixels
    }

    @JvmStatic
    val isConfigEnabled: Boolean
        get() = AdPlatformManager.getInstance().isConfigured

    @JvmStatic
    fun getStringOrDefault(key: String, defaultValue: String): String? {
        try {
            // An absent key returns defaultValue; an exception also falls back to defaultValue.
            return MMKV.defaultMMKV().decodeString(key, defaultValue)
        } catch (e: Exception) {
        }
        return defaultValue
    }

    @JvmStatic
    fun systemProperty(propertyName: String): String? {
        // Passes null as the default, so a missing property comes back as null.
        return SystemPropertyReader.getSystemProperty(propertyName, null)
    }

    @JvmStatic
    val isAdEnabled: Boolean
        get() = AdPlatformManager.getInstance().isEnabled()

    /**
     * Debug mode as set in the AdAppInfo given to AdPlatformManager.init; false before init.
     */
    @JvmStatic
    fun isDebugMode(): Boolean {
        val config = AdPlatformManager.getInstance().config
        return config != null && config.isDebugMode
    }

    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean {
        // Only null or zero length counts as empty; whitespace such as " " is not empty.
        return text == null || text.toString().length == 0
    }

    @JvmStatic
    fun isNotEmptyText(text: CharSequence?): Boolean {
        return !isEmptyText(text)
    }

    @JvmStatic
    fun isEmpty(obj: Any?): Boolean {
        if (obj == null) {
            return true
        }
        // Array here is java.lang.reflect.Array from the imports, so this covers both object and
        // primitive arrays of length zero.
        if (obj.javaClass.isArray && Array.getLength(obj) == 0) {
            return true //数组[] 长度为0
        }
        if (obj is CharSequence && obj.length == 0) {
            return true //字符串'' 长度为0
        }
        if (obj is Collection<*> && obj.isEmpty()) {
            return true //集合[] 长度为0
        }
        if (obj is Map<*, *> && obj.isEmpty()) {
            return true //集合{} 长度为0
        }
        if (obj is SimpleArrayMap<*, *> && obj.isEmpty()) {
            return true
        }
        if (obj is SparseArray<*> && obj.size() == 0) {
            return true
        }
        if (obj is SparseBooleanArray && obj.size() == 0) {
            return true
        }
        if (obj is SparseIntArray && obj.size() == 0) {
            return true
        }
        if (obj is SparseLongArray && obj.size() == 0) {
            return true
        }
        if (obj is androidx.collection.LongSparseArray<*> && obj.size() == 0) {
            return true
        }
        // Any other object, and any of these types with at least one element, is treated as
        // non-empty.
        return if (obj is LongSparseArray<*> && obj.size() == 0) {
            true
        } else false
    }

    @JvmStatic
    fun isNotEmpty(obj: Any?): Boolean {
        return !isEmpty(obj)
    }

    /**
     * A negative index, such as the -1 of a failed lookup, is invalid.
     */
    @JvmStatic
    fun isInvalidIndex(index: Int): Boolean {
        return index < 0
    }

    @JvmStatic
    fun isEmptyCollection(collection: Collection<*>?): Boolean {
        // A null collection counts as empty, so isNotEmptyList(null) is false.
        return collection == null || collection.isEmpty()
    }

    @JvmStatic
    fun isNotEmptyList(collection: Collection<*>?): Boolean {
        return !isEmptyCollection(collection)
    }

    @JvmStatic
    fun getPlatformName(key: Int): String {
        val pName: String
        // Codes 18 and 27 have no entry, so they map to "unknown" like any other unlisted code;
        // the returned names are used with their casing as written here.
        pName = when (key) {
            1 -> "pubmatic"
            2 -> "pubnative"
            3 -> "mopub"
            4 -> "admob"
            5 -> "smaato"
            6 -> "pangle"
            7 -> "iron"
            8 -> "adcolony"
            9 -> "applovin"
            10 -> "unityads"
            11 -> "facebook"
            12 -> "Vungle"
            13 -> "inMobi"
            14 -> "mintegral"
            15 -> "tapjoy"
            16 -> "chartboost"
            17 -> "fyber"
            19 -> "bigo"
            20 -> "max"
            21 -> "line"
            22 -> "tradplus"
            23 -> "HiSavana"
            24 -> "helium"
            25 -> "MyTarget"
            26 -> "topon"
            28 -> "A4G"
            29 -> "Google Ad Manager"
            30 -> "kwai"
            31 -> "start.io"
            else -> "unknown"
        }
        return pName
    }
}
