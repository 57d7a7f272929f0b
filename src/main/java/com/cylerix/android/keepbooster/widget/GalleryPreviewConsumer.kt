/*
 * Fills an ImageCleanItemView with a size label and a row of up to four thumbnails from the
 * owner's galleryData, one Pair at a time. The Pair carries a byte total for the label and a count
 * for the overflow badge. The icons are loaded by passing each element's packageName to
 * DeviceUtils.loadImageUrlGlobal. Views are appended to the owner's vgContainer, and nothing here
 * removes earlier children. The owner ends up hidden when galleryData is empty and visible
 * otherwise.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View
import com.cylerix.android.keepbooster.util.dpToPx
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import java.util.Locale
import kotlin.Pair

internal class GalleryPreviewConsumer constructor(
    private val owner: ImageCleanItemView, private val itemSize: Int) : io.reactivex.functions.Consumer<Any> {

    override fun accept(t: Any) {
        // The cast throws ClassCastException for anything but a Pair, and the Long and Int types
        // are not checked at runtime, so a wrong element type fails only when it is used.
        val (first, second1) = t as Pair<Long, Int>
        val unit = CleanUnitUtil.getStorageSize(first)
        val tvSize = owner.findViewById<TextView>(R.id.tvSize)
        tvSize?.text = "${String.format(Locale.ENGLISH,"%.1f", unit.value)}${unit.unit}"
        // The size label is set before this check, so it is written even when the row is then
        // hidden.
        if (owner.galleryData.size == 0) {
            owner.visibility = View.GONE
        } else {
            owner.galleryData.forEachIndexed { index, element ->
                if (index < 4) {
                    // Indices 0 to 2 always get a plain thumbnail, and index 3 depends on whether
                    // more items follow.
                    when (index) {
                        in 0..2 -> {
                            val thumbnail =
                                ImageView(owner?.context)
                            val params = ViewGroup.LayoutParams(itemSize, itemSize)
                            // The !! throws NullPointerException if an element's packageName is
                            // null.
                            DeviceUtils.loadImageUrlGlobal(element.packageName!!, thumbnail)
                            owner.findViewById<LinearLayout>(R.id.vgContainer)?.addView(
                                thumbnail, params)
                        }
                        3 -> {
                            // When there are exactly four items, the fourth is shown plainly
                            // because there is nothing left to count.
                            if (owner.galleryData.size == 4) {
                                val thumbnail =
                                    ImageView(owner?.context)
                                val params = ViewGroup.LayoutParams(itemSize, itemSize)
                                DeviceUtils.loadImageUrlGlobal(element.packageName!!, thumbnail)
                                owner.findViewById<LinearLayout>(R.id.vgContainer)?.addView(
                                    thumbnail, params)
                            } else {
                                val frame =
                                    View.inflate(
                                        owner.context,
                                        R.layout.item_clean_thumbnail,
                                        null)
                                val thumbnail = frame.findViewById<ImageView>(R.id.ivThumbnail)
                                val overlay = frame.findViewById<TextView>(R.id.tvCountDownOverlay)
                                DeviceUtils.loadImageUrlGlobal(element.packageName!!, thumbnail)
                                // The badge counts from the Pair's Int, not from galleryData.size.
                                // For example, an Int of 9 gives "+5".
                                overlay?.text = "+${second1 - 4}"
                                val params = ViewGroup.LayoutParams(itemSize, itemSize)
                                owner.findViewById<LinearLayout>(R.id.vgContainer)?.addView(
                                    frame, params)
                            }
                        }
                    }
                    // Spacers go after indices 0, 1 and 2 only, giving thumb, gap, thumb, gap,
                    // thumb, gap, thumb. Each spacer is 3dp wide and 6 raw pixels high.
                    if (index != 3) {
                        val space = View(owner.context)
                        val params = ViewGroup.LayoutParams(
                            dpToPx(owner, 3F), 6)
                        owner.findViewById<LinearLayout>(R.id.vgContainer)?.addView(
                            space, params)
                    }
                }
            }
            owner.visibility = View.VISIBLE
        }

    }

}
