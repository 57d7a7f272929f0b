/*
 * Wraps a view click callback so it runs only when ClickUtils.isFastClick() returns false, with
 * the type choosing between a cancel branch and a confirm branch.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

/**
 * 点击事件
 */
class FastClickListener(
    val type: Int,
    private val listener: (View) -> Unit
) : View.OnClickListener {
    companion object {
        const val TYPE_CANCEL = 0
        const val TYPE_CONFIRM = 1
    }

    /**
     * Both known types act the same; any type other than 0 or 1 throws NullPointerException on the
     * first click.
     */
    override fun onClick(v: View) {
        when (type) {
            TYPE_CANCEL -> {
                // 忽略快速重复点击
                if (!ClickUtils.isFastClick()) {
                    listener(v)
                }
            }
            TYPE_CONFIRM -> {
                if (!ClickUtils.isFastClick()) {
                    listener(v)
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
