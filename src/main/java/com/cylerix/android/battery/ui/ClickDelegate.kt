/*
 * Wraps a click lambda so that only indices 0, 1 and 2 run it, and drops any click that ClickUtils
 * flags as a fast repeat. The listener receives the view asserted non-null.
 */
package com.cylerix.android.battery.ui

import android.view.View

import com.pelrivik.android.base.utils.ClickUtils

/**
 * 重写点击事件，处理单击、防抖动
 */

class ClickDelegate constructor(private val index: Int, val listener: (View) -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0, 1, 2 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    listener.invoke(v!!)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
