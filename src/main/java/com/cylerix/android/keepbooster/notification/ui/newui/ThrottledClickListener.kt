package com.cylerix.android.keepbooster.notification.ui.newui

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

// Drops clicks that come too quickly after the previous one
internal class ThrottledClickListener(
  private val block: (View) -> Unit,
) : View.OnClickListener {
  override fun onClick(v: View) {
    // The click runs only when ClickUtils reports that it is not too fast.
    if (!ClickUtils.isFastClick()) {
      block(v)
    }
  }
}
