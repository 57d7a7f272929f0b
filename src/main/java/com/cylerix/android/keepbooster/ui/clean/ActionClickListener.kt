/*
 * Handles clicks on the bottom bar of TrashWhiteListActivity. It acts on the activity according to
 * the type fixed at construction and ignores fast double clicks reported by ClickUtils.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.view.View
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

/**
 * 底部操作按钮
 * type:0-->退出选择模式，1-->移除选中项
 */
class ActionClickListener constructor(private val type: Int, private val activity: TrashWhiteListActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val type = type
        when (type) {
            // Leaving edit mode hides the selection bar, turns adapter edit mode off and resets
            // the title icon to the gray select-all image.
            0 -> if (!ClickUtils.isFastDoubleClick()) {
                val layoutSelect: LinearLayout? = activity.findCachedViewById(R.id.layout_select)
                layoutSelect?.setVisibility(View.GONE)
                TrashWhiteListActivity.getAdapter(activity)?.setEditMode(false)
                activity.titleBarView.setPageRightIv(R.drawable.ic_select_all_normal, R.color.title_icon_gray)
            }
            1 -> if (!ClickUtils.isFastDoubleClick()) {
                activity.removeSelectedItems()
            }
            else -> throw NullPointerException()
        }

    }
}
