/*
 * Emits the list from getCacheImages as one item and then completes. Nothing here catches failures
 * from that call.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.util.getCacheImages
import java.io.File

/**
 * 扫描文件 列表
 *
 */
internal object FileListSource : io.reactivex.ObservableOnSubscribe<ArrayList<File>> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<ArrayList<File>>) {
        val list: ArrayList<File> = getCacheImages()
        emitter.onNext(list)
        emitter.onComplete()
    }
}
