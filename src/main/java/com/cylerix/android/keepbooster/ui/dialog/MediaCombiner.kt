/*
 * Combines a Media with a Long by returning the Media unchanged and discarding the Long.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import io.reactivex.functions.BiFunction

internal object MediaCombiner : BiFunction<Media, Long, Media> {
    override fun apply(t1: Media, t2: Long): Media {
        return t1
    }
}
