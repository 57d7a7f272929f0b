/*
 * PathAcceptor posts this to the UI thread after each deletion; it writes the current deleted
 * count into the counter view and skips detached fragments.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.widget.TextView
import com.cylerix.android.keepbooster.R

class DeleteNumUpdater(private val fragment: LargeFileCleanFragment) : Runnable {

    override fun run() {
        if (fragment.isDetached) {
            return
        }
        val deleteView = fragment.view?.findViewById<TextView>(R.id.delete_num)
        deleteView?.text = Integer.toString(fragment.deletedCount)
    }
}
