/*
 * Emits, once, the folder list that loadCameraFolders builds for the scan activity, then
 * completes. The activity is referenced for as long as this source lives.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.util.loadCameraFolders

/**
 * 扫描文件 列表
 *
 */
internal class GalleryListSource(private val activity: ImageCleanScanActivity) :
    io.reactivex.ObservableOnSubscribe<ArrayList<ScanItem>> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<ArrayList<ScanItem>>) {
        emitter.onNext(loadCameraFolders(activity))
        emitter.onComplete()
    }
}
