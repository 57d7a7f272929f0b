package com.cylerix.android.keepbooster.widget

import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class GallerySizeOnSubscribe<T>(private val itemView: ImageCleanItemView.ImageCleanConsumer) : ObservableOnSubscribe<Pair<Long, Int>> {

    /**
     * Emits the total byte size and the total file count across all gallery groups as one pair,
     * then completes.
     */
    override fun subscribe(emitter: ObservableEmitter<Pair<Long, Int>>) {
        var size = 0L
        itemView.imageCleanItemView.galleryData.forEach {
            size += TrashScanner.getInstance().sizeOfFiles(it.files)
        }
        var imageCount = 0
        itemView.imageCleanItemView.galleryData.forEach {
            imageCount += it.files.size
        }
        emitter.onNext(Pair(size, imageCount))
        emitter.onComplete()
    }
}
