/*
 * Shows each cached app's icon and name in the usage report. The icon comes from the item's
 * drawable; failing that, a row named like the localized "other" string gets a document icon and
 * any other row asks the package manager.
 */
package com.cylerix.android.keepbooster.adapter

import android.text.TextUtils
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UseReportAppCacheAdapter :
    BaseQuickAdapter<AppCache.TmpAppInfo, BaseViewHolder>(R.layout.item_use_report_app_cache) {


    override fun convert(holder: BaseViewHolder, item: AppCache.TmpAppInfo) {
        // Errors while setting the icon are printed, so the name below is still set.
        try {
            val drawable = item.appInfo?.drawable
            if (drawable == null || holder.setImageDrawable(
                    R.id.iv_app_icon,
                    drawable
                ) == null
            ) {
                // The name is compared with the localized "other" string, so this fallback follows
                // the device language.
                if (TextUtils.equals(
                        item.appInfo.name,
                        mContext.getString(R.string.other)
                    )
                ) {
                    holder.setImageResource(R.id.iv_app_icon, R.drawable.icon_more_document)
                } else {
                    // A failure to load the icon is ignored and the view keeps its previous image.
                    try {
                        holder.setImageDrawable(
                            R.id.iv_app_icon,
                            item.appInfo.getIcon(mContext.packageManager)
                        )
                    } catch (e: Throwable) {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The name is set only when both appInfo and its name are non-null; otherwise the view
        // keeps its previous text.
        item.appInfo?.let { item?.appInfo?.name?.let { holder.setText(R.id.tv_app_name, it) } }


    }
}
