/*
 * Inflates the h2 guide layout, marks view2 as selected at once and passes close-icon clicks on to
 * the base listener. It has no animation.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cylerix.android.keepbooster.R

class NotiSetGuideViewByHuawei3 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    NotiSetGuideViewBase(context, attrs) {
    @SuppressLint("InflateParams")
    override fun playAnimation() {
    }

    init {
        // Inflation is not wrapped in try/catch here, so an inflation error comes out of the
        // constructor.
        LayoutInflater.from(context).inflate(R.layout.fullscreen_noti_set_guide_h2, this)
        findViewById<TextView>(R.id.view2)?.isSelected = true
        findViewById<View?>(R.id.ivClose)?.setOnClickListener {
            clickListener?.onClick(findViewById<View?>(R.id.ivClose))
        }
    }
}
