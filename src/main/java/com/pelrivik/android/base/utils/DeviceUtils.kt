/*
 * Collects device-level helpers: time-window throttles, a cached VIP flag, brand detection,
 * launchers for vendor permission screens, Glide image loading, status-bar tinting, an
 * overlay-permission check, and memory, storage, screen and installed-app queries. All state lives
 * in private vars of this object with no synchronization, so each throttle window and the VIP
 * cache are shared by every caller in the process. The vendor launchers build one Intent, probe it
 * with resolveActivity, and pass it to startIntentIfResolvable or canResolveExportedActivity,
 * which start it only when the matching activity is exported. Several queries run getprop or read
 * /proc/meminfo, and most helpers catch exceptions and return a default.
 */
package com.pelrivik.android.base.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.SystemClock
import android.os.storage.StorageManager
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.PathConstants
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.model.AppInfo

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Locale
import java.util.UUID

import androidx.collection.ArrayMap

object DeviceUtils {

    /**
     * Wall-clock time of the last call to isThrottledWall60s that was let through. It starts at 0,
     * so on the first call the delta equals the current epoch time and that call is never
     * throttled.
     */
    private var lastWallCheck60s: Long = 0
    /**
     * Shared window for isThrottledWall5s and for isVipMember, which calls it. Any caller that
     * passes through restarts the window for the others.
     */
    private var lastWallCheck5s: Long = 0

    // Throttle windows (wall + elapsed): true while the previous unthrottled call is within the window
    @JvmStatic
    fun isThrottledWall60s(): Boolean {
        val now = System.currentTimeMillis()
        val delta = now - lastWallCheck60s
        // Only a positive gap under 60 s throttles. A gap of 0 ms (two calls in the same
        // millisecond) or a negative gap after the clock is set back falls through and restarts
        // the window. Example: last = 1,000 and now = 40,000 give 39,000, so the call is
        // throttled; now = 61,000 gives 60,000, so the call is not throttled and 61,000 is stored.
        if (delta in 1..59_999) {
            return true
        }
        // The timestamp moves only on calls that are let through, so throttled calls never extend
        // the window.
        lastWallCheck60s = now
        return false
    }

    @JvmStatic
    fun isThrottledWall5s(): Boolean {
        val now = System.currentTimeMillis()
        val delta = now - lastWallCheck5s
        // Same rule as the 60 s window: a gap from 1 to 4,999 ms throttles, and anything else
        // passes and stores now.
        if (delta in 1..4_999) {
            return true
        }
        lastWallCheck5s = now
        return false
    }

    /**
     * Three states: null means nothing is cached yet, which forces isVipMember to read
     * UserManager.
     */
    private var cachedVipState: Boolean? = null

    @JvmStatic
    fun setCachedVipState(vip: Boolean?) {
        // Passing null clears the cache, so the next isVipMember call reads the user model again.
        cachedVipState = vip
    }

    @JvmStatic
    fun getCachedVipState(): Boolean? = cachedVipState

