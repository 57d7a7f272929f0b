/*
 * Picks a row holder for each Security item by its type field and binds the item through the
 * holder's own bind. Out-of-range positions, empty data and null items fall back to type 2, which
 * createView maps to a plain SecurityViewHolder.
 */
package com.cylerix.android.keepbooster.adapter

import android.view.ViewGroup
import com.cylerix.android.keepbooster.adapter.holder.EmptyViewHolder
import com.cylerix.android.keepbooster.adapter.holder.SecurityRecommendViewHolder
import com.cylerix.android.keepbooster.adapter.holder.SecurityTitleLineViewHolder
import com.cylerix.android.keepbooster.adapter.holder.SecurityTitleViewHolder
import com.cylerix.android.keepbooster.adapter.holder.SecurityViewHolder
import com.cylerix.android.keepbooster.data.Security
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter

class SecurityAdapter : BaseItemAdapter<Security, BaseHolder>() {
    /**
     * Read only when a SecurityViewHolder is created, so it must be set before rows are built.
     */
    var listener: SecurityViewHolder.SecurityActionListener? = null
    private val runnableList = mutableListOf<(() -> Unit)?>() // 此列表保存后续需要调用的方法

    public override fun convert(holder: BaseHolder?, item: Security?, position: Int) {
        if (holder != null) {
            holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (com.jalvator.ads.device.AdDataUtil.isEmptyCollection(data) || size <= position)
            return 2
        // Example: type 7 yields SecurityTitleViewHolder built with 7, type 13 a recommend row,
        // type 2 or any unlisted value the default row.
        return data[position]?.type ?: 2
    }

    public override fun createView(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            5 -> SecurityTitleLineViewHolder(parent.context)
            6, 7, 8, 9 -> SecurityTitleViewHolder(parent.context, viewType)

            -1 -> EmptyViewHolder(parent.context)
            13 -> SecurityRecommendViewHolder(parent.context)
            else -> SecurityViewHolder(parent.context).apply {
                setOnTwoClickListener(listener)
            }
        }
    }


    /**
     * Runs every stored entry in list order; null entries are skipped.
     */
    fun runPendingActions() {
        runnableList.forEach {
            it?.invoke()
        }
    }


}
