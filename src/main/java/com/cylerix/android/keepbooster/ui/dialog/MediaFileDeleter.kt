/*
 * When subscribed, it deletes the file at each entry's currPath in list order, then emits one
 * empty-string item and completes, so subscribers learn only that the pass ended.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

/**
 * 删除文件
 */
internal class MediaFileDeleter<T>(private val mediaList: ArrayList<MediaSaveInfo>) : ObservableOnSubscribe<T> {
    override fun subscribe(subscriber: ObservableEmitter<T>) {
        // The result of File.delete is not checked, so a file that cannot be removed does not stop
        // the loop or raise an error.
        mediaList.forEach { key ->
            File(key.currPath).delete()
        }
        subscriber.onNext("" as T)
        subscriber.onComplete()
    }

}
