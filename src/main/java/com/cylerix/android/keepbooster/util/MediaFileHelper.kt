/*
 * Finds image, video and other files by extension under a directory tree, and moves media out of a
 * hidden folder. Each scan method recurses and appends to the shared list on MediaFileHelper, then
 * returns that same list. copyAndScanMedia gets a target path from buildHiddenCopyPath, copies the
 * file there and asks MediaScannerConnection to index the copy. Only in the scan callback does it
 * delete the original and broadcast a scan request for the old path.
 */
package com.cylerix.android.keepbooster.util

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import app.device.info.LogUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.FileUtils
import java.io.File

object MediaFileHelper {

    /**
     * Scan results accumulate across calls, so the caller clears a list before its rescan.
     */
    var imageFiles: MutableList<String> = ArrayList()
    /**
     * scanVideoFiles appends to this with !!, so setting it to null makes the next video scan
     * throw.
     */
    var videoFiles: MutableList<String>? = ArrayList()
    /**
     * scanOtherFiles appends to this with !!, so a null value here makes that scan throw.
     */
    var otherFiles: MutableList<String>? = ArrayList()
    val scanner = FileScanner()

    class FileScanner {
        // Keeps the original path and the context, so the original can be deleted and rescanned
        // after the copy has been indexed.
        private class MediaScanCompletedListener(val oldFilePath: String, newFilePath: String,
                                                 val context: Context, mimeType: String) : MediaScannerConnection.OnScanCompletedListener {

            /**
             * Called once the copy has been scanned, and path and uri are not used. If deletion
             * fails, the original stays and no broadcast is sent.
             */
            override fun onScanCompleted(path: String?, uri: Uri?) {
                if (FileUtils.deleteFile(oldFilePath)) {
                    LogUtils.logError("UNLOCK delete media >>> $oldFilePath")
                    // let the media scanner drop the deleted original
                    try {
                        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                        intent.data = Uri.fromFile(File(oldFilePath))
                        // From API 26 on, the broadcast is sent only to the app's own package.
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.setPackage(context.packageName)
                        }
                        context.sendBroadcast(intent)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

        }

        fun isImageFile(fileName: String): Boolean {
            // The extension is everything after the first dot, so "clip.final.jpg" yields
            // "final.jpg". A name with no dot gives index -1 + 1 = 0, so the whole name is
            // compared.
            val extensionName = fileName.substring(fileName.indexOf(".") + 1)
            return extensionName.toLowerCase() == "jpg" || extensionName.toLowerCase() == "png" || extensionName.toLowerCase() == "gif"
                    || extensionName.toLowerCase() == "jpeg" || extensionName.toLowerCase() == "bmp"
        }

        fun isVideoFile(fileName: String): Boolean {
            // Uses the same first-dot rule as isImageFile, and the comparison ignores case, so
            // "A.MP4" matches.
            val extensionName = fileName.substring(fileName.indexOf(".") + 1)
            return extensionName.toLowerCase() == "mpeg" || extensionName.toLowerCase() == "mp4" || extensionName.toLowerCase() == "mov"
                    || extensionName.toLowerCase() == "3gp" || extensionName.toLowerCase() == "3g2" || extensionName.toLowerCase() == "mkv"
                    || extensionName.toLowerCase() == "webm" || extensionName.toLowerCase() == "ts" || extensionName.toLowerCase() == "avi"
        }

        // Files that fail both the video and the image test go to otherFiles. A missing or
        // unreadable directory adds nothing, and a null scanPath throws from File's constructor.
        fun scanOtherFiles(scanPath: String?): MutableList<String>? {
            val dirs = File(scanPath)
            val files = dirs.listFiles()

            if (!files.isNullOrEmpty()) {
                files.forEach {
                    if (!it.isDirectory) {
                        if (!isVideoFile(it.name) && !isImageFile(it.name))
                            otherFiles!!.add(it.path)
                    } else
                        scanOtherFiles(it.path)
                }
            }
            return otherFiles
        }

        // Collects image files recursively into the shared imageFiles list and returns that list
        // rather than a new one.
        fun scanImageFiles(scanPath: String?): List<String> {
            val dirs = File(scanPath)
            val files = dirs.listFiles()

            if (!files.isNullOrEmpty()) {
                files.forEach {
                    if (!it.isDirectory) {
                        // The file name is tested here, so a dot in a parent directory name
                        // does not change the extension seen.
                        if (isImageFile(it.name))
                            imageFiles.add(it.path)
                    } else
                        scanImageFiles(it.path)
                }
            }
            return imageFiles
        }

        // Example: with storage root /sdcard and old path /sdcard/<hidden folder>/DCIM/a.jpg, the
        // parent becomes /DCIM/ and the result is /sdcard/DCIM/a.jpg. The target directory is
        // created first, and the method never returns null.
        fun buildHiddenCopyPath(oldFilePath: String): String? {
            val ext = DeviceUtils.getExternalStoragePath()
            val originalParentPath = File(oldFilePath).parent
            // same relative path, but outside the hidden folder
            var newParentFilePath = originalParentPath.replace(DeviceUtils.getExternalStoragePath() + File.separator + ".kb2ur1tyh1de", "") + File.separator
            newParentFilePath = "$ext$newParentFilePath"
            val cfile = File(newParentFilePath)
            if (!cfile.exists()) {
                cfile.mkdirs()
            }
            val originalFileName = File(oldFilePath).name
            val builder = StringBuilder(newParentFilePath)
            builder.append(originalFileName)
            return builder.toString()
        }


        // Appends every video file in the tree to videoFiles and returns that shared list. A null
        // scanPath throws.
        fun scanVideoFiles(scanPath: String?): MutableList<String>? {
            val dirs = File(scanPath)
            val files = dirs.listFiles()

            if (!files.isNullOrEmpty()) {
                files.forEach {
                    if (!it.isDirectory) {
                        if (isVideoFile(it.name))
                            videoFiles!!.add(it.path)
                    } else
                        scanVideoFiles(it.path)
                }
            }
            return videoFiles
        }


        // The original is deleted only after the copy succeeds and its scan completes. Exceptions
        // here are printed, not thrown.
        fun copyAndScanMedia(oldFilePath: String, mimeType: String, context: Context) {
            try {
                val newFilePath = buildHiddenCopyPath(oldFilePath)
                if (newFilePath != null && FileUtils.copyFile(oldFilePath, newFilePath)) {
                    LogUtils.logError("UNLOCK copy media >>> $newFilePath")
                    val listener = MediaScanCompletedListener(oldFilePath, newFilePath, context, mimeType)
                    MediaScannerConnection.scanFile(context, arrayOf(newFilePath), arrayOf(mimeType), listener)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
