/*
 * Media consumer with an empty body; subscribing with it leaves only the upstream's own side
 * effects.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import io.reactivex.functions.Consumer

internal object NoOpMediaConsumer2 : Consumer<Media> {
    // Intentionally ignores each emitted item
    override fun accept(media: Media?) {
    }
}
