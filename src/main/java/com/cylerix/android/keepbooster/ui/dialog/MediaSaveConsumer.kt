/*
 * Moves one media file into an export folder chosen by its file kind, as an RxJava Consumer
 * working for the owning CleanConfirmDialog. Each accepted item updates that dialog's shared
 * state: its current path, selected count, media list and UI.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.FileTypeDetector
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException

internal class MediaSaveConsumer<T>(private val owner: CleanConfirmDialog,
                                    private val exportDirs: Array<String>) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(mediaFileInfo: T) {
        // This cast is unchecked, so every emitted item must be a MediaSaveInfo or the call throws
        // here.
        val info = mediaFileInfo as MediaSaveInfo
        if (!owner.running) return
        // The chosen folder goes into slot 0 of the shared array, so whoever holds that array sees
        // the last folder used.
        exportDirs[0] = when {
            FileTypeDetector.isImage(info.currPath) -> {
                AppConstants.APP_SPECIAL_EXPORT_PATH_IMG
            }
            FileTypeDetector.isVideo(info.currPath) -> {
                AppConstants.APP_SPECIAL_EXPORT_PATH_VIDEO
            }
            FileTypeDetector.isAudio(info.currPath) -> {
                AppConstants.APP_SPECIAL_EXPORT_PATH_VOICE
            }
            else -> {
                AppConstants.APP_SPECIAL_EXPORT_PATH_FILES
            }
        }
        owner.currentPath = exportDirs[0]
        val sourceFile = File(info.currPath)
        // The folder string is joined directly to the name, with no separator added.
        val targetFile = File(exportDirs[0] + info.name)
        val file = Media()
        file.path = info.currPath
        try {
            TrashScanner.copyFileWithNote(sourceFile, targetFile, null, null)
            owner.selectedCount = owner.selectedCount + 1
            owner.updateUiOnMainThread()
            // The source is deleted only after the copy returned without an IOException, so a
            // failed copy leaves the original in place.
            sourceFile.delete()
            owner.mediaList?.add(file)
        } catch (e: IOException) {
            e.printStackTrace()
            owner.mediaList?.remove(file)
        }
    }
}
