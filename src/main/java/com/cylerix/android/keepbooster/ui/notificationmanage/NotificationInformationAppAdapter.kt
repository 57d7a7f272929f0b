/*
 * Adapter listing apps with their name and icon. It registers only item type 0, so any AppInfo it
 * binds must report that type to get a layout. Icons are looked up by package name through
 * AppInstallReceiver.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.widget.ImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 应用列表 adapter，显示应用名称和图标
 */
class NotificationInformationAppAdapter : BaseMultiItemQuickAdapter<AppInfo, BaseViewHolder>(ArrayList()) {

    init {
        addItemType(0, R.layout.item_notification_information_app)
    }

    override fun convert(helper: BaseViewHolder?, appInfo: AppInfo) {
        helper?.setText(R.id.name, appInfo.appName)
        val iconImageView = helper?.getView<ImageView>(R.id.icon)
        val appIcon = AppInstallReceiver.getAppIcon(appInfo.packageName)
        // When no icon is found, the image is set to null, so a recycled row does not keep the
        // previous app's icon.
        appIcon?.apply {
            iconImageView?.setImageDrawable(appIcon)
        } ?: iconImageView?.setImageDrawable(null)
    }
}
