/*
 * Inflates the h1 guide layout into this view, clears the content text's selected state, sets its
 * text and passes close-icon clicks on to the base listener. playAnimation does nothing.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R

class NotiSetGuideViewByHuawei1 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    NotiSetGuideViewBase(context, attrs) {
    @SuppressLint("InflateParams")
    override fun playAnimation() {
    }

    init {
        // If inflation fails, the error is caught and the view has no children, so every null-safe
        // lookup below does nothing.
        try {
            LayoutInflater.from(context).inflate(R.layout.fullscreen_noti_set_guide_h1, this)
        } catch (r: Throwable) {

        }
        findViewById<TextView>(R.id.tvContent)?.isSelected = false
        findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            clickListener?.onClick(findViewById<AppCompatImageView>(R.id.ivClose))
        }
        findViewById<TextView>(R.id.tvContent)?.setText(R.string.toast_accessibility_guide_1)
    }
}
