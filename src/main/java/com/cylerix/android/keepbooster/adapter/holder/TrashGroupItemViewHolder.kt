/*
 * Binds one group header row of an expandable list, which either hosts a native ad or shows a
 * group's name, total size, expand arrow and a three-state select-all button. onBindView branches
 * on the group's type. Type 11 turns the row into an ad slot and keeps the AdShow it gets, so the
 * next load can destroy it and report the swap to AdStateListener. Other types fill the header and
 * wire the select-all click to CheckListener. changeArrow and setOnClick let the adapter update
 * expansion and title clicks without a full rebind.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.android.pelrivik.ad.showNativeAdWithLayout
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.fenrovio.android.multi.ad.view.show.AdShow
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil

class TrashGroupItemViewHolder(view: View?) : GroupVH(view) {
    var tvTypeName: TextView? = view?.findViewById(R.id.tv_type_name)
    var tvTotalSize: TextView? = view?.findViewById(R.id.tv_size)
    var ivChooseAll: ImageView? = view?.findViewById(R.id.ng_iv_choose_all)
    var group: View? = view?.findViewById(R.id.group)
    var groupLayout: View? = view?.findViewById(R.id.layout_group)
    var commonAdContainerView: CommonAdContainerView? = view?.findViewById(R.id.fl_ad_root)
    /**
     * Ad currently shown by this holder. It is destroyed and reported through onAdReleased before
     * a new one replaces it, and it stays assigned after destruction until the next successful
     * load overwrites it.
     */
    private var mIDestroyable: AdShow? = null
    /**
     * When null, ad load and release events are simply not reported.
     */
    var mListener: AdStateListener? = null
    var layoutTitle: View? = view?.findViewById(R.id.layoutTitle)

    fun onBindView(position: Int, data: TrashGroup, checkListener: CheckListener) {
        // Type 11 rows carry no group data to show, so the header is hidden and the ad container
        // is used instead.
        if (data.type == 11) {
            group?.visibility = View.GONE
            // A visible container keeps its current ad instead of loading again. The non-ad branch
            // hides the container, so a recycled holder that last showed a group reaches the load
            // path.
            if (commonAdContainerView?.visibility == View.VISIBLE) {
                return
            }
            // The previous ad is destroyed and reported first, so the listener never tracks two
            // ads for one holder.
            if (null != mIDestroyable) {
                mIDestroyable?.destroy()
                if (mListener != null) {
                    mListener?.onAdReleased(mIDestroyable)
                }
            }
            // Any failure while building or showing the ad is only printed. The header stays
            // hidden, and mIDestroyable keeps its previous value because the assignment never
            // happens.
            try {
                var cl_ad_content1 = commonAdContainerView?.getLayoutAd()
                mIDestroyable = showNativeAdWithLayout(cl_ad_content1, commonAdContainerView, "Junkfiles_ScanResult_Mix") {}
                if (null != mIDestroyable) {
                    var listener = mListener
                    if (listener != null) {
                        listener.onAdLoaded(mIDestroyable)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // Type 5 headers are a clickable title with no arrow. INVISIBLE rather than GONE keeps
            // the layout space of the size text and the select-all button.
            if (data?.type == 5) {
                groupLayout?.isClickable = true
                tvTypeName?.setCompoundDrawables(null, null, null, null)
                tvTotalSize?.visibility = View.INVISIBLE
                ivChooseAll?.visibility = View.INVISIBLE
            } else {
                groupLayout?.isClickable = false
                try {
                    val context = group?.context
                    // setCompoundDrawables draws with the drawable's own bounds, so the arrow is
                    // given its intrinsic width and height first; without bounds it would not
                    // appear.
                    var right: Drawable?= if (group != null && context != null) {
                        ContextCompat.getDrawable(context, R.drawable.icn_arrow)
                    } else{
                        null
                    }
                    if (right != null) {
                        right!!.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight())
                     }
                    tvTypeName?.setCompoundDrawables(null, null, right, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                tvTotalSize?.visibility = View.VISIBLE
                ivChooseAll?.visibility = View.VISIBLE
            }
            group?.visibility = View.VISIBLE
            commonAdContainerView?.visibility = View.GONE
            tvTypeName?.text = data.name
            var chooseSize = data.chooseSize
            var totalSize = data.totalSize
            val storageSize = CleanUnitUtil.getStorageSize(totalSize)
            tvTotalSize?.text = formatStorageNumber(storageSize) + storageSize.unit
            // The arrow follows the selected state of the name view, which changeArrow also sets.
            tvTypeName?.isSelected = data.isExpand
            ivChooseAll?.isSelected = data.status == 2
            // Status picks the button image: 0 for none, 1 for partial and 2 for all. Only 2 marks
            // the button selected, and any other value leaves the previous image of a recycled row
            // in place.
            when (data.status) {
                0 -> {
                    ivChooseAll?.setImageResource(R.drawable.common_btn_circle_selection_normal)
                }
                1 -> {
                    ivChooseAll?.setImageResource(R.drawable.common_btn_circle_partselection_normal)
                }
                2 -> {
                    ivChooseAll?.setImageResource(R.drawable.btn_selected)
                }
            }
            // Taps inside the fast-double-click window are dropped. The button's selected state is
            // flipped and copied into data.isChecked, but onItemChecked receives the state from
            // before the flip. Example: a status-2 group starts selected, so a tap deselects it
            // and reports true.
            ivChooseAll?.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v:View?) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return
                    }
                    val chooseAll = ivChooseAll
                    if (chooseAll != null) {
                        chooseAll.isSelected = !chooseAll.isSelected
                        data!!.isChecked = chooseAll.isSelected
                        checkListener.onItemChecked(position, !chooseAll.isSelected, data)
                    }
                }
            })
        }
    }

    /**
     * Lets the adapter flip the arrow on expand or collapse without a full rebind.
     */
    fun changeArrow(expanded:Boolean) {
        tvTypeName?.isSelected = expanded
    }

    fun setNativeAdRecyclerListener(listener: AdStateListener?) {
        mListener = listener
    }

    /**
     * The listener goes on layoutTitle, not on groupLayout, whose clickability onBindView sets by
     * type.
     */
    fun setOnClick(onClickListener: View.OnClickListener?) {
        layoutTitle?.setOnClickListener(onClickListener)
    }

    interface CheckListener {
        /**
         * checkState carries the select-all state from before the tap.
         */
        fun onItemChecked(position: Int, checkState: Boolean, currentData: TrashGroup?)
    }

    interface AdStateListener {
        fun onAdReleased(adShow: AdShow?)
        fun onAdLoaded(adShow: AdShow?)
    }
}
