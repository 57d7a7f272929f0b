/*
 * Marks the owner's tvContent as selected when run, and does nothing if that view is absent.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.widget.LinearLayout
import kotlinx.android.synthetic.main.layout_notification_set_guide_by_oppo_9_1.view.*

internal class TvContentHighlightRunnable(private val owner: LinearLayout) : Runnable {
  override fun run() {
    owner.tvContent?.isSelected = true
  }
}
