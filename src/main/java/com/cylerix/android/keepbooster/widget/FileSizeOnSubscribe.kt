/*
 * Sums TrashScanner.fileSize over every file in the item view's filedata, emits the total once,
 * then completes; an empty list emits 0.
 */
package com.cylerix.android.keepbooster.widget

import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class FileSizeOnSubscribe(private val itemView: ImageCleanItemView) : ObservableOnSubscribe<Long> {

    override fun subscribe(emitter: ObservableEmitter<Long>) {
        var size = 0L
        itemView.filedata.forEach {
            size += TrashScanner.getInstance().fileSize(it)
        }

        emitter.onNext(size)
        emitter.onComplete()
    }
}
