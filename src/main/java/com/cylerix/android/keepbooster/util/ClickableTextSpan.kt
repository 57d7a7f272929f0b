/*
 * A clickable span that draws its text in a fixed colour with no underline and passes clicks to an
 * optional listener.
 */
package com.cylerix.android.keepbooster.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(private val textColor: Int, private val clickListener: View.OnClickListener?):
        ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // The colour and underline are set after super, so they replace the default link styling.
        super.updateDrawState(ds)
        ds.color = textColor
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        widget.toString()
        clickListener?.onClick(widget)
    }
}
