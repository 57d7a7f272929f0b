/*
 * No-op success consumer that discards every emitted string.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import io.reactivex.functions.Consumer

internal object EmptyStringConsumer: Consumer<String> {
    override fun accept(t: String?) {
    }
}
