package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.bean.Media

/**
 * Newest media first by their modified time, as IntelligentPresenter.sortMediaByAge sets it; equal
 * times compare as 0.
 */
internal class MediaTimeComparator : Comparator<Media> {
    override fun compare(media: Media, media2: Media): Int {
        // media2 is compared first, which reverses the order: times 5 and 9 sort 9 first.
        return media2.time.compareTo(media.time)
    }
}
