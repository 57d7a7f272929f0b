/*
 * Click listener that forwards a view click to a target function unless ClickUtils reports it as a
 * fast repeat click.
 */
package com.cylerix.android.keepbooster.ui

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

/**
 *  分发点击事件，快速连续点击时忽略
 */
class ClickDispatcher(val clickType: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Types 0 and 1 both cast the target to a View-to-Unit function and call it with the
        // clicked view; any other type throws.
        when (clickType) {
            0 -> {
                if (!ClickUtils.isFastClick()) {
                    val action = target as Function1<View, Unit>
                    action.invoke(view!!)
                }
            }
            1 -> {
                if (!ClickUtils.isFastClick()) {
                    val action = target as Function1<View, Unit>
                    action.invoke(view!!)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
