/*
 * Emits, as one RxJava item, the gallery folders loaded for the given activity, then completes the
 * stream. Subscribers therefore get exactly one list.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.util.loadGalleryFolders

internal class GuideLoader<T>(private val activity: PhotoImproveGuideNewActivity) : io.reactivex.ObservableOnSubscribe<ArrayList<ScanItem>> {
    override fun subscribe(it: io.reactivex.ObservableEmitter<ArrayList<ScanItem>>) {
        val list = loadGalleryFolders(activity, false)
        it.onNext(list)
        it.onComplete()
    }
}
