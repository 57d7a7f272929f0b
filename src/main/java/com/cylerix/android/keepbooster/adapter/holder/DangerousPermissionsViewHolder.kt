/*
 * Row for an app holding dangerous permissions: it loads the icon bytes with a default fallback,
 * shows the app name, and fills the count text, adding a competition badge when isCompetition is
 * set.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.pelrivik.android.base.common.BaseConstants
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.utils.DeviceUtils

class DangerousPermissionsViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_dangerous_permissions
    }

    override fun bindData(data: Any?) {
        val info = data as DangerousPermissionsApp?
        if (info != null) {
            // The icon is loaded only when present, with DEFAULT_ICON passed as the fallback to
            // loadThumbnailBytes.
            info.icon?.let {
                DeviceUtils.loadThumbnailBytes(
                    getContext(),
                    it, BaseConstants.DEFAULT_ICON, findViewById<AppCompatImageView>(R.id.iv_icon)
                )
            }
            findViewById<TextView>(R.id.tv_apk_name)?.text = info.name

            // Competition apps show the count plus one, so count 2 shows 3, along with the badge;
            // other apps show the count unchanged with the badge hidden, which recycled rows need.
            if (info.isCompetition) {
                findViewById<TextView>(R.id.tv_competition)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_apk_size)?.text =
                    getContext().getString(R.string.millstones_item_txt, (info.count + 1).toString())
            } else {
                findViewById<TextView>(R.id.tv_competition)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_apk_size)?.text =
                    getContext().getString(R.string.millstones_item_txt, info.count.toString())
            }
        }
    }
}
