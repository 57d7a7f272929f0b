package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import io.reactivex.functions.Consumer

internal object NoOpMediaConsumer : Consumer<Any> {
    /**
     * Any non-Media value makes accept throw ClassCastException.
     */
    override fun accept(value: Any) {
        // Only checks that the item is a Media; nothing else is done with it
        value as Media
    }
}
