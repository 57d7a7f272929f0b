/*
 * Receives the total byte size computed for an ImageCleanItemView's files and shows it in tvSize
 * with one decimal plus a unit. It then fills vgContainer with up to four thumbnails separated by
 * spacer views, or hides the item when it has no files. The fourth slot gets a plain thumbnail
 * only when there are exactly four files; otherwise it is handed to
 * ImageCleanItemView.addMoreThumbnail.
 */
package com.cylerix.android.keepbooster.widget

import android.widget.ImageView
import com.cylerix.android.keepbooster.util.dpToPx
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.functions.Consumer
import java.util.Locale

internal class FileSizeConsumer(private val consumer: ImageCleanItemView, private val imageSize: Int) : Consumer<Long> {

    override fun accept(fileSize: Long) {
        val cleanUnit = CleanUnitUtil.getStorageSize(fileSize)
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
        consumer.findViewById<TextView>(R.id.tvSize).text = String.format(Locale.ENGLISH, "%.1f", cleanUnit.value) + cleanUnit.unit
        // The size text is written before this check, so it is updated even when the item is then
        // hidden.
        if (consumer.filedata.size == 0) {
            consumer.visibility = View.GONE
            return
        }
        // Indexes 0 to 2 each get a thumbnail followed by a spacer 3dp wide and 6px high; index 3
        // ends the row without a spacer; later indexes are ignored.
        consumer.filedata.forEachIndexed { index, file ->
            if (index < 4) {
                if (index == 3) {
                    if (consumer.filedata.size == 4) {
                        val thumbnail = ImageView(consumer.context)
                        val imageViewLayoutParams = ViewGroup.LayoutParams(imageSize, imageSize)
                        DeviceUtils.loadImageUrlGlobal(file.absolutePath, thumbnail)
                        consumer.findViewById<LinearLayout>(R.id.vgContainer).addView(thumbnail, imageViewLayoutParams)
                    } else {
                        ImageCleanItemView.addMoreThumbnail(consumer, file, consumer.filedata, imageSize)
                    }
                } else {
                    val thumbnail = ImageView(consumer.context)
                    val imageViewLayoutParams = ViewGroup.LayoutParams(imageSize, imageSize)
                    DeviceUtils.loadImageUrlGlobal(file.absolutePath, thumbnail)
                    consumer.findViewById<LinearLayout>(R.id.vgContainer).addView(thumbnail, imageViewLayoutParams)
                }

                if (index != 3) {
                    val view = View(consumer.context)
                    val lp = ViewGroup.LayoutParams(dpToPx(consumer, 3f), 6)
                    consumer.findViewById<LinearLayout>(R.id.vgContainer).addView(view, lp)
                }
            }
        }
        consumer.visibility = View.VISIBLE
    }
}
