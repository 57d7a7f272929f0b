/*
 * Holder for R.layout.item_vip6_banner. bindData casts the item to VipBanner but sets no views, so
 * every banner row looks the same whatever item it gets.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.VipBanner
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class Vip6BannerViewHolder(context: Context?) : BaseHolder(context) {
    override fun bindData(item: Any?) {
        val data = item as VipBanner?
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip6_banner
    }
}
