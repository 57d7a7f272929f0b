/*
 * Shows recommendation banners: the list given to the constructor is added once, each page is a
 * RecommendDataBannerViewHolder, and convert fills it from the item's resource ids.
 */
package com.cylerix.android.keepbooster.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.holder.RecommendDataBannerViewHolder
import com.cylerix.android.keepbooster.ui.home.RecommendBannerData
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter

open class RecommendBannerAdapter(list: List<RecommendBannerData>) :
    BaseItemAdapter<RecommendBannerData, RecommendDataBannerViewHolder>() {
    init {
        addAll(list)
    }

    override fun createView(parent: ViewGroup?, viewType: Int): RecommendDataBannerViewHolder {
        // Both -1 values are MATCH_PARENT, so each banner fills the pager page; parent must not be
        // null.
        return RecommendDataBannerViewHolder(parent!!.context).also {
            it.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
    }

    /**
     * The icon, title and description are all resource ids; the safe calls skip any view the
     * layout lacks.
     */
    override fun convert(holder: RecommendDataBannerViewHolder?, data: RecommendBannerData, position: Int) {
        holder!!.findViewById<AppCompatImageView>(R.id.img_rec)?.setImageResource(data.iconId)
        holder.findViewById<TextView>(R.id.tv_title)?.setText(data.titleId)
        holder.findViewById<TextView>(R.id.tv_content)?.setText(data.descId)
    }
}
