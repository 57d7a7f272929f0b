/*
 * Calls the wrapped callback only when ClickUtils.isFastClick() returns false, otherwise the click
 * is dropped.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

/**
 * 防抖动点击监听器
 * 快速重复点击时忽略本次点击
 */
class ThrottledClickListener(
    private val listener: (View) -> Unit
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        if (!ClickUtils.isFastClick()) {
            listener(v)
        }
    }
}
