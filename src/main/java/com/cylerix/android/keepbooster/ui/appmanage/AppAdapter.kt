package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.TimeUtils

/**
 * Rows of the app manager's app list: icon, name, size, the last-used (or install) date and the
 * selection box; the presenter's ad entry shows no row.
 */
class AppAdapter : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_app_manage, ArrayList()) {

    // Set when the list is sorted by last use; the date shown is then the last use, else the install.
    var isShowLastUsed = false

    override fun convert(helper: BaseViewHolder, item: AppInfo) {
        // Rows are recycled, so the visibility is set both ways; an ad entry keeps a hidden row
        // that holds no data.
        helper.itemView.visibility = if (item.isAd) View.GONE else View.VISIBLE
        if (item.isAd) return
        helper.setImageDrawable(R.id.iv_icon, AppInstallReceiver.getAppIcon(item.packageName))
        helper.setText(R.id.tv_name, item.appName)
        val size = CleanUnitUtil.getStorageSize(item.size)
        helper.setText(R.id.tv_size, formatStorageNumber(size) + size.unit)
        // isShowLastUsed is read only when a row binds, so changing it takes a redraw to show.
        helper.setText(R.id.tv_time, TimeUtils.formatDate(if (isShowLastUsed) item.lastTimeUsed else item.firstInstallTime))
        helper.setImageResource(R.id.iv_checkBox, if (item.isSelected) R.drawable.svg_checked else R.drawable.svg_default_checkbox)
        // A tap on the box goes to the adapter's item-child click listener, not the row's click.
        helper.addOnClickListener(R.id.iv_checkBox)
    }
}
