/*
 * Grid cell for picking a Media item: it loads the thumbnail from the item's path, shows or hides
 * the video icon and duration label by media type, and mirrors the item's isSelect into the select
 * marker.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.utils.DeviceUtils

class AppSpecialMediaSelectorViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_app_app_specail_media_selector
    }

    override fun bindData(data: Any?) {
        // Null data returns before any view is touched.
        val bean = (data as Media?) ?: return
        DeviceUtils.loadImageUrlGlobal(bean.path, findViewById<AppCompatImageView>(R.id.item_media))
        if (bean.isVideo()) {
            val video = findViewById<AppCompatImageView>(R.id.item_video_icon)
            if (video != null) {
                video.visibility = View.VISIBLE
            }
            val tvVideoTime = findViewById<TextView>(R.id.item_video_time)
            if (tvVideoTime != null) {
                tvVideoTime.visibility = View.VISIBLE
            }
        }
        // Views are recycled, so image items have to hide the video overlays; a media that is
        // neither video nor image keeps whatever visibility the last bind left.
        if (bean.isImage()) {
            val video = findViewById<AppCompatImageView>(R.id.item_video_icon)
            if (video != null) {
                video.visibility = View.GONE
            }
            val tvVideoTime = findViewById<TextView>(R.id.item_video_time)
            if (tvVideoTime != null) {
                tvVideoTime.visibility = View.GONE
            }
        }
        val selectMedia = findViewById<AppCompatImageView>(R.id.item_select_media)
        selectMedia?.isSelected = bean.isSelect
    }
}
