/*
 * Builds a closable guide panel from the oppo_9_1 layout. The constructor inflates the layout and
 * routes close-icon taps through ThrottledClickListener to the listener stored by
 * setOnCloseClickListener. It also schedules TvContentHighlightRunnable to select tvContent one
 * second later.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.layout_notification_set_guide_by_oppo_9_1.view.*

class NotiSetGuideViewByOPPO9_1 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
  // Null until setOnCloseClickListener is called, so a close tap before then does nothing.
  private var closeClickListener: View.OnClickListener? = null
  init {
    try {
      LayoutInflater.from(getContext()).inflate(R.layout.layout_notification_set_guide_by_oppo_9_1, this)
    } catch (e: Throwable) {
    }

    tvContent?.isSelected = false
    ivClose?.setOnClickListener(ThrottledClickListener {
      closeClickListener?.onClick(ivClose)
    })
    setOnClickListener(NoOpClickListener)

    postDelayed(TvContentHighlightRunnable(this), 1000L)
  }

  fun setOnCloseClickListener(listener: OnClickListener) {
    this.closeClickListener = listener
  }
}
