package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.util.ImageScanner
import java.io.File

/**
 * 扫描文件 列表
 *
 */
internal object FileListSource : io.reactivex.k_2<ArrayList<File>> {
    /**
     * Emits the whole list once and then completes, so subscribers get exactly one value.
     */
    override fun a(emitter: io.reactivex.j_2<ArrayList<File>>) {
        val list: ArrayList<File> = ImageScanner.getCacheImages()
        emitter.onNext(list)
        emitter.onComplete()
    }
}