    // Utility: attempt to start a known vendor intent only if an exported matching activity exists
    private fun startIntentIfResolvable(intent: Intent, context: Context): Boolean {
        return try {
            if (canResolveExportedActivity(intent, context)) {
                // Assigning flags replaces any flags already on the intent with
                // FLAG_ACTIVITY_NEW_TASK alone. That flag lets a non-Activity context start it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // A failed start, such as a SecurityException from a protected target, returns false
            // instead of propagating.
            false
        }
    }

    /**
     * Returns true only when at least one activity matches under MATCH_DEFAULT_ONLY and the
     * activity that would be chosen is exported. A null intent, no match, or any exception
     * (logged) gives false.
     */
    @JvmStatic
    fun canResolveExportedActivity(intent: Intent?, context: Context): Boolean {
        try {
            if (intent != null && context.packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
                // queryIntentActivities only proves that a match exists. resolveActivityInfo picks
                // the activity that would actually launch, and its exported flag decides the
                // result.
                return intent.resolveActivityInfo(context.packageManager,
                    PackageManager.MATCH_DEFAULT_ONLY)!!.exported
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads PowerManager's screen flag. Any failure, including a missing service, reports the
     * screen as off.
     */
    @JvmStatic
    fun isScreenOn(context: Context): Boolean {
        var screenOn: Boolean
        try {
            screenOn = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
        } catch (e: Throwable) {
            e.printStackTrace()
            screenOn = false
        }
        return screenOn
    }

    /**
     * Matches substrings of the lowercased, whitespace-free brand, so "HONOR" or "Hua wei" both
     * count. The other brand checks below work the same way.
     */
    @JvmStatic
    fun isHuaweiDevice(): Boolean {
        val brand = getDeviceBrand().trim().lowercase(Locale.getDefault())
        return brand.contains("huawei") || brand.contains("honor")
    }

    @JvmStatic
    fun isOppoDevice(): Boolean {
        val brand = getDeviceBrand().trim().lowercase(Locale.getDefault())
        return brand.contains("oppo")
    }

    @JvmStatic
    fun isVivoDevice(): Boolean {
        val brand = getDeviceBrand().trim().lowercase(Locale.getDefault())
        return brand.contains("vivo")
    }

    /**
     * Samsung is detected here but is not part of the vendor list in hasDefaultAutoStart.
     */
    @JvmStatic
    fun isSamsungDevice(): Boolean {
        val brand = getDeviceBrand().trim().lowercase(Locale.getDefault())
        return brand.contains("samsung")
    }

    @JvmStatic
    fun isXiaomiDevice(): Boolean {
        val brand = getDeviceBrand().trim().lowercase(Locale.getDefault())
        return brand.contains("xiaomi") || brand.contains("redmi")
    }

    /**
     * Each of these timestamps belongs to exactly one method: D to isThrottledWall30sD, E to
     * isThrottledWall30sE, F to isThrottledWall30sA.
     */
    private var lastWallCheck30sD = 0L
    private var lastWallCheck30sE = 0L
    private var lastWallCheck30sF = 0L
    /**
     * The elapsed-time throttles use SystemClock.elapsedRealtime. It counts from boot, including
     * deep sleep, and ignores wall-clock changes, so setting the clock cannot shorten these
     * windows.
     */
    private var lastElapsedCheck50s = 0L
    private var lastElapsedCheck5min = 0L

    /**
     * Wall-clock throttle: returns true if less than 30s have elapsed since the last unthrottled call.
     */
    @JvmStatic
    fun isThrottledWall30sA(): Boolean {
        val now = System.currentTimeMillis()
        // Uses lastWallCheck30sF. Calls to the D and E variants do not touch this window.
        val delta = now - lastWallCheck30sF
        if (delta in 1..29_999) {
            return true
        }
        lastWallCheck30sF = now
        return false
    }

    /**
     * Elapsed-time throttle: returns true if less than 50s have elapsed since the last unthrottled call.
     */
    @JvmStatic
    fun isThrottledElapsed50s(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val delta = now - lastElapsedCheck50s
        // Example: last = 10,000 and now = 55,000 give 45,000, so the call is still throttled. At
        // now = 60,000 the gap is 50,000 and the call passes.
        if (delta in 1..49_999) {
            return true
        }
        lastElapsedCheck50s = now
        return false
    }

    @JvmStatic
    fun isThrottledWall30sD(): Boolean {
        val now = System.currentTimeMillis()
        val delta = now - lastWallCheck30sD
        if (delta in 1..29_999) {
            return true
        }
        lastWallCheck30sD = now
        return false
    }

    @JvmStatic
    fun isThrottledElapsed5min(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val delta = now - lastElapsedCheck5min
        // Any gap from 1 ms up to 299,999 ms, meaning anything under five minutes, throttles.
        if (delta in 1..299_999) {
            return true
        }
        lastElapsedCheck5min = now
        return false
    }

    @JvmStatic
    fun isThrottledWall30sE(): Boolean {
        val now = System.currentTimeMillis()
        val delta = now - lastWallCheck30sE
        if (delta in 1..29_999) {
            return true
        }
        lastWallCheck30sE = now
        return false
    }

    /**
     * VIP check. Uses cached value when within the 5s window.
     */
    @JvmStatic
    fun isVipMember(): Boolean {
        // Return cached value if present and we're within the window.
        val cached = cachedVipState
        // The order of this check matters. isThrottledWall5s runs only when a value is cached, and
        // a call that finds the 5 s window expired resets the window and falls through to a fresh
        // read. So the first call caches without starting the window, the second starts the window
        // and re-reads, and later calls within 5 s return the cached value.
        if (cached != null && isThrottledWall5s()) {
            return cached
        }
        val userModel = UserManager.getUserModel()
        // Any memberlevel above 0 counts as VIP. A missing user model means not VIP, and that
        // false is cached as well.
        val vip = userModel != null && userModel.memberlevel > 0
        cachedVipState = vip
        return vip
    }

    /**
     * 加载指定的图片url
     * @param context
     * @param url
     * @param imageView
     */
    @JvmStatic
    fun loadImageUrl(context: Context, url: String, imageView: ImageView) {
        // The cast sits outside the try, so the context must be an Activity or this throws. A
        // destroyed Activity skips the load, because Glide.with rejects destroyed activities.
        if ((context as Activity).isDestroyed) {
            return
        }
        try {
            // If loading fails, the view shows a color resource picked by
            // AdDataUtil.randomColorRes.
            val options = RequestOptions()
                .error(AdDataUtil.randomColorRes())
            Glide.with(context).asBitmap().load(url).apply(options).into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    /**
     * 加载指定的图片资源
     * @param context
     * @param resId
     * @param imageView
     */
    @JvmStatic
    fun loadImageResource(context: Context, resId: Int, imageView: ImageView) {
        try {
            // Caches the decoded resource on disk but skips the memory cache, so each load
            // re-reads from the disk cache instead of reusing an in-memory bitmap.
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
            try {
                // The crop is requested in its own try, so an error there is only logged and the
                // load below still runs.
                options.centerCrop()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            Glide.with(context).asBitmap().load(resId).apply(options).into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 加载指定信息的缩略图
     * @param context
     * @param buffer
     * @param size
     * @param imageView
     */
    @JvmStatic
    fun loadThumbnailBytes(
        context: Context,
        buffer: ByteArray,
        size: Int,
        imageView: ImageView?
    ) {
        // A null target returns before any decoding is done.
        if (imageView == null) {
            return
        }
        try {
            val options = RequestOptions()
            try {
                options.centerCrop()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val builder = Glide.with(context).asBitmap()
            var bitmap: Bitmap? = null
            try {
                // Decodes the whole buffer and asks AdDataUtil.scaleBitmap for a size × size
                // bitmap. A failed decode or an OutOfMemoryError is logged and leaves bitmap null.
                val source = BitmapFactory.decodeByteArray(buffer, 0, buffer.size)
                bitmap = AdDataUtil.scaleBitmap(source, size, size)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (oom: OutOfMemoryError) {
                oom.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Runs even when bitmap is null, handing Glide a null model.
            builder.load(bitmap).apply(options).into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 加载指定的图片url
     * @param context
     * @param url
     * @param imageView
     */
    @JvmStatic
    fun loadImageUrlPlain(context: Context, url: String, imageView: ImageView) {
        // Works like loadImageUrl but adds a center crop and has no Activity cast or destroyed
        // check, so any Context is accepted.
        try {
            val options = RequestOptions()
                .error(AdDataUtil.randomColorRes())
            try {
                options.centerCrop()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            Glide.with(context).asBitmap().load(url).apply(options).into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadImageUrlGlobal(url: String, imageView: ImageView) {
        try {
            val options = RequestOptions()
                .error(AdDataUtil.randomColorRes())
            try {
                options.centerCrop()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Binds the request to the application context from BaseApp, so it follows the
            // application lifecycle rather than an Activity's.
            Glide.with(BaseApp.getInstance().getContext()).asBitmap().load(url).apply(options).into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadCircleImageResource(context: Context, resId: Int, imageView: ImageView) {
        try {
            // circleCrop is set here and again after centerCrop below. The fixed 24 dp override
            // caps the decoded size whatever the view's size is.
            val options = RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
            try {
                options.centerCrop().circleCrop()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val builder = Glide.with(context).asBitmap().load(resId)
            // With dpToPx, 24 dp at density 3.0 becomes (24 + 0.5) × 3 = 73.5, truncated to 73 px.
            val imageSize: Int = dpToPx(24f)
            builder.override(imageSize, imageSize).apply(options).into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadImageBytes(context: Context, buffer: ByteArray, imageView: ImageView) {
        try {
            // RoundedCorners(12) is a radius of 12 pixels, not dp. The try below sets the
            // transform again as a center crop followed by the same rounding.
            val options = RequestOptions()
                .error(AdDataUtil.randomColorRes())
                .transform(RoundedCorners(12))
            try {
                options.transform(CenterCrop(), RoundedCorners(12))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            Glide.with(context).asBitmap().load(buffer).apply(options).into(imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Set status bar tint color
     */
    @JvmStatic
    fun setStatusBarTint(activity: Activity, @ColorInt statusColor: Int) {
        // 确定给status bar设置color value
        val barAlpha = 112 // 0-255之间

        // 112 out of 255 controls how much withAlphaBlend darkens the given color; it is not a
        // real alpha, since the resulting bar color is fully opaque.
        @ColorInt val statusBarAlpha = barAlpha

        val window = activity.window

        // 取消透明status bar
        val vg = (activity.window.decorView as ViewGroup)
        // A view already tagged TAG_ALPHA in the decor view is hidden, so it no longer shows over
        // the tint.
        val alphaView = vg.findViewWithTag<View>("TAG_ALPHA")
        if (alphaView != null) {
            alphaView.visibility = View.GONE
        }

        // These flags let content lay out behind a transparent status bar. The colored view added
        // to android.R.id.content then fills that strip.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        val decorView: ViewGroup = activity.findViewById(android.R.id.content)!!
        @ColorInt val calculateStatusColor = withAlphaBlend(statusColor, statusBarAlpha)
        // Repeat calls reuse the TAG_COLOR view and show it again if it was hidden, so calling
        // this many times keeps a single tint view instead of stacking new ones.
        var decorViewGroup: View? = decorView.findViewWithTag("TAG_COLOR")
        if (decorViewGroup != null) {
            if (decorViewGroup.visibility == View.GONE) {
                decorViewGroup.visibility = View.VISIBLE
            }
            decorViewGroup.setBackgroundColor(calculateStatusColor)
        } else {
            decorViewGroup = View(activity)
            // The height is the platform status_bar_height dimension, looked up through the system
            // Resources rather than the activity's.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Resources.getSystem().getDimensionPixelSize(
                    Resources.getSystem()
                        .getIdentifier("status_bar_height", "dimen", "android"))
            )
            decorViewGroup.layoutParams = lp
            decorViewGroup.setBackgroundColor(calculateStatusColor)
            decorViewGroup.tag = "TAG_COLOR"
            decorView.addView(decorViewGroup)
        }
    }

    /**
     * Darken an opaque color by the given alpha
     * @param color
     * @param alpha
     * @return
     */
    @JvmStatic
    private fun withAlphaBlend(color: Int, alpha: Int): Int {
        // Scales each RGB channel by 1 - alpha/255, rounds to nearest and drops the input's own
        // alpha. An alpha of 0 returns the color unchanged, including its alpha.
        if (alpha == 0) {
            return color
        }
        // Example: alpha 112 gives 1 - 0.4392 = 0.5608. A red channel of 200 becomes 200 × 0.5608
        // + 0.5 = 112.66, truncated to 112.
        val rgbAlpha: Float = 1.0f - alpha / 255.0f
        //0xff is for filter some value
        //因为32位int，前八位表示透明度
        return Color.argb(
            255, ((color shr 16 and 0xff) * rgbAlpha + 0.5).toInt(),
            ((color shr 8 and 0xff) * rgbAlpha + 0.5).toInt(),
            ((color and 0xff) * rgbAlpha + 0.5).toInt()
        )
    }

    /**
     * Try to open Vivo background auto-start management for this app.
     * Falls back to the iqoo.secure variants if the primary one is not available.
     */
    @JvmStatic
    fun openVivoBackgroundPermissionForResult(activity: Activity, requestCode: Int): Boolean {
        // When the primary vivo activity resolves, control leaves the try and reaches the
        // for-result launch below. Otherwise each iqoo.secure candidate is tried in turn and
        // started as a new task with no result delivered, so requestCode is used only on the
        // primary path.
        val intent = Intent()
        try {
            // The same Intent object is reused for every candidate, so this extra stays on it
            // throughout.
            intent.putExtra("packagename", activity.packageName)

            // Primary vendor class (may not be exported)
            intent.action = "com.vivo.permissionmanager"
            intent.setClassName(
                /* packageName = */ "com.vivo.permissionmanager",
                /* className = */
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
            )
            val componentName: ComponentName? = intent.resolveActivity(activity.packageManager)
            if (componentName == null) {
                // Vendor alt #1
                intent.action = "com.iqoo.secure"
                intent.setClassName(
                    /* packageName = */ "com.iqoo.secure",
                    /* className = */
                    "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
                )
                if (intent.resolveActivity(activity.packageManager) != null) {
                    return startIntentIfResolvable(intent, activity)
                }

                // Vendor alt #2
                intent.action = "com.iqoo.secure"
                intent.setClassName(
                    /* packageName = */ "com.iqoo.secure",
                    /* className = */
                    "com.iqoo.secure.MainActivity"
                )
                if (intent.resolveActivity(activity.packageManager) != null) {
                    return startIntentIfResolvable(intent, activity)
                }

                // Final fallback: retry the last vendor intent
                return startIntentIfResolvable(intent, activity)
            }
            val message = "applyVivoPermission1  componentName1 ==> $componentName"
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return try {
            if (canResolveExportedActivity(intent, activity)) {
                // Clears FLAG_ACTIVITY_NEW_TASK with a mask instead of assigning, which keeps the
                // other flags. The flag must go because a launch into a new task does not return a
                // result to this activity.
                intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                // A BaseActivity2 sends the launch through its own launchForResult; any other
                // Activity uses the platform call.
                if (activity is BaseActivity2) {
                    activity.launchForResult(intent, requestCode)
                } else {
                    activity.startActivityForResult(intent, requestCode)
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Tries the vivo SoftPermissionDetailActivity, then two iqoo.secure activities, and starts the
     * first that resolves through startIntentIfResolvable. Unlike the background variant, it never
     * asks for a result.
     */
    @JvmStatic
    fun openVivoPermissionSettings(context: Context): Boolean {
        return try {
            val intent = Intent()
            val componentName: ComponentName?
            intent.putExtra("packagename", context.packageName)

            // Primary vendor class (may not be exported)
            intent.action = "com.vivo.permissionmanager"
            intent.setClassName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
            )
            // resolveActivity only shows that a match exists. If this primary target is not
            // exported, startIntentIfResolvable returns false at once and the iqoo.secure
            // candidates are never tried.
            componentName = intent.resolveActivity(context.packageManager)
            if (componentName != null) {
                val message = "applyVivoPermission  componentName1 ==> $componentName"
                return startIntentIfResolvable(intent, context)
            }

            // Vendor alt #1
            intent.action = "com.iqoo.secure"
            intent.setClassName(
                "com.iqoo.secure",
                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
            )
            if (intent.resolveActivity(context.packageManager) != null) {
                return startIntentIfResolvable(intent, context)
            }

            // Vendor alt #2
            intent.action = "com.iqoo.secure"
            intent.setClassName(
                "com.iqoo.secure",
                "com.iqoo.secure.MainActivity"
            )
            if (intent.resolveActivity(context.packageManager) != null) {
                return startIntentIfResolvable(intent, context)
            }

            // Final fallback: retry the last vendor intent
            startIntentIfResolvable(intent, context)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Reports whether this app may draw overlays, based on its app-ops mode.
     */
    @JvmStatic
    fun checkOverlayPermission(context: Context): Boolean {
        // Before API 23, checkOp is reached by reflection: the service name comes from the
        // Context.APP_OPS_SERVICE field, and MODE_ALLOWED is read from AppOpsManager. Any
        // reflection or invocation failure returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                val clz: Class<*> = Class.forName("android.content.Context")
                val field: Field = clz.getDeclaredField("APP_OPS_SERVICE")
                field.isAccessible = true
                val value: Any = field.get(clz)
                if (value !is String) {
                    return false
                }
                val method: Method = clz.getMethod("getSystemService", String::class.java)
                val targetObject: Any = method.invoke(context, value)
                val clazz: Class<*> = Class.forName("android.app.AppOpsManager")
                val modeAllowedField: Field = clazz.getDeclaredField("MODE_ALLOWED")
                modeAllowedField.isAccessible = true
                val checkOpMethod: Method = clazz.getMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                // The op is passed by its numeric code 24 and checked for the calling UID and this
                // package. The result must equal MODE_ALLOWED exactly.
                val result: Int = checkOpMethod.invoke(
                    targetObject,
                    24,
                    Binder.getCallingUid(),
                    context.packageName
                ) as Int
                val modeAllowed = modeAllowedField.getInt(clazz)
                return result == modeAllowed
            } catch (e: java.lang.Exception) {
                return false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing AppOpsManager returns false.
            val manager: AppOpsManager =
                context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager? ?: return false
            // Ignored, errored or default modes all count as not granted.
            return manager.checkOpNoThrow(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                android.os.Process.myUid(),
                context.packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else {
            return Settings.canDrawOverlays(context)
        }
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. It returns null if
     * the process cannot be started or read, and rethrows other throwables after closing the
     * reader. A null key is formatted into the command as the text null.
     */
    @JvmStatic
    fun getSystemProperty(key: String?): String? {
        var line: String?
        var br: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $key")
            br = BufferedReader(InputStreamReader(p.inputStream), 1024)
            // readLine returns null when the command prints nothing.
            line = br.readLine()
            br.close()
            return line
        } catch (ex: IOException) {
            if (br != null) try {
                br.close()
            } catch (e: IOException) {
            }
            return null
        } catch (localObject: Throwable) {
            if (br != null) try {
                br.close()
            } catch (ex: IOException) {
            }
            throw localObject
        }
    }

    /**
     * 获取小米版本代号
     *
     * @return
     */
    @JvmStatic
    val miuiVersionCodeTime: Long
        get() {
            // Only a manufacturer exactly equal to "Xiaomi" (case-sensitive) reads
            // ro.miui.version.code_time; every other device gets 0. A null, blank or non-numeric
            // value also gives 0, because null falls back to "" and toLong throws
            // NumberFormatException.
            val brand: String = Build.MANUFACTURER
            val versionStr: String?
            versionStr =
                if (!TextUtils.isEmpty(brand) && brand == "Xiaomi") getSystemProperty("ro.miui.version.code_time") else ""
            if (!AdDataUtil.isEmpty(versionStr)) {
                return try {
                    (versionStr ?: "").toLong()
                } catch (e: NumberFormatException) {
                    0
                }
            }
            return 0
        }

    /**
     * Queries the explicit component under MATCH_DEFAULT_ONLY. Unlike canResolveExportedActivity,
     * it ignores the exported flag and lets exceptions propagate.
     */
    @JvmStatic
    fun isComponentAvailable(context: Context, packageName: String, className: String): Boolean {
        val intent = Intent()
        intent.component = ComponentName(packageName, className)
        return context.packageManager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY).size > 0
    }

    /**
     * 获取vivo版本代号
     *
     * @return
     */
    @JvmStatic
    val vivoOsVersion: Double
        get() {
            // A manufacturer not exactly equal to "vivo" gets "0", which parses to 0.0. On vivo, a
            // failed getprop gives null and an unparsable value such as an empty line gives 1.0;
            // "3.0" parses to 3.0. So isCustomRom is true on any vivo device, and isNewRomVersion
            // holds for "4.0" but not for "3.1".
            val brand: String = Build.MANUFACTURER
            val versionStr: String?
            versionStr =
                if (!TextUtils.isEmpty(brand) && brand == "vivo") getSystemProperty("ro.vivo.os.version") else "0"
            if (versionStr == null) {
                return 1.0
            }
            return try {
                versionStr.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                1.0
            }
        }

    /**
     * Uses the system display density, not a Context's. It adds 0.5 dp before converting and then
     * truncates, so 10 dp at density 2.0 gives 10.5 × 2 = 21 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp + 0.5f,
            Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * Fills cache, data and app sizes for packageName into a new AppInfo. On any failure those
     * fields keep whatever AppInfo starts with.
     */
    @JvmStatic
    fun queryAppStorageInfo(context: Context, packageName: String): AppInfo {
        val appInfo = AppInfo()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26
            try {
                val storageStatsManager: StorageStatsManager =
                    context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                // Sizes are measured on the volume that holds PathConstants.INTERNAL_PATH.
                val internalUuid: UUID = storageManager.getUuidForPath(File(PathConstants.INTERNAL_PATH))
                val packageManager = context.packageManager
                // Stays -1 if the package lookup fails, and -1 is then still passed to
                // queryStatsForUid.
                var uid: Int = -1
                try {
                    val info: ApplicationInfo = packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA)
                    uid = info.uid
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                val storageStats: StorageStats? =
                    storageStatsManager.queryStatsForUid(internalUuid, uid)
                if (storageStats != null) {
                    appInfo.cacheSize = storageStats.cacheBytes // 缓存大小
                    appInfo.dataSize = storageStats.dataBytes // 数据大小
                    appInfo.appSize = storageStats.appBytes // 应用大小
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // Before API 26, the hidden getPackageSizeInfo is called by reflection with a
            // PackageStatsObserver wrapping appInfo. This method returns straight after that call,
            // so any sizes are written by the observer, not here. Failures are ignored without
            // logging.
            var memberMethodGetPackageSizeInfo: Method? = null
            val packageManager = context.packageManager
            try {
                memberMethodGetPackageSizeInfo = packageManager.javaClass.getMethod(
                    "getPackageSizeInfo",
                    String::class.java, IPackageStatsObserver::class.java
                )
                memberMethodGetPackageSizeInfo.invoke(packageManager, packageName, PackageStatsObserver(appInfo))
            } catch (e: Throwable) {
            }
        }
        return appInfo
    }

    /**
     * 获取当前设备品牌
     * @return
     */
    @JvmStatic
    fun getDeviceBrand(): String {
        // Strips all whitespace, not just the ends, so " Red mi " becomes "Redmi". A null BRAND
        // gives an empty string.
        val brand: String? = Build.BRAND
        return brand?.trim()?.replace("\\s*".toRegex(), "") ?: ""
    }

    /**
     * 获取外置存储卡上的路径
     * @return
     */
    @JvmStatic
    fun getExternalStoragePath(): String {
        val dir: String
        // Returns an empty string unless storage is in the MEDIA_MOUNTED state; read-only media
        // counts as not mounted.
        dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Environment.getExternalStorageDirectory().absolutePath
        } else ""
        return dir
    }

    /**
     * 获取可用内存
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun getAvailMemGb(context: Context?): Double {
        val availMemory: Long = getAvailableMemory(context)
        // Divides bytes by 2^30, so 3,221,225,472 bytes gives 3.0. A null context or a failure
        // gives 0.0.
        return availMemory / 1073741824.0
    }

    /**
     * 获取可用内存
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun getAvailableMemory(context: Context?): Long {
        // A null context and any failure both return 0, so callers cannot tell 0 apart from an
        // error.
        if (context == null) {
            return 0
        }
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(outInfo)
            return outInfo.availMem
        } catch (e: Throwable) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * 获取安装的app信息
     * @param context
     * @return
     */
    @JvmStatic
    fun getInstalledAppsMap(context: Context): ArrayMap<String, List<AppInfo>> {
        val appList: MutableList<AppInfo> = ArrayList<AppInfo>() //用来存储获取的应用信息数据
        val appListTemp: MutableList<AppInfo> =
            ArrayList<AppInfo>() //用来存储获取的应用信息数据，等待过滤掉系统应用
        // install_app_key holds every installed package except this app, and no_system_app_key
        // holds only those without FLAG_SYSTEM. Both lists share the same AppInfo objects, so
        // editing an entry changes it in both.
        val map = ArrayMap<String, List<AppInfo>>()
        try {
            val packageManager = context.packageManager
            val packages: List<PackageInfo> = packageManager.getInstalledPackages(0)
            for (p in packages) {
                if (p.packageName.equals(BaseApp.getInstance().getContext().packageName)) {
                    continue
                }
                var tmpInfo = AppInfo()
                tmpInfo.packageName = p.packageName
                tmpInfo.applicationInfo = p.applicationInfo
                tmpInfo.externalPath = PathConstants.EXTERNAL_PATH + p.packageName
                tmpInfo.internalPath = PathConstants.INTERNAL_PATH + p.packageName
                tmpInfo.isSystemProcess = false
                // applicationInfo is asserted non-null. A package without it throws, and the outer
                // catch then leaves the map empty.
                tmpInfo.name = p.applicationInfo!!.loadLabel(packageManager).toString()
                appList.add(tmpInfo)
                //如果非系统应用，则添加至appListTemp
                if (p.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                    appListTemp.add(tmpInfo)
                }
            }
            // Both puts run only after the loop finishes, so an exception anywhere in the loop
            // leaves the map empty rather than partly filled.
            map.put("install_app_key", appList)
            map.put("no_system_app_key", appListTemp)
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }
        return map
    }

    /**
     * Return screen height of context
     * @param context if null ==> screen of primary display
     * @return
     */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        // 480 is the fallback if reading display metrics throws. A null context reads the system
        // Resources, which describe the default display.
        var screenHeight = 480
        if (context == null) {
            try {
                screenHeight = Resources.getSystem().displayMetrics.heightPixels
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            try {
                screenHeight = context.resources.displayMetrics.heightPixels
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return screenHeight
    }

    /**
     * Return screen width of context
     * @param context if null ==> screen of primary display
     * @return
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        // Works like getScreenHeight, with 320 as the fallback width.
        var screenWidth = 320
        if (context == null) {
            try {
                screenWidth = Resources.getSystem().displayMetrics.widthPixels
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            try {
                screenWidth = context.resources.displayMetrics.widthPixels
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return screenWidth
    }

    /**
     * 获取总内存大小：单位Gb
     * @return
     */
    @JvmStatic
    fun getTotalMemoryGb(): Long {
        var result: Long = 0
        var totalMemory: String? = null
        try {
            val streamReader = FileReader("/proc/meminfo")
            val localBufferedReader = BufferedReader(streamReader, 8192)
            // Takes the second whitespace-separated token of the first /proc/meminfo line, which
            // is the MemTotal figure in kB.
            totalMemory = localBufferedReader.readLine().split("\\s+".toRegex()).toTypedArray()[1]
            localBufferedReader.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (totalMemory != null) {
            try {
                // Divides kB by 1024 × 1024 and rounds up, so 5,800,000 kB / 1,048,576 = 5.53 is
                // reported as 6. A failed read or parse returns 0.
                result = Math.ceil((totalMemory.toFloat() / (1024 * 1024)).toDouble()).toLong()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 获取总内存大小：xxx Gb
     * @return
     */
    @JvmStatic
    fun getTotalMemoryText(): String {
        // A result of 6 gives "6GB"; a failed read gives "0GB".
        return getTotalMemoryGb().toString() + "GB"
    }

    /**
     * 获取总内存大小：单位字节
     */
    @JvmStatic
    fun getTotalMemoryMb(): Float {
        var totalMemory: String? = null
        try {
            val streamReader = FileReader("/proc/meminfo")
            val localBufferedReader = BufferedReader(streamReader, 8192)
            totalMemory = localBufferedReader.readLine().split("\\s+".toRegex()).toTypedArray()[1]
            localBufferedReader.close()
        } catch (e: Throwable) {
            e.printStackTrace()
            return 0f
        }
        // Multiplies the kB figure by 1024, so the value is in bytes despite the name: 5,800,000
        // kB gives 5,939,200,000. A failed read returns 0.
        return if (totalMemory != null) totalMemory.toFloat() * 1024 else 0f
    }

    @JvmStatic
    fun openAppMarket(context: Context) {
        var enable = false
        val intent = Intent(Intent.ACTION_VIEW)
        val sb = StringBuilder("market://details?id=")
        var packageName: String? = null
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            packageName = info.packageName
        } catch (e: Throwable) {
        }
        val uri = Uri.parse(sb.append(packageName).toString())
        intent.data = uri
        // Slot 0 holds a package and slot 1 an activity class. Every branch sets both together, so
        // a non-empty slot 0 means requireNoNulls below cannot fail.
        val cNames = arrayOfNulls<String>(2)
        if (PackageUtils.isAppInstalled(context, "com.xiaomi.market")) { //小米
            cNames[0] = "com.xiaomi.market"
            cNames[1] = "com.xiaomi.market.ui.AppDetailActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.bbk.appstore")) { //维沃 vivo
            cNames[0] = "com.bbk.appstore"
            cNames[1] = "com.bbk.appstore.ui.AppStoreTabActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.oppo.market")) { //oppo
            cNames[0] = "com.oppo.market"
            cNames[1] = "a.a.a.aoz"
        } else if (PackageUtils.isAppInstalled(context, "com.huawei.appmarket")) { //华为
            cNames[0] = "com.huawei.appmarket"
            cNames[1] = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity"
        } else if (PackageUtils.isAppInstalled(context, "zte.com.market")) { //中兴
            cNames[0] = "zte.com.market"
            cNames[1] = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.coolapk.market")) { //酷安
            cNames[0] = "com.coolapk.market"
            cNames[1] = "com.coolapk.market.activity.AppViewActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.qihoo.appstore")) { //360
            cNames[0] = "com.qihoo.appstore"
            cNames[1] = "com.qihoo.appstore.distribute.SearchDistributionActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.meizu.mstore")) { //魅族
            cNames[0] = "com.meizu.mstore"
            cNames[1] = "com.meizu.flyme.appcenter.activitys.AppMainActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.tencent.android.qqdownloader")) { // 应用宝
            cNames[0] = "com.tencent.android.qqdownloader"
            cNames[1] = "com.tencent.pangu.link.LinkProxyActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.pp.assistant")) { // PP助手
            cNames[0] = "com.pp.assistant"
            cNames[1] = "com.pp.assistant.activity.MainActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.wandoujia.phoenix2")) { // 豌豆荚
            cNames[0] = "com.wandoujia.phoenix2"
            cNames[1] = "com.pp.assistant.activity.PPMainActivity"
        } else if (PackageUtils.isAppInstalled(context, "com.UCMobile")) { // UC
            cNames[0] = "com.UCMobile"
            cNames[1] = "com.pp.assistant.activity.PPMainActivity"
        }
        var cn: Array<String>? = null
        if (!TextUtils.isEmpty(cNames[0])) {
            cn = cNames.requireNoNulls()
        }
        if (cn != null) {
            intent.setClassName(cn[0], cn[1])
        }
        // Starts only if some activity answers the intent. With an explicit class set, a store
        // whose activity no longer exists means nothing is launched at all.
        try {
            enable = context.packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES).size > 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (enable) {
            context.startActivity(intent)
        }
    }

    /**
     * Whether the device runs the vivo ROM, whose own permission screens the guides target.
     */
    @JvmStatic
    fun isCustomRom(): Boolean = vivoOsVersion > 0.0

    /**
     * A vivo ROM newer than 3.1, which moved its permission screens.
     */
    @JvmStatic
    fun isNewRomVersion(): Boolean = vivoOsVersion > 3.1

    /**
     * Devices without a vendor startup manager let every app start on its own.
     */
    @JvmStatic
    fun hasDefaultAutoStart(): Boolean =
        !isHuaweiDevice() && !isXiaomiDevice() && !isOppoDevice() && !isVivoDevice()

    /**
     * An app exempt from battery optimizations is not held to the notification rate limit.
     */
    @JvmStatic
    fun isNotifyExempt(context: Context?): Boolean {
        // A null context, or a missing PowerManager, counts as not exempt.
        if (context == null) {
            return false
        }
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return pm != null && pm.isIgnoringBatteryOptimizations(context.packageName)
    }
}
