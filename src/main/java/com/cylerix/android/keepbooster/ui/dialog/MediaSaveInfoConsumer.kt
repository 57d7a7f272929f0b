/*
 * Shared no-op RxJava Consumer that accepts each MediaSaveInfo and ignores it.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import io.reactivex.functions.Consumer

object MediaSaveInfoConsumer : Consumer<MediaSaveInfo> {
    override fun accept(it: MediaSaveInfo) {
    }
}
