package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.common.AppPaths
import java.io.File
import java.util.ArrayList

internal object ScreenshotFileSource : io.reactivex.k_2<ArrayList<File>> {
    override fun a(emitter: io.reactivex.j_2<ArrayList<File>>) {
        // Any failure while listing falls back to an empty list, so the stream still emits once
        // and completes instead of erroring.
        val files = try {
            val baseDir = AppPaths.storageRoot
            val primary = TrashScanner.listFilesRecursive("$baseDir/DCIM/Screenshots")
            // fall back to Pictures/Screenshots when DCIM has none
            if (primary.size == 0) TrashScanner.listFilesRecursive("$baseDir/Pictures/Screenshots") else primary
        } catch (e: Throwable) {
            e.printStackTrace()
            ArrayList()
        }
        emitter.onNext(files)
        emitter.onComplete()
    }
}
