/*
 * Forwards clicks to the lambda, dropping any that ClickUtils.isFastClick reports as too fast.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

class FunctionClickListener(private val listener: (View) -> Unit) : View.OnClickListener {

    override fun onClick(it: View) {
        if (ClickUtils.isFastClick()) return
        listener.invoke(it)
    }

}
