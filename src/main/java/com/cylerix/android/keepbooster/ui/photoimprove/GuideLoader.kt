package com.cylerix.android.keepbooster.ui.photoimprove

import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.util.loadGalleryFolders

/**
 * Emits exactly one list of gallery folders, then completes.
 */
internal class GuideLoader<T>(private val activity: PhotoImproveGuideNewActivity) : io.reactivex.k_2<ArrayList<ScanItem>> {
    override fun a(it: io.reactivex.j_2<ArrayList<ScanItem>>) {
        val list = loadGalleryFolders(activity, false)
        it.onNext(list)
        it.onComplete()
    }
}
