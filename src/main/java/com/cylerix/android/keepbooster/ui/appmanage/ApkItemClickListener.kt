/*
 * Forwards a row tap with its ApkInfo to ItemClickCallback and drops rapid repeats. A null
 * callback makes the tap do nothing.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import com.cylerix.android.keepbooster.data.model.ApkInfo
import com.pelrivik.android.base.utils.ClickUtils

internal class ApkItemClickListener(private val itemClickCallback: ApkChildItemViewHolder.ItemClickCallback?, private val info: ApkInfo?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) return
        itemClickCallback?.onItemClick(info)
    }
}
