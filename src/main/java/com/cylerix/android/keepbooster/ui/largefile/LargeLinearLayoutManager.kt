/*
 * LinearLayoutManager that reports no support for predictive item animations. RecyclerView then
 * skips the predictive pre-layout pass when items change, and item refreshes are not animated that
 * way.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 在RV的item刷新时不会进行动画支持
 */
class LargeLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
