/*
 * Pairs a Media with a Long and returns the Media unchanged, discarding the Long.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import io.reactivex.functions.BiFunction

object MediaPairCombiner : BiFunction<Media, Long, Media> {
    override fun apply(t1: Media, t2: Long): Media {
        return t1!!
    }
}
