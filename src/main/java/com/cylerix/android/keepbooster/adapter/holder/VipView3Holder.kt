/*
 * Binds a VIP feature row from a Vip item by setting an icon image and a name string, both from
 * resource ids. A null item returns before the views are touched.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.Vip
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class VipView3Holder(context: Context?) : BaseHolder(context) {
    override fun bind(data: Any?) {
        val item = data as Vip?
        item ?: return
        findViewById<AppCompatImageView>(R.id.img_icon)?.setImageResource(item.resId)
        findViewById<TextView>(R.id.tv_content)?.setText(item.nameId)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_vip_view3
    }
}
