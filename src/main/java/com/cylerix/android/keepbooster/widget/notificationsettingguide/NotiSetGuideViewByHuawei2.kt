/*
 * Shows the same h1 guide layout as the first variant, but puts a different image in the content
 * slot. playAnimation marks that image as selected one second after it is called, and close-icon
 * clicks go to the base listener.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R

class NotiSetGuideViewByHuawei2 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    NotiSetGuideViewBase(context, attrs) {
    @SuppressLint("InflateParams")
    override fun playAnimation() {
        // The runnable is posted through this view, so it runs on the UI thread about 1000 ms
        // after this call.
        postDelayed({
            findViewById<ImageView>(R.id.ivContent)?.isSelected = true
        }, 1000)
    }

    init {
        try {
            LayoutInflater.from(context).inflate(R.layout.fullscreen_noti_set_guide_h1, this)
        } catch (r: Throwable) {

        }
        findViewById<TextView>(R.id.tvContent)?.isSelected = false
        findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            // clickListener is read only when the icon is clicked, so setOnCloseClickListener can
            // be called after the view is built.
            clickListener?.onClick(findViewById<AppCompatImageView>(R.id.ivClose))
        }
        findViewById<TextView>(R.id.tvContent)?.setText(R.string.toast_accessibility_guide_1)
        findViewById<AppCompatImageView>(R.id.ivContent)?.setImageResource(R.drawable.fullscreen_noti_set_guide_hw2_img1)
    }
}
