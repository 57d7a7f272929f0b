/*
 * Shows a closable guide panel from the oppo_9_3 layout with two step views that are selected in
 * turn. Construction only inflates the layout and wires the close icon, so the caller must invoke
 * highlightSteps to start the sequence.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.layout_notification_set_guide_by_oppo_9_3.view.*

class NotiSetGuideViewByOPPO9_3 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
  private var closeClickListener: View.OnClickListener? = null

  init {
    try {
      LayoutInflater.from(getContext()).inflate(R.layout.layout_notification_set_guide_by_oppo_9_3, this)
    } catch (e: Throwable) {
    }
    ivClose?.setOnClickListener(ThrottledClickListener3 {
      closeClickListener?.onClick(ivClose)
    })

    setOnClickListener(NoOpClickListener3)
  }

  fun highlightSteps() {
    // Selects view2 at 1000 ms and view3 at 2500 ms, both counted from this call.
    postDelayed(StepHighlightRunnable(0, this), 1000L)
    postDelayed(StepHighlightRunnable(1, this), 2500L)
  }

  fun setOnCloseClickListener(clickListener: OnClickListener) {
    this.closeClickListener = clickListener
  }

  class StepHighlightRunnable(val step: Int, val owner: NotiSetGuideViewByOPPO9_3) : Runnable {
    override fun run() {
      // Only steps 0 and 1 are mapped; any other step throws NullPointerException when the
      // runnable runs.
      when (step) {
        0 -> owner.view2?.isSelected = true
        1 -> owner.view3?.isSelected = true
        else -> throw NullPointerException()
      }
    }

  }
}
