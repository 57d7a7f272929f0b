/*
 * An RxJava error consumer that ignores the throwable and sets InstallerWhiteListManager's
 * initialized flag to false.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

object ResetOnErrorConsumer : Consumer<Any?> {
    @Throws(java.lang.Exception::class)
    override fun accept(throwable: Any?) {
        InstallerWhiteListManager.setInitialized(false);
    }
}
