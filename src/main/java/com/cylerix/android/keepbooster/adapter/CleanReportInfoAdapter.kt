/*
 * Recycler adapter for CleanReportInfo rows, each shown by a CleanReportInfoViewHolder. Each row's
 * view type comes from the item's type field. Every holder receives the total flow value at
 * creation. onRelease runs each callback stored in lister.
 */
package com.cylerix.android.keepbooster.adapter

import android.view.ViewGroup
import com.cylerix.android.keepbooster.adapter.holder.CleanReportInfoViewHolder
import com.cylerix.android.keepbooster.data.CleanReportInfo
import com.pelrivik.android.base.BaseEventBean
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter

class CleanReportInfoAdapter : BaseRecyclerAdapter<CleanReportInfo, BaseHolder>() {
    private val lister = mutableListOf<() -> Unit>()

    private var mAllFlow = 0L

    /**
     * Call this before rows are created, because the value is copied into holders only in
     * onCreateItemView and existing holders keep the old one.
     */
    fun setAllFlow(mAllFlow: Long) {
        this.mAllFlow = mAllFlow
    }

    var adPlaceId = ""

    // The view type comes from the item itself
    override fun getItemViewType(position: Int): Int {
        // The default view type is used when data is empty or the position is not below itemCount.
        if (!data.isNullOrEmpty() && itemCount > position) {
            val bean: BaseEventBean? = data[position]
            if (bean != null) {
                return bean.type
            }
        }
        return super.getItemViewType(position)
    }

    override fun onBindView(holder: BaseHolder?, info: CleanReportInfo?, position: Int) {
        holder?.onBindView(info)
    }

    override fun onCreateItemView(parent: ViewGroup, position: Int): BaseHolder {
        return CleanReportInfoViewHolder(parent.context).apply {
            this.setAllFlow(mAllFlow)
        }
    }

    fun onRelease() {
        lister.forEach {
            it.invoke()
        }
    }
}
