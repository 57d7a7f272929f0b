/*
 * Skips the callback whenever ClickUtils.isFastClick() reports true; otherwise passes the clicked
 * view straight to it.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

class ThrottledClickListener6(private val callback: (View) -> Unit) : View.OnClickListener {
  override fun onClick(view: View) {
    if (ClickUtils.isFastClick()) {
      return
    }
    callback(view)
  }
}
