/*
 * Runs on subscription: it collects files from an ImageCleanItemView, emits their total size
 * together with the file list as one Pair, then completes. Kind 0 flattens every path list in
 * sortedData, and kind 1 takes each media path in videoData. Both kinds sum the sizes through
 * TrashScanner. Any other kind throws NullPointerException from subscribe, and so does an owner
 * that is not an ImageCleanItemView (as a ClassCastException).
 */
package com.cylerix.android.keepbooster.widget

import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class CacheSizeOnSubscribe(val kind: Int, val owner: Any) : ObservableOnSubscribe<Any> {

    override fun subscribe(it: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                var cacheSize = 0L
                val cacheData = ArrayList<File>()
                (owner as ImageCleanItemView).sortedData.forEach { (_, paths) ->
                    paths.forEach { path ->
                        cacheData.add(File(path))
                    }
                }
                cacheData.forEach { file ->
                    cacheSize += TrashScanner.getInstance().fileSize(file)
                }
                // Emits Pair(total, files); for example, two files of 100 and 250 bytes give (350,
                // [first, second]).
                it.onNext(Pair(cacheSize, cacheData))
                it.onComplete()
            }
            1 -> {
                var cacheSize = 0L
                val cacheData = ArrayList<File>()
                (owner as ImageCleanItemView).videoData.forEach { media: Media ->
                    cacheData.add(File(media.path))
                }
                cacheData.forEach { file ->
                    cacheSize += TrashScanner.getInstance().fileSize(file)
                }
                it.onNext(Pair(cacheSize, cacheData))
                it.onComplete()
            }
            else -> throw NullPointerException()
        }
    }
}
