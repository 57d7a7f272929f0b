/*
 * Inflates the m1 guide layout and animates it in two timed steps. playAnimation first clears the
 * selected state of view2 and view3, then posts runnables that select view2 after 700 ms and view3
 * after 2000 ms. Close-icon clicks go to the base listener.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepbooster.R

class NotiSetGuideViewByMiUi1 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    NotiSetGuideViewBase(context, attrs) {
    @SuppressLint("InflateParams")
    override fun playAnimation() {
        findViewById<TextView?>(R.id.view2)?.isSelected = false
        findViewById<ImageView?>(R.id.view3)?.isSelected = false
        postDelayed(DelayedSelector(0, this), 700)
        postDelayed(DelayedSelector(1, this), 2000)
    }

    /**
     * Each instance holds one step: index 0 selects view2, index 1 selects view3 and any other
     * index does nothing. owner must be a NotiSetGuideViewByMiUi1, or the cast throws when the
     * step runs.
     */
    internal class DelayedSelector(private val index: Int, val owner: Any?) :
        Runnable {
        override fun run() {
            when (index) {
                0 -> (owner as NotiSetGuideViewByMiUi1).findViewById<TextView?>(R.id.view2)?.isSelected = true
                1 -> (owner as NotiSetGuideViewByMiUi1).findViewById<ImageView?>(R.id.view3)?.isSelected = true
            }
        }
    }

    init {
        try {
            LayoutInflater.from(context).inflate(R.layout.fullscreen_noti_set_guide_m1, this)
        } catch (r: Throwable) {
        }
        findViewById<ImageView?>(R.id.ivClose)?.setOnClickListener {
            clickListener?.onClick(findViewById<ImageView?>(R.id.ivClose))
        }
    }
}
