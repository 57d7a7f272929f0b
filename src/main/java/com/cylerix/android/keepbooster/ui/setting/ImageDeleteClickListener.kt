package com.cylerix.android.keepbooster.ui.setting

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Removes the tapped image from the adapter data and, when the index is in range, from the chosen
 * files. When exactly two files remain, it appends an ImageAddItem so the user can add again. It
 * then asks the activity to refresh the images.
 */
class ImageDeleteClickListener(private val adapter: FeedbackActivity.ImageAdapter,
                               private val holder:BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.data?.removeAt(holder.adapterPosition)
        val chooseFiles = (adapter.context as FeedbackActivity).getChooseFiles()
        if (holder.adapterPosition < chooseFiles?.size!!) {
            chooseFiles?.removeAt(holder.adapterPosition)
        }
        // 剩余两张时重新显示添加项
        if ((adapter.context as FeedbackActivity).getChooseFiles()?.size == 2) {
            adapter.data?.add(ImageAddItem())
        }
        (adapter.context as FeedbackActivity).notifyImageChanged()
    }
}
