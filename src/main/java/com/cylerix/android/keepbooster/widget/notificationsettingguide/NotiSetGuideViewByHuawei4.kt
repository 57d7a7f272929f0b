/*
 * Inflates the h3 guide layout, which has three texts, with only tv2 selected at first.
 * playAnimation later moves the selection from tv2 to tv1, and close-icon clicks go to the base
 * listener.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cylerix.android.keepbooster.R

class NotiSetGuideViewByHuawei4 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    NotiSetGuideViewBase(context, attrs) {
    @SuppressLint("InflateParams")
    override fun playAnimation() {
        // After 1000 ms the selection swaps: tv1 becomes selected, tv2 is cleared and tv3 stays
        // unselected.
        postDelayed({
            findViewById<TextView?>(R.id.tv1)?.isSelected = true
            findViewById<TextView?>(R.id.tv2)?.isSelected = false
        }, 1000)
    }

    init {
        try {
            LayoutInflater.from(context).inflate(R.layout.fullscreen_noti_set_guide_h3, this)
        } catch (r: Throwable) {
        }
        findViewById<TextView?>(R.id.tv1)?.isSelected = false
        findViewById<TextView?>(R.id.tv2)?.isSelected = true
        findViewById<TextView?>(R.id.tv3)?.isSelected = false
        findViewById<View?>(R.id.ivClose)?.setOnClickListener {
            clickListener?.onClick(findViewById<View?>(R.id.ivClose))
        }
    }
}
