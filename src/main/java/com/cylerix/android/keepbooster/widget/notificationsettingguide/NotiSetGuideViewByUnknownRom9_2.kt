/*
 * Shows a closable guide panel from the unknow_rom_9_2 layout. Close taps go through
 * ResultConsumer to the listener set by setOnCloseClickListener, and tvContent stays unselected
 * until the caller invokes highlightContent.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.layout_notification_set_guide_by_unknow_rom_9_2.view.*

class NotiSetGuideViewByUnknownRom9_2 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

  private var closeClickListener: OnClickListener? = null

  init {
    try {
      LayoutInflater.from(getContext()).inflate(R.layout.layout_notification_set_guide_by_unknow_rom_9_2, this)
    } catch (e: Throwable) {
    }

    tvContent?.isSelected = false
    ivClose?.setOnClickListener(ResultConsumer {
      closeClickListener?.onClick(ivClose)
    })
  }

  // Selects tvContent 1500 ms after each call; nothing in the constructor calls it.
  fun highlightContent() {
    postDelayed(
        {
          tvContent?.isSelected = true
        },
        1500L
    )
  }

  fun setOnCloseClickListener(listener: OnClickListener) {
    this.closeClickListener = listener
  }
}
