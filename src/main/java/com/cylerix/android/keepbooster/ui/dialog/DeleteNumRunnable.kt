/*
 * Writes the dialog's current selectedCount into its delete_num text, doing nothing once the
 * fragment is detached or has no view.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.widget.TextView
import com.cylerix.android.keepbooster.R

internal class DeleteNumRunnable(private val fragment: CleanConfirmDialog) : Runnable {

    override fun run() {
        if (fragment.isDetached) return
        fragment.view?.findViewById<TextView>(R.id.delete_num)?.text = fragment.selectedCount.toString()
    }
}
