/*
 * Does the blocking delete for the video screen and emits the deleted path once. Unless trashType
 * is 1, a video, image or audio file is first copied into the trash directory under an encoded
 * name. The original file is deleted only if that copy succeeded or no copy was needed. The entry
 * is then removed from LargeFileManager and the path is emitted.
 */
package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.utils.FileUtils
import java.io.File

class DeleteVideoOnSubscribe<T>(private val activity: LargeFileVideoViewActivity) : rx.Observable.OnSubscribe<String> {
    override fun call(subscriber: rx.Subscriber<in String>) {
        // filePath must be set before subscribing, or this line throws.
        val path = activity.filePath!!
        val scanedFile = File(path)
        var copied = true
        if (activity.trashType != 1) {
            // 删除到回收站
            if (FileTypeDetector.isVideo(path)
                || FileTypeDetector.isImage(path)
                || FileTypeDetector.isAudio(path)
            ) {
                val trashPath = PathConstants.trashRootDir + File.separator + "7_____" + TrashScanner.encodePath(
                    scanedFile.getAbsolutePath()
                )
                val trashFile = File(trashPath)
                copied = FileUtils.copyFile(scanedFile, trashFile)
            }
        }
        // Runs only when no copy was needed or the copy succeeded, and the path is emitted even
        // when the delete fails.
        if (copied) scanedFile.delete()
        LargeFileManager.removeChildByPath(path)
        subscriber.onNext(path)
        subscriber.onCompleted()
    }
}
