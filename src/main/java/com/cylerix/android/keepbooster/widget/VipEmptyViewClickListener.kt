/*
 * Forwards clicks on a VipEmptyView to its retry callback, dropping any click that
 * ClickUtils.isFastClick reports as too quick.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View

import com.pelrivik.android.base.utils.ClickUtils

internal class VipEmptyViewClickListener : View.OnClickListener {
    private val vipEmptyView: VipEmptyView

    constructor(vipEmptyView: VipEmptyView) {
        this.vipEmptyView = vipEmptyView
    }

    override fun onClick(view: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // When no callback is set, the click does nothing.
        val callback = vipEmptyView.mOnVipEmptyViewCallBack
        callback?.onRetry()
    }
}
