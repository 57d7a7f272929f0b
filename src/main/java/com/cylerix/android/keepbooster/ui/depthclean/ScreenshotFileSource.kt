/*
 * Emits one list of screenshot files, then completes. The list comes from a recursive listing of
 * DCIM/Screenshots under the storage root, or of Pictures/Screenshots when the first is empty.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.common.BaseConstants
import java.io.File
import java.util.ArrayList

internal object ScreenshotFileSource : io.reactivex.ObservableOnSubscribe<ArrayList<File>> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<ArrayList<File>>) {
        val files = try {
            val baseDir = BaseConstants.STORAGE_ROOT
            val primary = TrashScanner.listFilesRecursive("$baseDir/DCIM/Screenshots")
            // fall back to Pictures/Screenshots when DCIM has none
            if (primary.size == 0) TrashScanner.listFilesRecursive("$baseDir/Pictures/Screenshots") else primary
        } catch (e: Throwable) {
            // Any Throwable becomes an empty list, so subscribers always get exactly one onNext
            // and never an error.
            e.printStackTrace()
            ArrayList()
        }
        emitter.onNext(files)
        emitter.onComplete()
    }
}
