/*
 * Handles one Media item per call by passing its current and original files to
 * TrashScanner.copyFileWithNote. It records the outcome in lists shared with the caller and in the
 * owning CleanConfirmDialog. When owner.running is false, the item is marked failed without any
 * file work.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.functions.Consumer
import java.io.File

internal class MediaSaveConsumer2<T>(
    private val owner: CleanConfirmDialog,
    val savedInfos: ArrayList<MediaSaveInfo>,
    private val successMedia: ArrayList<Media>,
    val failedInfos: ArrayList<MediaSaveInfo>
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        val media = o as Media
        val saveInfo = MediaSaveInfo.convertMedia(media, media.path)
        if (owner.running) {
            val file = File(media.path)
            val originFile = File(media.originPath)
            try {
                TrashScanner.copyFileWithNote(file, originFile, null, null)
                // On success the item is counted in owner.selectedCount and the owner's UI is
                // refreshed. The media is then added to both owner.mediaList and successMedia.
                savedInfos.add(saveInfo)

                val selectedCountTmp = owner.selectedCount + 1
                owner.selectedCount = selectedCountTmp
                owner.updateUiOnMainThread()

                owner.mediaList!!.add(media)
                successMedia.add(media)

            } catch (e: Exception) {
                // Undoes whichever additions happened before the exception, so the item ends up
                // only in failedInfos, whether the failure came from the file call or from a later
                // step.
                owner.mediaList!!.remove(media)
                savedInfos.remove(saveInfo)
                failedInfos.add(saveInfo)
                successMedia.remove(media)
                e.printStackTrace()
            }
        } else {
            failedInfos.add(saveInfo)
        }
    }
}
