/*
 * Copies each received media file into an export directory picked by its mimeType, then records it
 * on the CleanConfirmDialog and refreshes that dialog's UI.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.functions.Consumer
import java.io.File

internal class MediaCopyConsumer<T>(private val fragment: CleanConfirmDialog) : Consumer<Media> {

    override fun accept(media: Media) {
        // Items that arrive after the dialog stops running are ignored, so nothing is copied or
        // counted.
        if (fragment.running) {
            val file = File(media.path)
            val dir = TrashScanner.apkExtensions
            // For example, mimeType 2 sends a.mp4 to EXPORT_VIDEO_DIR + "a.mp4"; types other than
            // 1, 2 and 4 go to EXPORT_FILE_DIR.
            val dstDir = when (media.mimeType) {
                1 -> AppConstants.EXPORT_PICTURE_DIR
                2 -> AppConstants.EXPORT_VIDEO_DIR
                4 -> AppConstants.EXPORT_VOICE_DIR
                else -> AppConstants.EXPORT_FILE_DIR
            }
            val dirFile = File(dstDir)
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            TrashScanner.copyFileWithNote(
                file,
                File(dstDir + file.name),
                media.pkgName,
                media.appName
            )

            fragment.onMediaCollected(media.mimeType)
            // selectedCount rises after the copy and before the UI refresh reads it.
            fragment.selectedCount = fragment.selectedCount + 1

            fragment.updateUiOnMainThread()
        }
    }
}
