/*
 * Loads the gallery folders for the selection activity, emits them as a single list and then
 * completes. The load runs on the subscribing thread, and an exception thrown there reaches
 * onError.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.util.loadGalleryFolders
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.ArrayList

// 照片优化选择图片 + 获取Item数据
internal class PhotoImproveSource(private val activity: PhotoImproveSelectActivity) :
    ObservableOnSubscribe<ArrayList<ScanItem>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<ScanItem>>) {
        emitter.onNext(loadGalleryFolders(activity, true))
        emitter.onComplete()
    }
}
