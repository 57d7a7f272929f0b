/*
 * Fills a VIP banner row from a VipBanner, whose background, title and description are all given
 * as resource ids. A null item returns before any view is touched, and the row's layout comes from
 * getLayoutId.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.VipBanner
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class VipBannerViewHolder(context: Context?) : BaseHolder(context){
    override fun bind(data: Any?) {
        val banner = data as VipBanner?
        banner?:return
        findViewById<AppCompatImageView>(R.id.iv_banner)?.setBackgroundResource(banner.backgroundResId)
        findViewById<TextView>(R.id.banner_title)?.setText(banner.titleId)
        findViewById<TextView>(R.id.banner_desc)?.setText(banner.contentId)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip_banner
    }
}
