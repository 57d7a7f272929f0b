package com.cylerix.android.keepbooster.util

/**
 * Held by a dialog while the notification settings screen is open; open() runs when the dialog
 * resumes, to check whether notifications were turned on.
 */
interface NotifyPushCallback {
    /**
     * No result is passed in; the implementer checks the notification state itself.
     */
    fun open()
}

/**
 * Same as NotifyPushCallback, for the notification listener (notification access) screen.
 */
interface NotifyListenerCallback {
    fun open()
}
