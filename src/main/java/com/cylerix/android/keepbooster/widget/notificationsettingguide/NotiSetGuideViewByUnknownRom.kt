/*
 * Reuses the oppo_9_1 guide layout, replacing tvContent's text with clean_task_notify_go_to_set.
 * Close taps go through ThrottledClickListener10 to the listener stored by
 * setOnCloseClickListener.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.layout_notification_set_guide_by_oppo_9_1.view.*

class NotiSetGuideViewByUnknownRom @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

  private var closeClickListener: OnClickListener? = null

  // If inflation throws, the error is discarded and the safe calls below skip the absent views.
  init {
    try {
      LayoutInflater.from(getContext()).inflate(R.layout.layout_notification_set_guide_by_oppo_9_1, this)
    } catch (e: Throwable) {
    }

    tvContent?.isSelected = false
    ivClose?.setOnClickListener(ThrottledClickListener10 {
      closeClickListener?.onClick(ivClose)
    })
    tvContent?.setText(R.string.clean_task_notify_go_to_set)

    // Queued to run 1000 ms after construction, with this view passed as its target.
    postDelayed(HighlightContentRunnable(this), 1000L)
  }

  fun setOnCloseClickListener(listener: OnClickListener) {
    this.closeClickListener = listener
  }
}
