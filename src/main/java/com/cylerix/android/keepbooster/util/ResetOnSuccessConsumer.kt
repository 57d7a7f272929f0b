/*
 * An RxJava consumer that ignores the emitted value and sets InstallerWhiteListManager's
 * initialized flag to false.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

object ResetOnSuccessConsumer : Consumer<Any?> {
    @Throws(java.lang.Exception::class)
    override fun accept(boolean: Any?) {
        InstallerWhiteListManager.setInitialized(false)
    }
}
