/*
 * Forwards a row click to the adapter's listener as a group action, using the holder's adapter
 * position read at click time. Clicks that ClickUtils treats as too fast are dropped, and nothing
 * happens when no listener is set.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.view.View
import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.utils.ClickUtils

internal class IntelligentItemClickListener(private val item: IntelligentTransitionAdapter, private val info: IntelligentInfo, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!ClickUtils.isFastClick()) {
            item.listener?.onGroupAction(info, holder.adapterPosition)
        }
    }
}
