/*
 * Emits one list of files found recursively under a screenshots folder of the storage root, then
 * completes.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.util.TrashScanner
import java.io.File

/**
 * 扫描文件 列表
 *
 */
internal object ScreenshotFileSource : io.reactivex.ObservableOnSubscribe<ArrayList<File>> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<ArrayList<File>>) {
        var list = ArrayList<File>()
        try {
            val root = com.pelrivik.android.base.common.BaseConstants.STORAGE_ROOT
            list = TrashScanner.listFilesRecursive("$root/DCIM/Screenshots")
            // Pictures/Screenshots is read only when DCIM/Screenshots yields no files, so the two
            // folders are never combined.
            if (list.size == 0) {
                list = TrashScanner.listFilesRecursive("$root/Pictures/Screenshots")
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            list = ArrayList()
        }
        emitter.onNext(list)
        emitter.onComplete()
    }
}
