package com.cylerix.android.keepbooster.widget

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.SpanUtil
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.functions.Consumer
import java.util.Locale

internal class FileSizeConsumer<T>(private val consumer: ImageCleanItemView.ImageCleanConsumer, private val imageSize: Int) : Consumer<Long> {

    /**
     * The size label is set before the empty check, so it is written even when the view is then
     * hidden.
     */
    override fun accept(fileSize: Long) {
        val cleanUnit = CleanUnitUtil.toCleanUnit(fileSize)
        consumer.imageCleanItemView.findViewById<TextView>(R.id.tvSize).text = String.format(Locale.ENGLISH, "%.1f", cleanUnit.value) + cleanUnit.unit
        if (consumer.imageCleanItemView.filedata.size == 0) {
            consumer.imageCleanItemView.visibility = View.GONE
            return
        }
        // At most four slots are filled. The fourth is a plain thumbnail only when there are
        // exactly four files; otherwise addMoreThumbnail fills it.
        consumer.imageCleanItemView.filedata.forEachIndexed { index, file ->
            if (index < 4) {
                if (index == 3) {
                    if (consumer.imageCleanItemView.filedata.size == 4) {
                        val thumbnail = ImageView(consumer.imageCleanItemView.context)
                        val imageViewLayoutParams = ViewGroup.LayoutParams(imageSize, imageSize)
                        DeviceUtils.loadImageUrlGlobal(file.absolutePath, thumbnail)
                        consumer.imageCleanItemView.findViewById<LinearLayout>(R.id.vgContainer).addView(thumbnail, imageViewLayoutParams)
                    } else {
                        consumer.imageCleanItemView.addMoreThumbnail(file, consumer.imageCleanItemView.filedata, imageSize)
                    }
                } else {
                    val thumbnail = ImageView(consumer.imageCleanItemView.context)
                    val imageViewLayoutParams = ViewGroup.LayoutParams(imageSize, imageSize)
                    DeviceUtils.loadImageUrlGlobal(file.absolutePath, thumbnail)
                    consumer.imageCleanItemView.findViewById<LinearLayout>(R.id.vgContainer).addView(thumbnail, imageViewLayoutParams)
                }

                // A 3dp-wide spacer follows each of the first three slots, never the last one.
                if (index != 3) {
                    val view = View(consumer.imageCleanItemView.context)
                    val lp = ViewGroup.LayoutParams(SpanUtil.dpToPx(consumer.imageCleanItemView, 3f), 6)
                    consumer.imageCleanItemView.findViewById<LinearLayout>(R.id.vgContainer).addView(view, lp)
                }
            }
        }
        // Shown only after the thumbnails are added. An empty list exits above with the view GONE.
        consumer.imageCleanItemView.visibility = View.VISIBLE
    }
}
