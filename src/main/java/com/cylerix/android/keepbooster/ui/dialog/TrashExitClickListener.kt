/*
 * Wraps a click action so it runs only for kinds 0, 1 or 2 and only when ClickUtils.isFastClick()
 * returns false; any other kind throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

class TrashExitClickListener(private val kind: Int, private val action: (View) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1, 2 -> {
                if (!ClickUtils.isFastClick()) {
                    action(v)
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
