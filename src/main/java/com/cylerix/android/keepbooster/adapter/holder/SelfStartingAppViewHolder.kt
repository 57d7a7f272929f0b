/*
 * Binds a DangerousPermissionsApp to a row of R.layout.item_self_starting_app. Its icon goes to
 * DeviceUtils.loadThumbnailBytes together with BaseConstants.DEFAULT_ICON and iv_pic, tv_apk_name
 * shows its name, and tv_competition is shown only when isCompetition is true. Views are found
 * once via findCachedView and kept in a per-holder map.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.pelrivik.android.base.common.BaseConstants
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.utils.DeviceUtils

class SelfStartingAppViewHolder(context: Context?) : BaseHolder(context) {
    private var viewCache: HashMap<Int, View?>? = null

    @SuppressLint("SetTextI18n")
    override fun bindData(item: Any?) {
        // A null item skips binding and leaves the row as it was.
        val data = item as DangerousPermissionsApp?
        data?.let {
            val icon = it.icon
            // When icon is null nothing is loaded, so iv_pic keeps its previous image.
            if (icon != null) DeviceUtils.loadThumbnailBytes(context, icon, BaseConstants.DEFAULT_ICON, findCachedView(R.id.iv_pic) as AppCompatImageView?)
            (findCachedView(R.id.tv_apk_name) as TextView).text = it.name
            if (it.isCompetition) {
                (findCachedView(R.id.tv_competition) as TextView).visibility = View.VISIBLE
            } else {
                (findCachedView(R.id.tv_competition) as TextView).visibility = View.GONE
            }
        }
    }

    fun findCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A stored null still counts as a miss, so an absent id is searched again each time.
        if (null == view) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.item_self_starting_app
    }
}
