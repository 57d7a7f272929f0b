/*
 * Abstract LinearLayout base for the guide views: each subclass inflates its own layout and
 * implements playAnimation, and the close listener stored here is read when the close icon is
 * clicked.
 */
package com.cylerix.android.keepbooster.widget.notificationsettingguide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

abstract class NotiSetGuideViewBase @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var clickListener: View.OnClickListener? = null

    abstract fun playAnimation()

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        this.clickListener = listener
    }
}
