package com.cylerix.android.keepbooster.ui.largefile

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

/**
 * Wraps a lambda as a click listener that drops clicks ClickUtils.isFastClick flags, then runs the
 * action on the view.
 */
class ViewClickWrapper(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        action(v)
    }
}
