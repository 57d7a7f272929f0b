package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.util.loadCameraFolders
import java.util.ArrayList

/**
 * The gallery folders for the intelligent scan, the third source that IntelligentPresenter zips
 * with the screenshot and cache-image lists. Emits one list, then completes.
 */
internal class IntelligentDataSource(private val presenter: IntelligentPresenter) :
    io.reactivex.ObservableOnSubscribe<ArrayList<ScanItem>> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<ArrayList<ScanItem>>) {
        // Runs on the subscribing scheduler. If loadCameraFolders throws, the error goes to
        // onError and no list is emitted.
        emitter.onNext(loadCameraFolders(presenter.context))
        emitter.onComplete()
    }
}
