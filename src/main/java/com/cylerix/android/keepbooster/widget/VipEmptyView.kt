/*
 * Container that inflates the VIP empty-state layout into itself and, when the layout has a
 * restart button, attaches a VipEmptyViewClickListener built with this view. A null context falls
 * back to the BaseApp instance. The retry callback is only stored here and stays null until
 * setOnVipEmptyViewCallBack is called.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp

class VipEmptyView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    ConstraintLayout(
        context ?: BaseApp.getInstance(),
        attrs
    ) {
    var mOnVipEmptyViewCallBack: OnVipEmptyViewCallBack? = null
    fun setOnVipEmptyViewCallBack(onVipEmptyViewCallBack: OnVipEmptyViewCallBack?) {
        mOnVipEmptyViewCallBack = onVipEmptyViewCallBack
    }

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.layout_empty_view_vip, this)
        findViewById<TextView>(R.id.btn_restart)?.setOnClickListener(VipEmptyViewClickListener(this))
    }

    interface OnVipEmptyViewCallBack {
        fun onRetry()
    }
}
