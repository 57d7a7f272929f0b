/*
 * Per-path step of the clean stream, run on the io scheduler. While the fragment is active, it
 * copies image, video and audio files into the trash folder and deletes a file only if that copy
 * succeeded. It then records the path, bumps the counter and refreshes it on the UI thread.
 * processing is set around the copy so that CompleteAction does not report mid-copy. Once the user
 * hides the dialog, the next item disposes the stream instead.
 */
package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.imageclean.CleanResultCache
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.FileUtils
import io.reactivex.functions.Consumer
import java.io.File

class PathAcceptor(private val fragment: LargeFileCleanFragment) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(any: Any) {
        val path: String = any as String
        if (fragment.active) {
            val fi = File(path)

            val cacheFolder: File
            var copied = true
            if (FileTypeDetector.isImage(path) || FileTypeDetector.isVideo(path) || FileTypeDetector.isAudio(path)) {
                fragment.processing = true
                cacheFolder = File(PathConstants.trashRootDir + File.separator + "7_____" + TrashScanner.encodePath(fi.absolutePath))
                copied = FileUtils.copyFile(fi, cacheFolder)
                fragment.processing = false
            }

            val delete = copied && FileUtils.deleteFile(fi)
            if (delete) {
                fragment.scannedPaths.add(path)
                fragment.deletedCount++
                if (!fragment.isDetached && fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(DeleteNumUpdater((fragment)))
                }
                CleanResultCache.removePath(path)
                // When the stream was disposed while this item was being handled, the finish is
                // reported here; this covers the case where CompleteAction held back because
                // processing was true.
                if (fragment.disposable?.isDisposed == true) {
                    if (fragment.callback != null) {
                        fragment.callback!!.onFinished(false, fragment.scannedPaths)
                    }
                }
            }
        } else {
            if (fragment.disposable != null) {
                fragment.disposable!!.dispose()
            }
        }
    }
}
