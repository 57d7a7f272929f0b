/*
 * Consumer that discards every item, such as the scan result in startScan.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal object NoOpConsumer : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
    }
}
