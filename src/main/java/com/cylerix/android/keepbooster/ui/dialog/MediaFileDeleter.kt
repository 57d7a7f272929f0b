package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import stream.Subscriber
import stream.source.OnSubscribe
import java.io.File

/**
 * 删除文件
 */
internal class MediaFileDeleter<T>(private val mediaList: ArrayList<MediaSaveInfo>) : OnSubscribe<T> {
    override fun subscribe(subscriber: Subscriber<T>) {
        // The result of delete is ignored, so a missing or locked file is skipped silently.
        mediaList.forEach { key ->
            File(key.currPath).delete()
        }
        // One item is always emitted, even for an empty list, and it signals only that the
        // deletion pass finished.
        subscriber.onNext("" as T)
        subscriber.onComplete()
    }

}
