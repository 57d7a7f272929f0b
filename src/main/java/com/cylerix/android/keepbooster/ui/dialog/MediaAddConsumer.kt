/*
 * For each emitted media file while the dialog is running, deletes that file. Only if the delete
 * succeeds does it also delete any origin file, add the media to the dialog's list, raise
 * selectedCount and refresh the UI on the main thread.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.text.TextUtils
import com.cylerix.android.keepbooster.bean.Media
import com.pelrivik.android.base.utils.FileUtils
import io.reactivex.functions.Consumer

internal class MediaAddConsumer ( private val fragment: CleanConfirmDialog ) : Consumer<Media> {
    override fun accept(media: Media) {
        // The && short-circuits, so once running is false no file is deleted or counted.
        if (fragment.running && FileUtils.deleteFile(media.path)) {
            if (!TextUtils.isEmpty(media.originPath)) {
                FileUtils.deleteFile(media.originPath)
            }
            fragment.mediaList?.add(media)
            fragment.selectedCount = fragment.selectedCount + 1

            fragment.updateUiOnMainThread()
        }
    }
}
