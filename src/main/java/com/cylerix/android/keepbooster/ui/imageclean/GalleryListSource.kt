package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.util.loadCameraFolders

/**
 * 扫描文件 列表
 *
 */
internal class GalleryListSource(private val activity: ImageCleanScanActivity) :
    io.reactivex.k_2<ArrayList<ScanItem>> {
    /**
     * Calls into the activity that it holds, so this source keeps that activity referenced for as
     * long as it lives.
     */
    override fun a(emitter: io.reactivex.j_2<ArrayList<ScanItem>>) {
        emitter.onNext(activity.loadCameraFolders())
        emitter.onComplete()
    }
}
