/*
 * Shows a closable guide panel from the oppo_9_2 layout whose icon swaps images once. The
 * constructor calls animateIcon, and close taps pass through ThrottledClickListener2 to the
 * listener stored by setOnCloseClickListener.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.layout_notification_set_guide_by_oppo_9_2.view.*

class NotiSetGuideViewByOPPO9_2 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

  private var closeClickListener: View.OnClickListener? = null

  init {
    try {
      LayoutInflater.from(getContext()).inflate(R.layout.layout_notification_set_guide_by_oppo_9_2, this)
    } catch (e: Throwable) {
    }
    animateIcon()
    ivClose?.setOnClickListener(ThrottledClickListener2 {
      closeClickListener?.onClick(ivClose)
    })
    setOnClickListener(NoOpClickListener2)
  }

  // Sets ic_notiset_oppo_guide_2 now and ic_notiset_oppo_guide 1000 ms later. Each extra call
  // queues another swap, and a null imageView7 skips both.
  fun animateIcon() {
    imageView7?.setImageResource(R.drawable.ic_notiset_oppo_guide_2)
    postDelayed(
        {
          imageView7?.setImageResource(R.drawable.ic_notiset_oppo_guide)
        },
        1000L
    )
  }

  fun setOnCloseClickListener(clickListener: OnClickListener) {
    this.closeClickListener = clickListener
  }
}
