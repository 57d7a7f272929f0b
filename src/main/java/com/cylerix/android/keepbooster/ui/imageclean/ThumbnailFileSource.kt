/*
 * Emits the recursive listing of DCIM/.thumbnails under the storage root as one list, then
 * completes.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.util.TrashScanner
import java.io.File

/**
 * 扫描文件 列表
 *
 */
internal object ThumbnailFileSource : io.reactivex.ObservableOnSubscribe<ArrayList<File>> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<ArrayList<File>>) {
        val root = com.pelrivik.android.base.common.BaseConstants.STORAGE_ROOT
        // Failures from this listing are not caught here and leave subscribe.
        val list = TrashScanner.listFilesRecursive("$root/DCIM/.thumbnails")
        emitter.onNext(list)
        emitter.onComplete()
    }
}
