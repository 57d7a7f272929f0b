package com.cylerix.android.keepbooster.util

/**
 * Whether the home screen has handled the result of the last subscription purchase.
 */
object SubscribeHelper {
    /**
     * Volatile, so a value written on one thread is seen by reads on any other thread.
     */
    @Volatile
    private var resultHandled = false

    @JvmStatic
    fun setResultHandled(handled: Boolean) {
        resultHandled = handled
    }
}
