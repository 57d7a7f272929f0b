/*
 * Posted by ImproveMapper for each item to update the activity's progress.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

internal class RefreshRunnable(private val parent: ImproveMapper<*, *>) : Runnable {
    override fun run() {
        parent.activity.updateProgress()
    }
}
