/*
 * Binds a TrashGroup as a group header of an expandable list, choosing the layout by data.type.
 * Type 11 hides the row content, type 5 shows a clickable title with no arrow, size or icon, and
 * other types show an arrow, the formatted total size and a status icon drawn from data.status.
 * Tapping the icon toggles it, copies the state into data.isChecked and notifies the
 * CheckListener, with taps that ClickUtils.isFastClick flags ignored. The more view gets its own
 * listener through setMoreClickListener.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatStorageNumber

class TrashGroupHolder(view: View?) : GroupVH(view) {

    private var titleText = view?.findViewById<TextView>(R.id.tv_title)
    private var sizeText = view?.findViewById<TextView>(R.id.tv_size)
    private var statusIcon = view?.findViewById<ImageView>(R.id.status_icon)
    private var contentView: View? = view?.findViewById(R.id.content_view)
    private var clickView: View? = view?.findViewById(R.id.click_view)
    private var adContainer: CommonAdContainerView? = view?.findViewById(R.id.ad_container)
    private var moreView = view?.findViewById<View>(R.id.grid_more)

    interface Listener {
    }
    /**
     * Called with the position, the inverse of the icon's new selected state, and the model.
     */
    interface CheckListener {
        fun onCheckChanged(position: Int, isSelected: Boolean, model: TrashGroup?)
    }

    fun setTitleSelected(select: Boolean) {
        titleText?.isSelected = select
    }
    fun getStatusIcon() = statusIcon
    fun bind(position: Int, data: TrashGroup, checkListener: CheckListener) {
        when (data.type) {
            11 -> {
                // Type 11 hides the content and the ad container and binds nothing else
                contentView?.visibility = View.GONE
                adContainer?.layoutAd?.visibility = View.GONE
                adContainer?.visibility = View.GONE
                return
            }
            // Size and icon use INVISIBLE rather than GONE, so they keep their space in the
            // layout.
            5 -> {
                clickView?.isClickable = true
                titleText?.setCompoundDrawables(null, null, null, null)
                sizeText?.visibility = View.INVISIBLE
                statusIcon?.visibility = View.INVISIBLE
            }
            else -> {
                clickView?.isClickable = false
                // A failure while loading or setting the arrow is printed, the title keeps its
                // previous drawables, and binding continues.
                try {
                    val mContext = contentView?.context ?: null
                    val arrow = if (contentView != null && mContext != null) {
                        ContextCompat.getDrawable(mContext, R.drawable.switch_ic_open)
                    } else null
                    // setCompoundDrawables draws nothing unless the drawable has bounds, hence the
                    // explicit bounds at its intrinsic size.
                    arrow?.setBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicHeight)
                    titleText?.setCompoundDrawables(null, null, arrow, null)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                sizeText?.visibility = View.VISIBLE
                statusIcon?.visibility = View.VISIBLE
            }
        }

        // Reset on every bind that gets past the type check, because a recycled view may last have
        // been hidden by the type 11 branch.
        contentView?.visibility = View.VISIBLE
        adContainer?.visibility = View.GONE

        val titleText = titleText
        titleText?.text = data.name
        val sizeText = sizeText
        val size = data.chooseSize
        // The label uses totalSize, not chooseSize, converted by CleanUnitUtil into a number and a
        // unit that are joined without a space.
        val unit = CleanUnitUtil.getStorageSize(data.totalSize)
        sizeText?.text = formatStorageNumber(unit) + unit.unit
        titleText?.isSelected = data.isExpand
        val statusIcon = statusIcon
        // Only status 2 starts selected, so tapping a group with status 2 sets isSelected false,
        // sets data.isChecked false, and passes true to the listener.
        statusIcon?.isSelected = data.status == 2
        when (data.status) {
            0 -> {
                statusIcon?.setImageResource(R.drawable.cleanm_trash_cell_deselected)
            }
            1 -> {
                statusIcon?.setImageResource(R.drawable.cleanm_trash_cell_partial)
            }
            2 -> {
                statusIcon?.setImageResource(R.drawable.cleanjk_trash_cell_selected)
            }
        }
        statusIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastClick()) {
                    return
                }
                getStatusIcon()?.apply {
                    isSelected = !isSelected
                    data.isChecked = isSelected
                    checkListener.onCheckChanged(position, !isSelected, data)
                }
            }
        })
    }

    fun setMoreClickListener(listener: View.OnClickListener?) {
        moreView?.setOnClickListener(listener)
    }
}
