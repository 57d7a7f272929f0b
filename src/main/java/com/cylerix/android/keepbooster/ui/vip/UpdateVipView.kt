/*
 * A clickable banner view that inflates its own layout, takes a type from its XML attributes and,
 * when tapped, opens VipActivity with that type and the fixed source "More-Top", then tells an
 * optional callback.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import g.b.a.strings.StringHelper
import com.cylerix.android.keepbooster.R

class UpdateVipView @JvmOverloads constructor(
        context: Context?,
        private val attrs: AttributeSet? = null)
    : LinearLayout(context ?: StringHelper.getAppContext("BaseApp.getInstance()"), attrs) {

    /**
     * Stays 0 unless the styled attribute at index 0 supplies an integer; it is passed on as the
     * "type" extra of VipActivity.
     */
    private var type = 0
    private var callback: UpdateVipViewCallBack? = null

    init {
        try {
            LayoutInflater.from(this.context).inflate(R.layout.view_update_vip, this)
            this.context.obtainStyledAttributes(attrs, R.styleable.UpdateVipView).run {
                for (index in 0 until indexCount) {
                    val attr = getIndex(index)
                    if (attr == 0) {
                        type = getInteger(attr, 0)
                    }
                }
            }
            setOnClickListener {
                // The click handler runs later, outside the init try block, and the cast needs the
                // view's context to be an Activity.
                VipActivity.launch(this.context as Activity, type, "More-Top")
                callback?.onVipClick()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setOnUpdateVipViewCallBack(callback: UpdateVipViewCallBack) {
        this.callback = callback
    }

    interface UpdateVipViewCallBack {
        fun onVipClick()
    }

}
