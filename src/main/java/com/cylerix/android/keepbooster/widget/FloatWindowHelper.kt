package com.cylerix.android.keepbooster.widget

/**
 * Whether the app's floating window is on screen; the main screen clears it when it comes back.
 */
object FloatWindowHelper {
    /**
     * Volatile, so a change on one thread is seen by reads on any other thread.
     */
    @Volatile
    private var showing = false

    @JvmStatic
    fun setShowing(value: Boolean) {
        showing = value
    }

    @JvmStatic
    fun isShowing(): Boolean = showing
}
