/*
 * Image view measured as a square tied to its width.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class WEqualsHImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as both specs measures the height under the width's constraints.
        // An exact width of 300 px therefore yields a height of 300 px, whatever the layout asked
        // for the height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
