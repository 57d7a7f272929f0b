/*
 * Estimates the space used by apps, DCIM images and videos, and returns the three totals in a
 * CacheSize. collectCacheInfo writes each total into this object's fields first and then copies
 * them into a new CacheSize. If the video step throws, videoSize keeps the previous call's value.
 * App size is computed one of two ways, depending on whether
 * PermissionUtils.getUsageStatsPermissionItems returns an empty list.
 */
package com.cylerix.android.keepbooster.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.text.TextUtils
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.filerecovery.util.FileListUtil
import com.pelrivik.android.base.utils.DeviceUtils
import java.io.File

object CacheSizeHelper {
    private var appSize = 0L
    private var imageSize = 0L
    private var videoSize = 0L

    class CacheSize {
        var appSize = 0L
        var imageSize = 0L
        var videoSize = 0L
    }

    /**
     * Adds up file lengths below dir recursively. A directory whose listFiles is null adds 0, and
     * a throw returns the sum reached so far.
     */
    private fun getDirSize(dir: File): Long {
        var size: Long = 0
        try {
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    size += if (file.isDirectory) {
                        getDirSize(file)
                    } else {
                        file.length()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return size
    }

    fun collectCacheInfo(context: Context): CacheSize {
        System.currentTimeMillis()
        val items: ArrayList<String> = PermissionUtils.getUsageStatsPermissionItems(context)
        var totalApplicationPackageSize: Long = 0
        try {
            val pm = context.packageManager
            // A throw while iterating leaves the partial total.
            val list = pm?.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)
            if (list != null) {
                for (pkg in list) {
                    val applicationInfo = pkg.applicationInfo
                    val flag = applicationInfo.flags
                    val publicSourceDir = applicationInfo.sourceDir
                    if (TextUtils.isEmpty(publicSourceDir)) {
                        continue
                    }
                    var appSize: Long = 0
                    // Empty list: only apps whose flags have the FLAG_SYSTEM bit clear are
                    // counted. Each adds cache plus data here and its app size below, while system
                    // apps add 0.
                    if (items.isEmpty()) {
                        if (flag and ApplicationInfo.FLAG_SYSTEM <= 0) {
                            val storageInfo = DeviceUtils.queryAppStorageInfo(context, pkg.packageName)
                            totalApplicationPackageSize += storageInfo.cacheSize + storageInfo.dataSize
                            appSize = storageInfo.appSize
                        }
                    } else {
                        // Non-empty list: every app with a source dir counts, but only by its APK
                        // file length.
                        appSize = File(publicSourceDir).length()
                    }
                    totalApplicationPackageSize += appSize
                }
            }
        } catch (e: Throwable) {
        }
        // Example: APKs totalling 2 GB plus 5 GB under the external path give appSize 7 GB. The
        // external directory is only added in this branch.
        appSize = if (items.isNotEmpty()) {
            totalApplicationPackageSize + getDirSize(File(com.pelrivik.android.base.common.PathConstants.EXTERNAL_PATH))
        } else {
            totalApplicationPackageSize
        }

        // Only the DCIM tree is searched. The suffix test is case-sensitive, so .JPG and .jpeg
        // files are not counted.
        val imageFiles = FileListUtil.listFilesRecursively(PathConstants.dcimDir)
        // keep only .jpg and .png files
        val srcImageFiles = ArrayList<String>()
        for (file in imageFiles) {
            if (file.name.endsWith(".jpg") || file.name.endsWith(".png")) {
                srcImageFiles.add(file.absolutePath)
            }
        }
        var totalImageSize: Long = 0
        for (path in srcImageFiles) {
            totalImageSize += File(path).length()
        }
        imageSize = totalImageSize
        var totalVideoSize: Long = 0
        try {
            // Reads video paths from the MediaStore external video table, sorted by modification
            // date. Rows with an empty DATA path or a zero-length file are skipped.
            val videoCursor = context.contentResolver?.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_MODIFIED)
            if (videoCursor != null) {
                while (videoCursor.moveToNext()) {
                    val path = videoCursor.getString(videoCursor
                            .getColumnIndex(MediaStore.Video.Media.DATA))
                    if (TextUtils.isEmpty(path)) continue
                    val video = File(path)
                    if (video.length() == 0L) {
                        continue
                    }
                    totalVideoSize += video.length()
                }
            }
            // This runs only if the whole cursor loop finishes without throwing. Otherwise
            // videoSize is left unchanged.
            videoSize = totalVideoSize
            videoCursor?.close()
        } catch (e: Throwable) {
        }
        System.currentTimeMillis()
        val cacheSize = CacheSize()
        cacheSize.appSize = appSize
        cacheSize.videoSize = videoSize
        cacheSize.imageSize = imageSize
        return cacheSize
    }
}
