/*
 * Observable source that walks the storage root with TrashScanner on the subscribing thread, then
 * emits a single true and completes.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.common.BaseConstants

internal object SystemCleanupSource : io.reactivex.ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        val scanner: TrashScanner = TrashScanner.getInstance()
        // This call blocks until the walk ends; ObservableCreate routes a thrown exception to the
        // subscriber's error handler.
        scanner.traverseDirectories(BaseConstants.STORAGE_ROOT)
        emitter.onNext(true)
        emitter.onComplete()
    }
}
