/*
 * Maps a view id to an analytics location name and logs permission-related events under that name.
 * The show and application trackers first store an overlay flag and a pending count in shared
 * state, then call getLocationName, which reads that state. The overlay flag wins, then any
 * positive count, then the id table. Because the state persists between calls, a direct
 * getLocationName call reflects whatever the last tracker stored. The auto-start trackers instead
 * log the location with the device brand and SDK level.
 */
package com.cylerix.android.keepbooster.ui.home

import android.os.Build
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.DeviceUtils

object EventReporter {

    /**
     * Set by the permission trackers. While true, getLocationName skips the count and the id
     * table, and uses the id only to pick the junk-files ball variant.
     */
    private var mIsShowingOverlay = false
    /**
     * Set alongside the overlay flag. Any value above zero makes getLocationName return the
     * permission-management name, unless the overlay flag is set.
     */
    private var mPermissionCount = 0

    /**
     * Returns null for an id absent from the table, and callers then log nothing. Example: with
     * overlay false and count 0, R.id.cl_deep_scan yields "DeepScan"; with count 2 the same id
     * yields "PermissionManagement".
     */
    @JvmStatic
    fun getLocationName(resourceId: Int): String? {
        return if (mIsShowingOverlay) {
            if (resourceId == R.id.rl_memory_boost) {
                "Home_Ball_JunkFiles"
            } else {
                "Home_Ball"
            }
        } else if (mPermissionCount > 0) {
            "PermissionManagement"
        } else {
            when (resourceId) {
                R.id.cl_deep_scan -> "DeepScan"
                R.id.cl_safety_check -> "Safety"
                R.id.item_uninstall -> "SoftwareManagement"
                R.id.item_photo_collection_clean -> "PictureCleanup"
                R.id.vp_scan_result_app_scan_right, R.id.app_manager -> "AppCleaning"
                R.id.vp_scan_result_large_file_scan -> "Largefile"
                R.id.rl_memory_boost -> "JunkFiles"
                R.id.item_onekeyclean -> "photocompress"
                R.id.layout_auto_clean -> "AutoJunkFile"
                R.id.layout_auto_safe -> "AutoSafeCheck"
                11 -> "Push_Cpu"
                1 -> "Push_PhoneBoost"
                587587 -> "Home"
                6, 1 -> "PermissionManage"
                else -> null
            }
        }
    }

    /**
     * Each auto-start tracker logs one fixed event with the caller's location, the device brand
     * and the SDK level as key-value pairs. None of them touches the overlay or count state.
     */
    @JvmStatic
    fun trackAutoStartPermissionClick(location: String) {
        EventStatistics.logKeyValues("AutoStart_Permisson_Click", "location", location, "Brand",
            DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT)
    }

    @JvmStatic
    fun trackAutoStartGotItClick(location: String) {
        EventStatistics.logKeyValues("AutoStart_Permisson_Gotit_Click", "location", location, "Brand",
            DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT)
    }

    @JvmStatic
    fun trackAutoStartGuideShow(location: String) {
        EventStatistics.logKeyValues("AutoStart_Permisson_Guide_Show", "location", location, "Brand",
            DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT)
    }

    @JvmStatic
    fun trackAutoStartShow(location: String) {
        EventStatistics.logKeyValues("AutoStart_Permisson_Show", "location", location, "Brand",
            DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT)
    }

    // flags bit 2 resets isOverlay to false, bit 4 resets pendingCount to 0
    @JvmStatic
    fun trackAppUsePermissionShow(resourceId: Int, isOverlay: Boolean, pendingCount: Int, flags: Int) {
        // Example: flags 6 sets both bits, so the count becomes 0 and the overlay flag false,
        // leaving the id table to decide. Flags 0 keeps both arguments.
        val count = if ((flags and 4) != 0) 0 else pendingCount
        mIsShowingOverlay = if ((flags and 2) != 0) false else isOverlay
        mPermissionCount = count
        // The lookup runs after both fields are written because getLocationName reads them. A null
        // result skips logging.
        val loc = getLocationName(resourceId)
        if (loc != null) {
            EventStatistics.logSubBehavior("AppUse_Permission_Show", loc)
        }
    }

    /**
     * Behaves like the flag variant with flags 0 and logs the same event name as
     * trackStoragePermissionApplication. The state it stores remains for later getLocationName
     * calls.
     */
    @JvmStatic
    fun trackStoragePermissionShow(resourceId: Int, isOverlay: Boolean, pendingCount: Int) {
        mIsShowingOverlay = isOverlay
        mPermissionCount = pendingCount
        val loc = getLocationName(resourceId)
        if (loc != null) {
            EventStatistics.logSubBehavior("Storage_Permission_Application_Show", loc)
        }
    }

    // flags bit 2 resets isOverlay to false, bit 4 resets pendingCount to 0
    @JvmStatic
    fun trackStoragePermissionApplication(resourceId: Int, isOverlay: Boolean, pendingCount: Int, flags: Int) {
        // Bit handling matches trackAppUsePermissionShow; only the logged event name differs.
        val count = if ((flags and 4) != 0) 0 else pendingCount
        mIsShowingOverlay = if ((flags and 2) != 0) false else isOverlay
        mPermissionCount = count
        val loc = getLocationName(resourceId)
        if (loc != null) {
            EventStatistics.logSubBehavior("Storage_Permission_Application_Show", loc)
        }
    }
}
