/*
 * Builds one card for a permission category, with a label chosen by mode and a row of app icons
 * capped at visibleLimit slots. The last slot shows either the final icon or a "+N" counter. The
 * constructor copies the given list, inflates the layout, clears and fills vg_container, and wires
 * the click handlers. The callbacks are read only when a click happens, so callers can assign them
 * after construction. visibleLimit lives in the companion and is shared by every instance, so
 * changing it affects only cards built afterwards.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.dpToPx
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.android.synthetic.main.item_special_permission.view.*

class PermissionItemView(context: Context, var mode: Int, galleryData: ArrayList<DangerousPermissionsApp>, var count: Int) : FrameLayout(context) {
    // Holds a copy of the constructor list; the parameter has the same name, so init must write to
    // it through this.
    var galleryData = arrayListOf<DangerousPermissionsApp>()

    var clickCallback: (PermissionItemView) -> Unit = {}
    // The Boolean is true when the "+N" tile is tapped and false for a plain icon tile.
    var imgClickCallback: (DangerousPermissionsApp, Boolean) -> Unit = { d, b -> }

    init {
        this.galleryData.addAll(galleryData)
        inflate(context, R.layout.item_special_permission, this)
        val imgWidth = dpToPx(this, 40f)
        val lp = ViewGroup.LayoutParams(imgWidth, imgWidth)
        vg_container?.removeAllViews()
        tv_name?.setText(PermissionUtils.getPermissionLabelRes(mode, true))
        // An empty list hides the whole card, but the card click listener is still bound below.
        if (this.galleryData.size == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            this.galleryData.forEachIndexed { index, file ->
                if (index < visibleLimit) {
                    val imgLayout: View
                    // The last visible slot compares count, not galleryData.size, with
                    // visibleLimit. With a limit of 5 and a count of 5, the fifth icon is shown.
                    // With a count of 8, the tile reads "+4" (8 - 5 + 1), because the counter
                    // replaces the fifth icon.
                    if (index == visibleLimit - 1) {
                        //final
                        if (count == visibleLimit) {
                            imgLayout = View.inflate(context, R.layout.item_special_permission_img, null)
                            val img = imgLayout.findViewById<AppCompatImageView>(R.id.img)
                            file.icon?.let { DeviceUtils.loadImageBytes(context, it, img) }
                            imgLayout.setOnClickListener { imgClickCallback(file, false) }
                            vg_container?.addView(imgLayout, lp)
                        } else {
                            imgLayout = View.inflate(context, R.layout.item_special_permission_more, null)
                            val num = imgLayout.findViewById<TextView>(R.id.tv_num)
                            imgLayout.setOnClickListener { imgClickCallback(file, true) }
                            num.text = "+${count - visibleLimit + 1}"
                            vg_container?.addView(imgLayout, lp)
                        }
                    } else {
                        imgLayout = View.inflate(context, R.layout.item_special_permission_img, null)
                        val img = imgLayout.findViewById<AppCompatImageView>(R.id.img)
                        file.icon?.let { DeviceUtils.loadImageBytes(context, it, img) }
                        imgLayout.setOnClickListener { imgClickCallback(file, false) }
                        vg_container?.addView(imgLayout, lp)
                    }
                    // A 6dp-wide spacer goes after every tile except the last slot, and its height
                    // is a raw 6 pixels.
                    if (index != visibleLimit - 1) {
                        val viewSpace = View(context)
                        vg_container?.addView(viewSpace, ViewGroup.LayoutParams(dpToPx(this, 6f), 6))
                    }
                }
            }
        }
        rl_card?.setOnClickListener {
            clickCallback.invoke(this)
        }
    }

    companion object {
        /**
         * Static and mutable, so setVisibleLimit changes the limit for every card created
         * afterwards.
         */
        private var visibleLimit = 5
        fun getVisibleLimit(): Int {
            return visibleLimit
        }

        fun setVisibleLimit(limit: Int) {
            visibleLimit = limit
        }
    }
}
