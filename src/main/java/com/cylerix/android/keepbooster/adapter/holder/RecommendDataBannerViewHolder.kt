/*
 * Row holder that inflates item_apk_child_ad and fills no views; bindData only casts its argument
 * to RecommendBannerData?, which throws ClassCastException for other non-null types.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.RecommendBannerData
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class RecommendDataBannerViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_apk_child_ad
    }

    override fun bindData(data: Any?) {
        data as RecommendBannerData?
    }
}
