/*
 * Combiner that returns the MediaSaveInfo as given and discards the paired Long value.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import io.reactivex.functions.BiFunction

internal object MediaSaveInfoCombiner : BiFunction<MediaSaveInfo, Long, MediaSaveInfo> {
    override fun apply(mediaSaveInfo: MediaSaveInfo, aLong: Long): MediaSaveInfo {
        return mediaSaveInfo!!
    }
}
