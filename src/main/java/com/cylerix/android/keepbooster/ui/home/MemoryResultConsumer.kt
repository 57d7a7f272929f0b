/*
 * Rx consumer that casts each emission to IntBoxTwo and stores its value as the fragment's pending
 * view id. Any other type fails the cast.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.data.IntBoxTwo
import io.reactivex.functions.Consumer

class MemoryResultConsumer<T>(private val fragment: MainFragment) : Consumer<T> {
    override fun accept(t: T) {
        val it = t as IntBoxTwo
        fragment.pendingViewId = it.value
    }

}
