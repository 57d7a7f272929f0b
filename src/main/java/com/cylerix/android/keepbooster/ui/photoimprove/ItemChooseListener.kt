/*
 * Toggles one photo's chosen flag on click, redraws only that row at the holder's current adapter
 * position, then asks the activity to refresh its selection state.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.view.View
import com.cylerix.android.keepbooster.data.model.PhotoImproveInfo
import com.chad.library.adapter.base.BaseViewHolder

// 照片优化选择图片 + 监听单个Item项
internal class ItemChooseListener(
    private val adapter: PhotoImproveSelectActivity.PhotoAdapter,
    private val item: PhotoImproveInfo,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isChoose = !item.isChoose
        adapter.notifyItemRangeChanged(holder.adapterPosition, 1)
        PhotoImproveSelectActivity.updateSelectionState(activity = adapter.activity)
    }
}
