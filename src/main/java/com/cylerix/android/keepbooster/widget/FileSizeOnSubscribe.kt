package com.cylerix.android.keepbooster.widget

import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.j_2
import io.reactivex.k_2

internal class FileSizeOnSubscribe<T>(private val itemView: ImageCleanItemView.ImageCleanConsumer) : k_2<Long> {

    /**
     * Sums the file sizes on the subscribing thread, then emits a single total and completes. An
     * empty list emits 0.
     */
    override fun a(emitter: j_2<Long>) {
        var size = 0L
        itemView.imageCleanItemView.filedata.forEach {
            size += TrashScanner.getInstance().fileSize(it)
        }

        emitter.onNext(size)
        emitter.onComplete()
    }
}
