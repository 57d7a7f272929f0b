/*
 * Ad slot row: it returns early when AdDataUtil reports the BaseEventBean as empty, and otherwise
 * hides the ad layout unless it is already visible.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseEventBean
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class DangerousPermissionsADViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_dangerous_permissions_ad
    }

    override fun bindData(data: Any?) {
        val info = data as BaseEventBean?
        if (com.jalvator.ads.device.AdDataUtil.isEmpty(info)) {
            return
        }
        val layout = findViewById<RelativeLayout>(R.id.layoutAd)
        // A visible layout stays visible; when the id isn't found, the second lookup is null as
        // well and nothing happens.
        if (layout == null || layout.visibility != View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.layoutAd)?.visibility = View.GONE
        }
    }
}
