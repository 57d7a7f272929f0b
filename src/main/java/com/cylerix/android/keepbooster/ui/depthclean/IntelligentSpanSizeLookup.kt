/*
 * Gives each grid position the span size its IntelligentInfo reports, and falls back to a span of
 * 4 when the item there is null.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import androidx.recyclerview.widget.GridLayoutManager
import com.cylerix.android.keepbooster.data.model.IntelligentInfo

class IntelligentSpanSizeLookup(private val adapter: IntelligentAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val info = adapter.getItem(position) as IntelligentInfo?
        val spanSize = info?.getSpanSize() ?: 4
        return spanSize
    }
}
