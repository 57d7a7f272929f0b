/*
 * Restores a trashed file for LargeFileVideoViewActivity as an Rx Function. apply ignores its
 * input and works on activity.filePath, copying that file back to the path encoded in its name. It
 * then deletes the trash copy and returns the trash path.
 */
package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.FileUtils
import io.reactivex.functions.Function
import java.io.File
import java.io.IOException

class RestoreFileFunction(val activity: LargeFileVideoViewActivity) : Function<String, String> {
    override fun apply(t: String): String {
        try {
            var file = File(activity.filePath!!)
            var name = file.name
            // Splits on ":" when the name contains one, otherwise on "_____"; "7_____abc" becomes
            // ["7", "abc"] and "abc" is decoded, while a name with neither separator has no index
            // 1 and throws.
            var strs = name.split(":").toTypedArray()
            if (strs.size > 1) {
                strs = file.name.split(":").toTypedArray()
            } else {
                strs = file.name.split("_____").toTypedArray()
            }
            val restorePath = TrashScanner.decodePath(strs[1])
            val restoreFile = File(restorePath)
            if (!FileUtils.copyFile(file, restoreFile)) throw IOException("restore copy failed")
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        // Runs only after the copy succeeded, so a failed restore keeps the trash file.
        FileUtils.deleteFile(activity.filePath)
        LargeFileManager.freeze()
        return activity.filePath!!
    }
}
