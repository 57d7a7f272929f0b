/*
 * Shows one feedback option: its type as text, with a choose or unchoose drawable at the start
 * depending on isChecked. A null item returns early.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.FeedbackItem
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.utils.ClickUtils

class VipFeedbackViewHolder(context: Context?) : BaseHolder(context) {
    override fun bind(data: Any?) {
        val item = data as FeedbackItem?
        item?:return
        findViewById<AppCompatTextView>(R.id.tv_content)?.text = item.type
        // setCompoundDrawables draws using the drawable's own bounds, so the icon appears only if
        // the drawable returned has bounds set.
        findViewById<AppCompatTextView>(R.id.tv_content)?.setCompoundDrawables(ClickUtils.getDrawable(context, if (item.isChecked) R.drawable.choose else R.drawable.unchoose), null, null, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip_feedback
    }
}
