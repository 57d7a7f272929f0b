/*
 * Inflates the h4 guide layout and runs a two-step selection each time playAnimation is called.
 * view1 and view5 are cleared, then view1 is selected after 1000 ms and view5 after 2000 ms.
 * Close-icon clicks go to the base listener.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cylerix.android.keepbooster.R

class NotiSetGuideViewByMiUi2 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    NotiSetGuideViewBase(context, attrs) {
    @SuppressLint("InflateParams")
    override fun playAnimation() {
        findViewById<TextView?>(R.id.view1)?.isSelected = false
        findViewById<TextView?>(R.id.view5)?.isSelected = false
        // Both delays count from this call, so view5 is selected 1000 ms after view1.
        postDelayed(DelayedSelector(0, this), 1000)
        postDelayed(DelayedSelector(1, this), 2000)
    }

    /**
     * index 0 targets view1 and index 1 targets view5. owner is cast to NotiSetGuideViewByMiUi2
     * only when the step runs.
     */
    internal class DelayedSelector(private val index: Int, val owner: Any?) :
        Runnable {
        override fun run() {
            when (index) {
                0 -> (owner as NotiSetGuideViewByMiUi2).findViewById<TextView?>(R.id.view1)?.isSelected = true
                1 -> (owner as NotiSetGuideViewByMiUi2).findViewById<TextView?>(R.id.view5)?.isSelected = true
            }
        }
    }

    init {
        try {
            LayoutInflater.from(context).inflate(R.layout.fullscreen_noti_set_guide_h4, this)
        } catch (r: Throwable) {
        }
        findViewById<View?>(R.id.ivClose)?.setOnClickListener {
            clickListener?.onClick(findViewById<View?>(R.id.ivClose))
        }
    }
}
