/*
 * Combiner that returns the Media as given and discards the paired Long time value.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import io.reactivex.functions.BiFunction

internal object MediaWithTimeCombiner : BiFunction<Media, Long, Media> {
    override fun apply(media: Media, time: Long): Media {
        return media!!
    }
}
