/*
 * Groups permission-related helpers for the app. These cover RxJava event-bus subscriptions
 * composed with an activity or fragment lifecycle, storage-size text with a shrunken unit, per-app
 * permission-group counting, background-pop and usage-access checks, and vendor-specific settings
 * launches for Xiaomi and Vivo devices. Most methods take a nullable Context and fall back to
 * BaseApp's context. Permission counting runs from PackageManager's requested permissions through
 * PermissionGroups indexes, then adds index 6 for an enabled accessibility service and 7 for an
 * active device admin. The object holds no state of its own, and most failures are caught and
 * turned into false, zero or empty results.
 */
package com.cylerix.android.keepbooster.util

import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Log
import com.pelrivik.android.base.utils.ChannelUtils
import g.b.a.strings.StringHelper
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.PermissionGroups
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.ui.permission.AppDetailActivity
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import kotlin.jvm.internal.Ref
import androidx.constraintlayout.motion.widget.formatStorageNumber

object PermissionUtils {

/**
 * Subscribes callback to events of clazz from the shared EventBus, composed through the activity's
 * bindToLifecycle() transformer. Work is subscribed on the io scheduler and results are delivered
 * on the main thread, with RequestMax asking for unbounded items. Any exception thrown while
 * building the chain is swallowed, so a failed subscription is silent.
 */
@JvmStatic public fun <T> subscribeRxBus(
        activity: BaseActivity,
        clazz: Class<T>?,
        callback: ResultCallback<T>?
) {
    try {
        EventBus.getInstance().observe(clazz)
                .compose(activity.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SuccessForwardingConsumer(callback),
                        ErrorForwardingConsumer<Throwable>(callback), io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE)
    } catch (e: Throwable) {
    }
}

/**
 * Fragment counterpart of subscribeRxBus with the same scheduler and request setup. Here callback
 * is non-null and goes to the B consumer variants.
 */
@JvmStatic public fun <T> subscribeRxBusFragment(
        fragment: BaseFragment,
        clazz: Class<T>?,
        callback: ResultCallback<T>
) {
    try {
        EventBus.getInstance().observe(clazz)
                .compose(fragment.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SuccessForwardingConsumerB(callback),
                        ErrorForwardingConsumerB<Throwable>(callback), io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE)
    } catch (e: Throwable) {
    }
}

/**
 * Same chain as subscribeRxBus, but built on observeSticky(clazz) instead of observe, with
 * CallbackConsumer receiving items.
 */
@JvmStatic public fun <T> subscribeRxBusSticky(activity: BaseActivity, clazz: Class<T>?, callback: ResultCallback<T>?) {
    try {
        EventBus.getInstance().observeSticky(clazz)
                .compose(activity.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer(callback),
                        ErrorForwardingConsumerC<Throwable>(callback), io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE)
    } catch (e: Throwable) {
    }
}

/**
 * Starts a threat scan through ThreatScanner. The result handler gets the given context, or the
 * app context when it is null, plus a shared counter and flag.
 */
@JvmStatic public fun scanThreats(context: Context?, flag: Boolean?, listener: ProgressListener?, index: Int) {
    val appContext = context ?: BaseApp.getInstance().context
    // Ref.IntRef gives the handler a mutable int cell, set to 0 before the scan starts.
    val running = Ref.IntRef()
    running.element = 0
    ThreatScanner.startScan(ThreatScanResultHandler(appContext, running, flag, null))
}

/**
 * Splits the byte count into a number and a unit via CleanUnitUtil, formats the number with
 * formatStorageNumber, and passes both to formatSizeWithSuffix.
 */
@JvmStatic public fun formatStorageSize(size: Long): SpannableString {
    val cleanUnit = CleanUnitUtil.getStorageSize(size)
    val decimal = formatStorageNumber(cleanUnit)
    val suffix = cleanUnit.unit
    return formatSizeWithSuffix(decimal, suffix)
}

/**
 * Joins the number and unit as "number unit" for left-to-right layouts, or as "unit number" when
 * isRtlLayout() is true, then shrinks the unit. Example: decimal "12.5" with suffix "MB" gives
 * "12.5 MB" left-to-right and "MB 12.5" right-to-left.
 */
@JvmStatic public fun formatSizeWithSuffix(decimal: String, suffix: String): SpannableString {
    val check = isRtlLayout()
    val content: String
    content = if (check) {
        val sandboxSpace = "$suffix "
        sandboxSpace + decimal
    } else {
        val sandboxSpace = " $suffix"
        decimal + sandboxSpace
    }
    // The highlighted text includes the separating space, on the same side used when content was
    // joined, so the span covers the unit and its space.
    val highlightSpace: String = if (check) suffix + " " else " $suffix"
    return highlightSuffix(content, highlightSpace)
}

/**
 * Applies a half-size RelativeSizeSpan from the first occurrence of suffix to its end. If suffix
 * does not occur, the text is returned unstyled.
 */
private fun highlightSuffix(content: String, suffix: String): SpannableString {
    val spannable = SpannableString(content)
    if (content.contains(suffix)) {
        val sizeSpan = RelativeSizeSpan(0.5f)
        // Start and end both come from the same indexOf, and adding suffix.length gives the
        // exclusive end. For "12.5 MB" with " MB", indexOf is 4, so the span covers 4 to 7.
        val start1 = content.indexOf(suffix)
        val end1 = content.indexOf(suffix)
        spannable.setSpan(sizeSpan, start1, end1 + suffix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/**
 * Returns YES when DeviceUtils.miuiVersionCodeTime is below the first threshold. Returns
 * CANNOT_JUDGE on API 23 when that value is at most the second threshold. Otherwise it asks
 * AppOpsManager.
 */
@JvmStatic public fun getBackgroundPermission(context: Context?): BackgroundPermission {
    var context = context
    context = context ?: BaseApp.getInstance().context
    if (DeviceUtils.miuiVersionCodeTime < 1471449600L) {
        return BackgroundPermission.YES
    } else if (Build.VERSION.SDK_INT == 23 && DeviceUtils.miuiVersionCodeTime <= 1516204800L) {
        return BackgroundPermission.CANNOT_JUDGE
    } else {
        var isAllowed = false
        if (context != null) {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            isAllowed = try {
                // checkOpNoThrow is looked up by name and invoked with op code 10021, this
                // process's uid and the package name. A mode of 0 (AppOpsManager.MODE_ALLOWED)
                // means allowed. A null manager, a missing method or a non-Int result throws,
                // which yields NO.
                val clazz: Class<out AppOpsManager> = appOpsManager!!.javaClass
                val m3 = clazz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
                val bgPopMode = m3.invoke(appOpsManager, 10021, Process.myUid(), context.packageName) as Int
                bgPopMode == 0
            } catch (e: Exception) {
                false
            }

        }
        return if (isAllowed) BackgroundPermission.YES else BackgroundPermission.NO
    }
}

/**
 * Emits a single empty string on the io scheduler to a ClearCacheConsumer built with context.
 * Errors go to RxJava's ON_ERROR_MISSING handler, and exceptions while subscribing are swallowed.
 */
@JvmStatic public fun prepareSecurityData(context: Context) {
    try {
        io.reactivex.internal.operators.observable.ObservableJust("")
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(ClearCacheConsumer(context), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
    } catch (e: Throwable) {
    }
}

/**
 * Both version getters ignore context and return 0.
 */
@JvmStatic public fun getMinVersion(context: Context): Int = 0
@JvmStatic public fun getMaxVersion(context: Context): Int = 0

/**
 * Lists what is still missing in a fixed order: "BACKGROUND_POP" first when isBackgroundPopAllowed
 * is false, then PACKAGE_USAGE_STATS when usage access is missing. An empty list means both checks
 * pass.
 */
@JvmStatic public fun getMissingPermissions(context: Context?): ArrayList<String> {
    val appContext = context ?: BaseApp.getInstance().context
    val missingPermissions = ArrayList<String>()
    if (!isBackgroundPopAllowed(appContext)) {
        missingPermissions.add("BACKGROUND_POP")
    }
    if (isUsageStatsPermissionMissing(appContext)) {
        missingPermissions.add("android.permission.PACKAGE_USAGE_STATS")
    }
    return missingPermissions
}

/**
 * Counts the entries in ThreatScanner.getIgnoredThreats().
 */
@JvmStatic public fun getThreatCount(): Int = ThreatScanner.getIgnoredThreats().size

/**
 * Wraps each ignored threat in a Security, with type 14 when isApplication is true and 15
 * otherwise, keeping the scanner's order.
 */
@JvmStatic public fun getSecurityList(): List<Security> {
    val securityList: MutableList<Security> = ArrayList()
    for (threatInfo in ThreatScanner.getIgnoredThreats()) {
        val type = if (threatInfo.isApplication) {
            14
        } else {
            15
        }
        val security = Security()
        security.type = type
        security.threatInfo = threatInfo
        securityList.add(security)
    }
    return securityList
}

/**
 * Reports distinct PermissionGroups indexes and a count of unlisted platform permissions to
 * marker. marker must be an AppDetailActivity or the cast throws. An empty packageName reports an
 * empty list and 0 at once, and a null context throws at packageManager.
 */
@JvmStatic public fun loadAppPermissions(context: Context?, packageName: String?, marker: WhiteListMarker) {
    val indexes = ArrayList<Int>()
    if (AdDataUtil.isEmpty(packageName)) {
        (marker as AppDetailActivity).onPermissionsLoaded(indexes, 0)
        return
    }
    val pkgManager = context!!.packageManager
    var unknownCount = 0
    try {
        val packageInfo = pkgManager.getPackageInfo(packageName!!, PackageManager.GET_PERMISSIONS)
        // Only "android.permission" entries count. Entries in PermissionGroups.allPermissions add
        // their group index once, other platform entries increment unknownCount, and third-party
        // permissions are ignored. Example: two listed permissions sharing one group plus one
        // unlisted platform permission give a single index and unknownCount 1.
        packageInfo?.requestedPermissions?.forEach { permission ->
            if (permission.startsWith("android.permission")) {
                if (permission
                                in PermissionGroups.allPermissions) {
                    val index = PermissionGroups.indexOfPermission(permission)
                    if (!indexes.contains(index)) indexes.add(index)
                    else Unit
                } else {
                    unknownCount++
                }
            } else Unit
        }
    } catch (e: Throwable) {
        // If getPackageInfo fails, the error is printed and whatever indexes were gathered,
        // possibly none, still go through the accessibility and admin checks and are delivered.
        e.printStackTrace()
    }
    // Indexes 6 and 7 come from live state, not declared permissions: 6 when the package has an
    // enabled accessibility service, 7 when it is an active device admin. Each is added only if
    // not already present.
    if (isAccessibilityEnabled(context, packageName)
            && !indexes.contains(6)) {
        indexes.add(6)
    }
    if (isDeviceAdminEnabled(context, packageName)
            && !indexes.contains(7)) {
        indexes.add(7)
    }
    (marker as AppDetailActivity).onPermissionsLoaded(indexes, unknownCount)
}

/**
 * Counts distinct permission-group indexes for the package, including 6 and 7 from accessibility
 * and device-admin state. An empty packageName or a getPackageInfo failure returns 0.
 */
@JvmStatic public fun countPermissionItemsByPackage(context: Context?, packageName: String?): Int {
    if (AdDataUtil.isEmpty(packageName)) {
        return 0
    }
    val appContext = context ?: BaseApp.getInstance().context
    val packageManager = appContext.packageManager
    val packageInfo: PackageInfo = try {
        packageManager.getPackageInfo(packageName!!, PackageManager.GET_PERMISSIONS)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return 0
    } catch (e: Throwable) {
        e.printStackTrace()
        return 0
    }
    val indexes = mutableListOf<Int>()
    packageInfo.requestedPermissions?.forEach { permission ->
        try {
            // Each requested permission is resolved with getPermissionInfo. Permissions not
            // defined on the device throw NameNotFoundException and are skipped silently, so only
            // defined permissions count. No "android.permission" prefix check applies here.
            val permissionInfo = appContext.packageManager.getPermissionInfo(permission, 0)
            if (permissionInfo.name in PermissionGroups.allPermissions) {
                val index = PermissionGroups.indexOfPermission(permissionInfo.name)
                if (!indexes.contains(index)) indexes.add(index) else Unit
            } else Unit
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    // These checks receive the caller's context, not appContext; isDeviceAdminEnabled returns
    // false when it is null.
    if (isAccessibilityEnabled(context, packageName)
            && !indexes.contains(6)) {
        indexes.add(6)
    }
    if (isDeviceAdminEnabled(context, packageName)
            && !indexes.contains(7)) {
        indexes.add(7)
    }
    return indexes.size
}

/**
 * Gives the same count as countPermissionItemsByPackage but uses the supplied packageManager. When
 * packageManager is null, packageInfo is null and only indexes 6 and 7 can contribute.
 */
@JvmStatic public fun countPermissionItems(context: Context?, packageManager: PackageManager?, packageName: String?): Int {
    if (AdDataUtil.isEmpty(packageName)) {
        return 0
    }
    val packageInfo: PackageInfo? = try {
        packageManager?.getPackageInfo(packageName!!, PackageManager.GET_PERMISSIONS)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return 0
    } catch (e: Throwable) {
        e.printStackTrace()
        return 0
    }
    val indexes = mutableListOf<Int>()
    packageInfo?.requestedPermissions?.forEach { permission ->
        try {
            val permissionInfo = packageManager?.getPermissionInfo(permission, 0)
            if (permissionInfo?.name in PermissionGroups.allPermissions) {
                val index = PermissionGroups.indexOfPermission(permissionInfo?.name as String)
                if (!indexes.contains(index)) indexes.add(index) else Unit
            } else Unit
        } catch (e: PackageManager.NameNotFoundException) {
            // Permissions undefined on the device are printed here and skipped.
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    if (isAccessibilityEnabled(context, packageName)
            && !indexes.contains(6)) {
        indexes.add(6)
    }
    if (isDeviceAdminEnabled(context, packageName)
            && !indexes.contains(7)) {
        indexes.add(7)
    }
    return indexes.size
}

/**
 * Returns true at the first requested "android.permission" entry found in requestedPermissions;
 * return inside the inline forEach exits the whole function. Array entries without that prefix
 * never match. Any failure, including an unknown package, yields false.
 */
@JvmStatic public fun hasAnyRequestedPermission(
        packageManager: PackageManager?,
        requestedPermissions: Array<String>,
        packageName: String?
): Boolean {
    if (AdDataUtil.isEmpty(packageName)) {
        return false
    }
    try {
        val packageInfo: PackageInfo? = packageManager?.getPackageInfo(packageName!!, PackageManager.GET_PERMISSIONS)
        packageInfo?.requestedPermissions?.forEach { permission ->
            if (permission.startsWith("android.permission")) {
                if (permission
                                in requestedPermissions) {
                    return true
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return false
}

/**
 * Maps types 0–8 to their own label pairs and any other type to the default pair. isLockedChecked
 * picks the locked_checked or the not_locked_checked string.
 */
@JvmStatic public fun getPermissionLabelRes(type: Int, isLockedChecked: Boolean): Int = when (type) {
    0 ->
        if (isLockedChecked) R.string.permission_label_0_locked_checked else R.string.permission_label_0_not_locked_checked
    1 ->
        if (isLockedChecked) R.string.permission_label_1_locked_checked else R.string.permission_label_1_not_locked_checked
    2 ->
        if (isLockedChecked) R.string.permission_label_2_locked_checked else R.string.permission_label_2_not_locked_checked
    3 ->
        if (isLockedChecked) R.string.permission_label_3_locked_checked else R.string.permission_label_3_not_locked_checked
    4 ->
        if (isLockedChecked) R.string.permission_label_4_locked_checked else R.string.permission_label_4_not_locked_checked
    5 ->
        if (isLockedChecked) R.string.permission_label_5_locked_checked else R.string.permission_label_5_not_locked_checked
    6 ->
        if (isLockedChecked) R.string.permission_label_6_locked_checked else R.string.permission_label_6_not_locked_checked
    7 ->
        if (isLockedChecked) R.string.permission_label_7_locked_checked else R.string.permission_label_7_not_locked_checked
    8 ->
        if (isLockedChecked) R.string.permission_label_8_locked_checked else R.string.permission_label_8_not_locked_checked
    else ->
        if (isLockedChecked) R.string.permission_label_default_locked_checked else R.string.permission_label_default_not_locked_checked
}

/**
 * Only types 1–5 have their own titles; 0, null and any other value get the default title.
 */
@JvmStatic public fun getPermissionTitleRes(type: Int?): Int = when (type) {
    1 -> R.string.permission_title_1
    2 -> R.string.permission_title_2
    3 -> R.string.permission_title_3
    4 -> R.string.permission_title_4
    5 -> R.string.permission_title_5
    else -> R.string.permission_title_default
}

/**
 * Reads ENABLED_ACCESSIBILITY_SERVICES, a colon-separated list of "package/class" components, and
 * returns true if any package part starts with packageName. A null or empty setting, or a failure
 * reading it, returns false.
 */
private fun isAccessibilityEnabled(context: Context?, packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) {
        return false
    }
    var enabledRaw: String? = null
    try {
        enabledRaw = Settings.Secure.getString(
                context?.contentResolver
                , Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
    } catch (ignored: Throwable) {
    }
    if (enabledRaw.isNullOrEmpty()) {
        return false
    }
    // Example: "com.a/.Svc:com.b/com.b.X" becomes ["com.a", "com.b"]. Because matching is by
    // prefix, packageName "com.a" would also match a package "com.abc".
    var enabledPkgs = enabledRaw.split(":").map {
        it.split("/").first()
    }
    if (enabledPkgs.isNotEmpty()) {
        return enabledPkgs.any {
            it.startsWith(packageName)
        }
    }
    return false
}

/**
 * Returns true when any active device admin's package name contains packageName as a substring. A
 * null context, no DevicePolicyManager, no admins or any exception gives false.
 */
@JvmStatic public fun isDeviceAdminEnabled(context: Context?, packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) {
        return false
    }
    if (context != null) {
        try {
            val dpManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE)
            if (dpManager != null) {
                val admins = (dpManager as DevicePolicyManager).activeAdmins
                if (admins != null && admins.isNotEmpty()) {
                    admins.forEach { item ->
                        if (item != null && item.getPackageName() != null) {
                            if (item.getPackageName().contains(packageName)) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
    }
    return false
}

/**
 * Decides by vendor. On Xiaomi, the getBackgroundPermission result sets the answer and falls back
 * to the cached preference for other outcomes. Devices that are neither Xiaomi nor Vivo are always
 * allowed. On Vivo, the cached preference applies only when StartBgActivityControlActivity exists;
 * otherwise the app is allowed.
 */
@JvmStatic public fun isBackgroundPopAllowed(context: Context?): Boolean {
    var isAllow = true
    val appContext = context ?: BaseApp.getInstance().context
    // The "open_background_pop_permission" preference defaults to false. On Vivo with that screen
    // present, and on Xiaomi when the ordinal is neither 1 nor 2, the result is true only if true
    // was stored earlier.
    var isCache = PreferenceHelper.getInstance()
            .getBoolean("open_background_pop_permission", false)
    try {
        if (DeviceUtils.isXiaomiDevice()) {
            // Mapped by the enum's declaration position
            isCache = when (getBackgroundPermission(appContext).ordinal) {
                1 -> true
                2 -> false
                else -> isCache
            }
            isAllow = isCache
        } else if (!DeviceUtils.isVivoDevice()) {
            isAllow = true
        } else {
            isAllow = if (hasVivoBgStartPermission(context)) {
                isCache
            } else {
                true
            }
        }
    } catch (e: Exception) {
        // An exception leaves isAllow at whatever it held when thrown, initially true.
        e.printStackTrace()
    }
    return isAllow
}

/**
 * Reports whether at least one activity matches intent under MATCH_DEFAULT_ONLY, using BaseApp's
 * context when context is null.
 */
private fun canResolveIntent(context: Context?, intent: Intent): Boolean {
    return (context ?: BaseApp.getInstance().context)
            .packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .size > 0
}

/**
 * Same check as canResolveIntent, with the parameters in reverse order.
 */
private fun canResolveIntentActivity(intent: Intent, context: Context?): Boolean {
    return (context ?: BaseApp.getInstance().context)
            .packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .size > 0
}

/**
 * VIP status comes from StringHelper.readFlag() when a cached VIP state exists and
 * DeviceUtils.isThrottledWall5s() is true. Otherwise it comes from storing and reading memberlevel
 * > 0, where a missing user model counts as level 0. Only non-VIP users trigger the broadcast.
 */
@JvmStatic public fun sendVipAdSwitchBroadcast(context: Context?) {
    val appContext = context ?: BaseApp.getInstance().context
    val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
        StringHelper.readFlag()
    } else {
        val isLogin = StringHelper.setFlagAndRead((UserManager.getUserModel()?.memberlevel ?: 0) > 0)
        isLogin
    }
    if (!isVip) {
        val startTime = System.currentTimeMillis()
        // The current time is stored under "ad_switch_net_start_time" before "vip_and_ad_switch"
        // is sent, so the timestamp is written even if sending throws.
        PreferenceHelper.getInstance()
                .putLong("ad_switch_net_start_time", startTime)
        try {
            appContext.sendBroadcast(Intent("vip_and_ad_switch"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * Starts intent only if some activity resolves it, and returns whether it was started. Assigning
 * flags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK, which starting from a non-activity
 * context requires. Any exception returns false.
 */
private fun startActivityIfResolvable(context: Context?, intent: Intent): Boolean {
    return try {
        val appContext = context ?: BaseApp.getInstance().context
        if (appContext.packageManager
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        .size > 0) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
            true
        } else {
            false
        }
    } catch (ignored: Exception) {
        false
    }
}

/**
 * Probes three screens in order: Vivo BgStartUpManagerActivity, then iQOO
 * SoftPermissionDetailActivity, then iQOO MainActivity. It returns canResolveIntent for the intent
 * as last configured and never starts an activity.
 */
@JvmStatic public fun applyVivoBackgroundPermission(context: Context?): Boolean {
    val appContext = context ?: BaseApp.getInstance().context
    val intent = Intent()
    intent.putExtra("packagename", appContext.packageName)
    intent.action = "com.vivo.permissionmanager"
    intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
    val componentName = intent.resolveActivity(appContext.packageManager)
    if (componentName != null) {
        val msg = "applyVivoPermission  componentName1 ==> $componentName"
        return canResolveIntent(appContext, intent)
    }
    // The same Intent is reused. Changing the action and class name replaces the previous target
    // while keeping the packagename extra.
    intent.action = "com.iqoo.secure"
    intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
    return if (intent.resolveActivity(appContext.packageManager) != null) {
        canResolveIntent(appContext, intent)
    } else {
        intent.action = "com.iqoo.secure"
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity")
        return if (intent.resolveActivity(appContext.packageManager) != null) {
            canResolveIntent(appContext, intent)
        } else {
            canResolveIntent(appContext, intent)
        }
    }
}

/**
 * Returns true only when Vivo's StartBgActivityControlActivity resolves under MATCH_DEFAULT_ONLY;
 * iQOO packages are not probed. isBackgroundPopAllowed uses this to decide whether to consult the
 * cached preference.
 */
@JvmStatic public fun hasVivoBgStartPermission(context: Context?): Boolean {
    val appContext = context ?: BaseApp.getInstance().context
    val intent = Intent()
    intent.putExtra("packagename", appContext.packageName)
    intent.action = "com.vivo.permissionmanager"
    intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.StartBgActivityControlActivity")
    val componentName = intent.resolveActivity(appContext.packageManager)
    if (componentName != null) {
        val msg = "applyVivoPermission  componentName1 ==> $componentName"
        val isExisted = appContext.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .size > 0
        if (isExisted) {
            val exported = intent.resolveActivityInfo(appContext.packageManager, PackageManager.MATCH_DEFAULT_ONLY).exported
            return true
        }
    }
    return false
}


/**
 * Returns a one-element list holding PACKAGE_USAGE_STATS when usage access is missing, otherwise
 * an empty list.
 */
@JvmStatic public fun getUsageStatsPermissions(context: Context?): ArrayList<String> {
    val appContext = context ?: BaseApp.getInstance().context
    val list = ArrayList<String>()
    if (isUsageStatsPermissionMissing(appContext)) {
        list.add("android.permission.PACKAGE_USAGE_STATS")
    }
    return list
}

/**
 * Usage access counts as missing when either PermissionsHelper check fails; both must pass for it
 * to count as present.
 */
@JvmStatic public fun isUsageStatsPermissionMissing(context: Context?): Boolean {
    val appContext = context ?: BaseApp.getInstance().context
    return !PermissionsHelper.isUsageStatsGranted(appContext)
            || !PermissionsHelper.isUsageStatsEnabled(appContext)
}

/**
 * Opens a permission screen for this app on Xiaomi or Vivo; other devices get nothing. On Xiaomi
 * the MIUI version picks the target: 5 opens system app details, 6 and 7 open
 * AppPermissionsEditorActivity, and 8 or higher opens PermissionsEditorActivity with a
 * package-only fallback. The Xiaomi branch returns even when nothing was started.
 */
@JvmStatic public fun openPermissionSettings(context: Context?) {
    val appContext = context ?: BaseApp.getInstance().context
    if (DeviceUtils.isXiaomiDevice()) {
        val miuiVersionName = AdDataUtil.systemProperty("ro.miui.ui.version.name")
        var version = -1
        if (miuiVersionName != null) {
            try {
                // The version name carries a one-letter prefix before the number
                val num = miuiVersionName.substring(1)
                // Example: "V10" gives substring "10" and version 10. A non-numeric remainder
                // leaves -1, which matches no branch.
                version = Integer.parseInt(num)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        try {
            if (version == 5) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", appContext.packageName, null)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                if (canResolveIntentActivity(intent, appContext)) {
                    appContext.startActivity(intent)
                }
            } else if (version == 6) {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                intent.putExtra("extra_pkgname", appContext.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                if (canResolveIntentActivity(intent, appContext)) {
                    appContext.startActivity(intent)
                }
            } else if (version == 7) {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                intent.putExtra("extra_pkgname", appContext.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                if (canResolveIntentActivity(intent, appContext)) {
                    appContext.startActivity(intent)
                }
            } else if (version >= 8) {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                intent.putExtra("extra_pkgname", appContext.packageName)
                // This explicit intent uses only NEW_TASK, while the other MIUI intents also add
                // NO_HISTORY and EXCLUDE_FROM_RECENTS.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (canResolveIntentActivity(intent, appContext)) {
                    appContext.startActivity(intent)
                } else {
                    // The fallback keeps the action but restricts only the package, so any
                    // matching activity in com.miui.securitycenter can handle it.
                    val intentFallback = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intentFallback.setPackage("com.miui.securitycenter")
                    intentFallback.putExtra("extra_pkgname", appContext.packageName)
                    intentFallback.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    if (canResolveIntentActivity(intentFallback, appContext)) {
                        appContext.startActivity(intentFallback)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return
    }
    // Tries Vivo SoftPermissionDetailActivity, then iQOO SoftPermissionDetailActivity, then iQOO
    // MainActivity. It launches the first one that resolves through startActivityIfResolvable,
    // which also sets NEW_TASK.
    if (DeviceUtils.isVivoDevice()) {
        try {
            val intent = Intent()
            intent.putExtra("packagename", appContext.packageName)
            intent.action = "com.vivo.permissionmanager"
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
            val componentName = intent.resolveActivity(appContext.packageManager)
            if (componentName != null) {
                val msg = "applyVivoPermission  componentName1 ==> $componentName"
                startActivityIfResolvable(appContext, intent)
            } else {
                intent.action = "com.iqoo.secure"
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
                val comp2 = intent.resolveActivity(appContext.packageManager)
                if (comp2 != null) {
                    startActivityIfResolvable(appContext, intent)
                } else {
                    intent.action = "com.iqoo.secure"
                    intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity")
                    if (intent.resolveActivity(appContext.packageManager) != null) {
                        startActivityIfResolvable(appContext, intent)
                    } else {
                        startActivityIfResolvable(appContext, intent)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
}

/**
 * Picks an autostart label in priority order, and the first match wins: special channel, then
 * Huawei, Oppo and Vivo, then the default. If getString throws, the literal "Autostart" is
 * returned.
 */
@JvmStatic public fun getAutostartLabel(context: Context?): String? {
    val appContext = context ?: BaseApp.getInstance().context
    var label = "Autostart"
    try {
        label = when {
            ChannelUtils.isSpecialChannel() -> appContext.getString(R.string.autostart_label_channelutil_specialchann)
            DeviceUtils.isHuaweiDevice() -> appContext.getString(R.string.permission_auto_start_hw)
            DeviceUtils.isOppoDevice() -> appContext.getString(R.string.permission_auto_start_oppo)
            DeviceUtils.isVivoDevice() -> appContext.getString(R.string.permission_auto_start_vivo)
            else -> appContext.getString(R.string.autostart_label_default)
        }
    } catch (ignored: Exception) {
    }
    return label
}

/**
 * Same contract as getUsageStatsPermissions: a PACKAGE_USAGE_STATS entry only when usage access is
 * missing.
 */
@JvmStatic public fun getUsageStatsPermissionItems(context: Context?): ArrayList<String> {
    val appContext = context ?: BaseApp.getInstance().context
    val list = ArrayList<String>()
    if (isUsageStatsPermissionMissing(appContext)) {
        list.add("android.permission.PACKAGE_USAGE_STATS")
    }
    return list
}

/**
 * Passes context straight through, and isUsageStatsPermissionMissing substitutes BaseApp's context
 * when it is null.
 */
@JvmStatic public fun getUsageStatsPermissionList(context: Context?): ArrayList<String> {
    val result = ArrayList<String>()
    if (isUsageStatsPermissionMissing(context)) {
        result.add("android.permission.PACKAGE_USAGE_STATS")
    }
    return result
}
}
