/*
 * Accepts each emitted item and casts it to Media, doing nothing else with it; an item of any
 * other type makes the cast throw.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.bean.Media
import io.reactivex.functions.Consumer

internal object EmptyMediaConsumer : Consumer<Any?> {

    override fun accept(o: Any?) {
        var media = o as Media
    }

}
