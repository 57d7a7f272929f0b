/*
 * Binds each grid cell to a square thumbnail of a trash file's image. The cell is sized to a third
 * of the screen width less 30dp. Glide then loads the file path as a bitmap, showing a random
 * color resource on error.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.pelrivik.android.base.utils.DeviceUtils
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashFileModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvator.ads.device.AdDataUtil

/**
 * 图片适配器
 */
class LocalSubImageAdapter protected constructor() :
    BaseQuickAdapter<Any?, BaseViewHolder?>(R.layout.item_local_sub_image) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // A null item or a null filePath leaves the cell unbound. A non-null item that is not a
        // TrashFileModel throws ClassCastException.
        val bean = item as TrashFileModel?
        bean?.filePath?.let { path ->
            val iv = helper?.getView<ImageView>(R.id.iv_img)
            iv?.apply {
                val params = layoutParams as LinearLayout.LayoutParams
                // Three cells per row share 30dp of spacing. For example, on a 1080px-wide screen
                // where dpToPx(30f) is 90, the width is (1080 - 90) / 3 = 330px.
                params.width = (DeviceUtils.getScreenWidth(null) - DeviceUtils.dpToPx(30f)) / 3
                // Setting the height equal to the width makes the cell square.
                params.height = params.width
                layoutParams = params
            }
            val options = RequestOptions()
                .error(AdDataUtil.randomColorRes())
                .override(72, 72)
            try {
                options.centerCrop()
            } catch (e: Exception) {
            }
            iv?.run {
                Glide.with(mContext).asBitmap()
                    .load(path)
                    .apply(options)
                    .into(this)
            }

        }
    }
}
