/*
 * Feedback choice row: it shows the item's type text with a tinted check or uncheck icon on the
 * left, chosen by isChecked.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.FeedbackItem
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.utils.ClickUtils

class FeedbackViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_feedback
    }

    override fun bindData(data: Any?) {
        val item = data as FeedbackItem?
        if (item != null) {
            findViewById<TextView>(R.id.tv_content)?.text = item.type
            val tv = findViewById<AppCompatTextView>(R.id.tv_content)
            // setCompoundDrawables draws with the drawable's existing bounds instead of its
            // intrinsic size, so the icon appears only if those bounds are set.
            tv?.setCompoundDrawables(
                ClickUtils.getTintedDrawable(
                    getContext(),
                    if (item.isChecked) R.drawable.ic_check else R.drawable.ic_uncheck
                ), null, null, null
            )
        }
    }
}
