/*
 * Runs the wrapped click action only when ClickUtils.isFastClick() returns false, so clicks it
 * reports as too fast are dropped.
 */
package com.pelrivik.android.base.utils.click

import android.view.View

import com.pelrivik.android.base.utils.ClickUtils

/**
 * Filter out fast double consecutive invalid clicks
 */
class ThrottledClickListener(private val action: (View) -> Unit) :
        View.OnClickListener {

    override fun onClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }

        action(view)
    }

}
