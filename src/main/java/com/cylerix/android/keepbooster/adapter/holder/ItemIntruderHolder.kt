/*
 * Grid cell for an intruder photo: it loads the file at mFilePath with Glide as a bitmap,
 * center-cropped and rotated 270 degrees, into the image view, with a random color as the error
 * placeholder.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.IntruderPhotoModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.utils.RotateTransformation

class ItemIntruderHolder(context: Context?) : BaseHolder(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_intruder
    }

    override fun bindData(data: Any?) {
        val item = data as IntruderPhotoModel?
        if (item != null) {
            val filePath = item.mFilePath
            val image = findViewById<AppCompatImageView>(R.id.iv)

            // Any failure while building or starting the request is caught and only printed,
            // leaving the cell as it was.
            try {
                val rOp = (RequestOptions()
                    .error(com.jalvator.ads.device.AdDataUtil.randomColorRes())
                    .centerCrop() as RequestOptions)
                    .transform(RotateTransformation(270f, image.maxWidth, image.maxHeight))
                // Glide is given the application context, so the load is not tied to the screen's
                // lifecycle.
                Glide.with(BaseApp.getInstance().getContext()).asBitmap().load(filePath).apply(rOp).into(
                    image
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
