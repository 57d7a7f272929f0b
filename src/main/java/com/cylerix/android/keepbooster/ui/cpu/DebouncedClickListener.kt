/*
 * Wraps a click callback and drops any click that ClickUtils.isFastDoubleClick reports as too
 * close to a previous one. Other clicks pass the clicked view to the callback.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

class DebouncedClickListener(private val callback: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        callback(v)
    }
}
