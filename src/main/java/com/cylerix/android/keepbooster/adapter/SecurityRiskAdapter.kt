/*
 * Lists risky apps: each row shows the app name, an icon and a description made of a fixed prefix
 * plus the app's fromName.
 */
package com.cylerix.android.keepbooster.adapter

import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SecurityRiskAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_security_risk_multi_line) {
    override fun convert(holder: BaseViewHolder?, item: Any?) {
        // Items must be AppInfo or null; a null holder or item leaves the row unbound.
        val appInfo = item as AppInfo?
        if (holder == null || appInfo == null) return

        holder.setText(R.id.tv_title, appInfo.appName)
        val tv_des = holder.getView<TextView>(R.id.tv_des)
        val icon = holder.getView<ImageView>(R.id.img_rec)

        // The cached drawable is used first; only when it is absent is the icon fetched again by
        // package name.
        icon.setImageDrawable(appInfo.icon?.get()
                ?: AppInstallReceiver.getAppIcon(appInfo.packageName))

        val fromName = appInfo.fromName
        // A null or blank fromName shows the System string after the prefix instead.
        if (fromName == null || fromName.isBlank()) {
            tv_des.text = "${mContext.getText(R.string.security_risk_tv_des)}${mContext.getText(R.string.System)}"
        } else {
            tv_des.text = "${mContext.getText(R.string.security_risk_tv_des)}${appInfo.fromName}"
        }
    }
}
