/*
 * Guide page-change listener that does nothing for any page index.
 */
package com.cylerix.android.keepbooster.ui.home

import com.app.hubert.guide.listener.OnPageChangedListener

internal object MainFragmentDialogListener : OnPageChangedListener {
    override fun onPageChanged(index: Int) {
    }
}
