/*
 * Lists apps for notification management, mixing app rows (type 0) with header rows (types 1 to 5)
 * whose switches are derived from other rows. App rows show a name, an icon, a notification switch
 * and an optional check box. Type 2 headers combine the switch states of the rows at the first,
 * second and third header positions. Types 3 to 5 are on only when the app rows that follow them
 * are all on. onItemInserted refreshes the row after the relevant header at once, and the row
 * after extraHeaderPosition after a short delay.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.view.View
import android.widget.ImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.BaseApp

class NotificationAppAdapter : BaseMultiItemQuickAdapter<AppInfo, BaseViewHolder>(null) {

    /**
     * The Show check box.
     */
    var showCheckBox = false
        set(value) {
            field = value
            // Rebinds every row, so app rows show or hide cb_checked at once.
            notifyDataSetChanged()
        }
    /**
     * A position of -1 means that header is absent; convert and onItemInserted skip any header at
     * -1. Unlike the other two, thirdHeaderPosition can also be set from outside.
     */
    var firstHeaderPosition = -1
        private set
    var secondHeaderPosition = -1
        private set
    var thirdHeaderPosition = -1


    /**
     * Type 0 is an app row; types 1 and 2 share one header layout and types 3 to 5 share another.
     * Every AppInfo.itemType must be one of these six values.
     */
    init {
        addItemType(0, R.layout.item_notification_manage_list_app)
        addItemType(1, R.layout.item_notification_manage_list)
        addItemType(2, R.layout.item_notification_manage_list)
        addItemType(
            3,
            R.layout.item_notification_manage_list_2
        )
        addItemType(
            4,
            R.layout.item_notification_manage_list_2
        )
        addItemType(
            5,
            R.layout.item_notification_manage_list_2
        )
    }

    /**
     * A null item takes the header branch, where only the label call runs and no switch state is
     * set.
     */
    override fun convert(holder: BaseViewHolder?, item: AppInfo?) {
        if (item != null && item.itemType == 0) {
            holder?.getView<View>(R.id.cb_checked)?.visibility =
                if (showCheckBox) View.VISIBLE else View.GONE
            holder?.setText(R.id.tv_app_name, item.appName)
            holder?.setChecked(R.id.switch_allow_notification, item.isNotified)

            val imageView = holder?.getView<ImageView>(R.id.iv_app_icon)
            // A null icon clears the image so that a reused holder does not keep another app's
            // icon.
            val icon = AppInstallReceiver.getAppIcon(item.packageName)
            if (icon != null) {
                try {
                    imageView?.setImageDrawable(icon)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                imageView?.setImageDrawable(null)
            }
        } else {
            // 更新标题
            holder?.setText(R.id.tv_app_label, item?.label)
            // 更新开关状态
            when {
                item != null && item.itemType == 1 -> {
                    // Type 1 headers only hide their switch and derive no state.
                    holder?.getView<View>(R.id.switch_allow_notification)?.visibility = View.GONE
                }
                item != null && item.itemType == 2 -> {
                    holder?.getView<View>(R.id.switch_allow_notification)?.visibility = View.GONE
                    // 跟随已存在的各分组标题的开关状态
                    when {
                        -1 != firstHeaderPosition && -1 != secondHeaderPosition && -1 != thirdHeaderPosition -> {
                            val firstAppInfo = getItem(firstHeaderPosition)
                            val secondAppInfo = getItem(secondHeaderPosition)
                            val thirdAppInfo = getItem(thirdHeaderPosition)
                            item.isNotified = (firstAppInfo?.isNotified
                                ?: false) && (secondAppInfo?.isNotified
                                ?: false) && (thirdAppInfo?.isNotified ?: false)
                        }
                        -1 != firstHeaderPosition && -1 != secondHeaderPosition && -1 == thirdHeaderPosition -> {
                            val firstAppInfo = getItem(firstHeaderPosition)
                            val secondAppInfo = getItem(secondHeaderPosition)
                            item.isNotified = (firstAppInfo?.isNotified
                                ?: false) && (secondAppInfo?.isNotified ?: false)
                        }
                        -1 == firstHeaderPosition && -1 != secondHeaderPosition && -1 != thirdHeaderPosition -> {
                            val secondAppInfo = getItem(secondHeaderPosition)
                            val thirdAppInfo = getItem(thirdHeaderPosition)
                            item.isNotified = (secondAppInfo?.isNotified
                                ?: false) && (thirdAppInfo?.isNotified ?: false)
                        }
                        -1 != firstHeaderPosition && -1 == secondHeaderPosition && -1 != thirdHeaderPosition -> {
                            val firstAppInfo = getItem(firstHeaderPosition)
                            val thirdAppInfo = getItem(thirdHeaderPosition)
                            item.isNotified = (firstAppInfo?.isNotified
                                ?: false) && (thirdAppInfo?.isNotified ?: false)
                        }
                        -1 != firstHeaderPosition && -1 == secondHeaderPosition && -1 == thirdHeaderPosition -> {
                            val firstAppInfo = getItem(firstHeaderPosition)
                            item.isNotified = firstAppInfo?.isNotified ?: false
                        }
                        -1 == firstHeaderPosition && -1 != secondHeaderPosition && -1 == thirdHeaderPosition -> {
                            val secondAppInfo = getItem(secondHeaderPosition)
                            item.isNotified = secondAppInfo?.isNotified ?: false
                        }
                        -1 == firstHeaderPosition && -1 == secondHeaderPosition && -1 != thirdHeaderPosition -> {
                            val thirdAppInfo = getItem(thirdHeaderPosition)
                            item.isNotified = thirdAppInfo?.isNotified ?: false
                        }
                    }
                    holder?.setChecked(R.id.switch_allow_notification, item.isNotified)
                }
                // Read from the full data list at bind time, so a header shows a fresh state only
                // after it is rebound.
                item != null && (item.itemType == 3 || item.itemType == 4 || item.itemType == 5) -> {
                    val itemType = item.itemType
                    var notified = false
                    val appList = data
                    if (appList != null) {
                        // 该分组下的应用全部开启时才为开
                        var inGroup = false
                        var allNotified = false
                        // Finds the first row with this header's type, then walks the app rows
                        // after it until a non-app or null row. The result is on only if at least
                        // one app row follows and all of them are on. For example, header, on, on,
                        // header gives on; header, on, off gives off; a header followed directly
                        // by another gives off.
                        for (appInfo in appList) {
                            if (!inGroup) {
                                if (appInfo != null && itemType == appInfo.itemType) {
                                    inGroup = true
                                }
                                continue
                            }
                            if (appInfo != null && appInfo.itemType == 0) {
                                if (appInfo.isNotified) {
                                    allNotified = true
                                    continue
                                }
                                allNotified = false
                            }
                            break
                        }
                        notified = allNotified
                    }
                    item.isNotified = notified
                    holder?.setChecked(R.id.switch_allow_notification, item.isNotified)
                }
            }
        }
    }

    /**
     * on the data inserted
     */
    fun onItemInserted(position: Int) {
        // Checks the third, second and then first header, and refreshes only the row just after
        // the first header that lies before the insertion.
        if (-1 != thirdHeaderPosition && position > thirdHeaderPosition) {
            notifyItemChanged(thirdHeaderPosition + 1)
        } else if (-1 != secondHeaderPosition && position > secondHeaderPosition) {
            notifyItemChanged(secondHeaderPosition + 1)
        } else if (-1 != firstHeaderPosition && position > firstHeaderPosition) {
            notifyItemChanged(firstHeaderPosition + 1)
        }

        // Runs 20 ms later. It also runs when extraHeaderPosition is -1, in which case it
        // refreshes row 0.
        BaseApp.postDelayed({
            notifyItemChanged(extraHeaderPosition + 1)
        }, 20)
    }

    /**
     * The Extra header position.
     */
    var extraHeaderPosition = -1
}
