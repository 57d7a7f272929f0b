/*
 * Emits one pair for the item view's galleryData, then completes. The first value is the total
 * bytes from TrashScanner.getFilesSize per group, and the second is the number of files across all
 * groups. Empty data yields (0, 0).
 */
package com.cylerix.android.keepbooster.widget

import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class GallerySizeOnSubscribe(private val itemView: ImageCleanItemView) : ObservableOnSubscribe<Pair<Long, Int>> {

    override fun subscribe(emitter: ObservableEmitter<Pair<Long, Int>>) {
        var size = 0L
        itemView.galleryData.forEach {
            size += TrashScanner.getInstance().getFilesSize(it.files)
        }
        var imageCount = 0
        itemView.galleryData.forEach {
            imageCount += it.files.size
        }
        emitter.onNext(Pair(size, imageCount))
        emitter.onComplete()
    }
}
