/*
 * Passes a click to the callback only when ClickUtils.isFastClick() returns false; otherwise the
 * click is dropped.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

internal class DebouncedClickListener(
    private val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        callback(v)
    }
}
