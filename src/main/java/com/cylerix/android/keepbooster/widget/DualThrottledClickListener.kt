/*
 * Wraps a click callback so that it runs only when ClickUtils.isFastClick() returns false; the
 * mode value picks a branch.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

/**
 * 防抖动点击监听器
 * 快速重复点击时忽略本次点击
 */
class DualThrottledClickListener constructor(
    private val mode: Int,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Modes 0 and 1 apply the same check, and any other mode never calls the listener.
        when (mode) {
            0 ->
                if (!ClickUtils.isFastClick()) {
                    listener(v)
                }
            1 ->
                if (!ClickUtils.isFastClick()) {
                    listener(v)
                }
        }
    }
}
