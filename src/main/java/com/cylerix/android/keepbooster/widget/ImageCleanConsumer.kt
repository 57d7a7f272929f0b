/*
 * Renders a Pair of a byte total and a file list into an ImageCleanItemView. It writes a formatted
 * size label and builds a thumbnail row of at most four images, separated by spacers, in the
 * view's vgContainer. Mode 0 uses the ImageCleanItemView.addThumbnail helper for the leading
 * thumbnails. Mode 1 builds those ImageViews itself and loads each file's absolutePath through
 * DeviceUtils.loadImageUrlGlobal. Both modes use addMoreThumbnail for a fourth slot when more than
 * four files exist. An empty list hides the view, otherwise it is made visible.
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
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlin.Pair

class ImageCleanConsumer constructor(
    private val mode: Int,
    private val size: Int, private val data: ImageCleanItemView) : io.reactivex.functions.Consumer<Any> {

    override fun accept(t: Any) {
        // Any mode other than 0 or 1 leaves the view untouched.
        when (mode) {
            0 -> {
                // The cast fails with ClassCastException unless t is a Pair. The element types are
                // not checked until they are used.
                val (first, second) = t as Pair<Long, ArrayList<File>>
                // CleanUnitUtil.getStorageSize supplies a value and a unit, and the value is
                // printed with one decimal in Locale.ENGLISH, so the decimal point is always a
                // dot.
                val unit = CleanUnitUtil.getStorageSize(first)
                val tvSize = data.findViewById<TextView>(R.id.tvSize)
                tvSize.text = "${String.format(Locale.ENGLISH,
                    "%.1f", unit.value)}${unit.unit}"
                // The label has already been set, so an empty list still updates the text before
                // the view is hidden.
                if (second.size == 0) {
                    data.visibility = View.GONE
                } else {
                    second.forEachIndexed { index, file ->
                        if (index < 4) {
                            when (index) {
                                in 0..2 -> ImageCleanItemView.addThumbnail(data, size, file)
                                3 -> {
                                    // With exactly four files the last one is an ordinary
                                    // thumbnail. With five or more, addMoreThumbnail gets the
                                    // whole list so it can reflect the remaining count.
                                    if (second.size == 4) {
                                        ImageCleanItemView.addThumbnail(data, size, file)
                                    } else {
                                        ImageCleanItemView.addMoreThumbnail(data, file, second, size)
                                    }
                                }
                            }
                            // A 3dp by 6px spacer follows indices 0, 1 and 2 only, so no gap
                            // trails the fourth slot.
                            if (index != 3) {
                                val space = View(data.context)
                                val params = ViewGroup.LayoutParams(
                                    dpToPx(data, 3F),
                                    6)
                                data.findViewById<LinearLayout>(R.id.vgContainer).addView(space,
                                    params)
                            }
                        }
                    }
                    data.visibility = View.VISIBLE
                }

            }
            1 -> {
                // This branch matches mode 0 except that the first thumbnails are built inline
                // rather than through addThumbnail.
                val (first, second) = t as Pair<Long, ArrayList<File>>
                val unit = CleanUnitUtil.getStorageSize(first)
                val tvSize = data.findViewById<TextView>(R.id.tvSize)
                tvSize.text = "${String.format(Locale.ENGLISH,
                    "%.1f", unit.value)}${unit.unit}"
                if (second.size == 0) {
                    data.visibility = View.GONE
                } else {
                    second.forEachIndexed { index, file ->
                        if (index < 4) {
                            when (index) {
                                in 0..2 -> {
                                    val thumbnail =
                                        ImageView(data.context)
                                    val params = ViewGroup.LayoutParams(size, size)
                                    // The image is loaded from the file's absolute path, and each
                                    // thumbnail is a square of the given size.
                                    DeviceUtils.loadImageUrlGlobal(file.absolutePath, thumbnail)
                                    data.findViewById<LinearLayout>(R.id.vgContainer).addView(
                                        thumbnail, params)
                                }
                                3 -> {
                                    if (second.size == 4) {
                                        val thumbnail =
                                            ImageView(data.context)
                                        val params = ViewGroup.LayoutParams(size, size)
                                        DeviceUtils.loadImageUrlGlobal(file.absolutePath, thumbnail)
                                        data.findViewById<LinearLayout>(R.id.vgContainer).addView(
                                            thumbnail, params)
                                    } else {
                                        // As in mode 0, the overflow slot is delegated with the
                                        // full list and the size.
                                        ImageCleanItemView.addMoreThumbnail(data, file, second, size)
                                    }
                                }
                            }

                            if (index != 3) {
                                val space = View(data.context)
                                val params = ViewGroup.LayoutParams(
                                    dpToPx(data, 3F),
                                    6)
                                data.findViewById<LinearLayout>(R.id.vgContainer).addView(space,
                                    params)
                            }
                        }
                    }
                    // Visibility is set only after all children are appended.
                    data.visibility = View.VISIBLE
                }

            }
        }

    }

}
