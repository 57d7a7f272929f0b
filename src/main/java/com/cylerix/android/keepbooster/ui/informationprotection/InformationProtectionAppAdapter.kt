/*
 * Binds a flat list of AppInfo rows for a grouped app list: item type 0 is an app row, types 1 and
 * 2 are letter-header rows, and types 3 to 5 are zero-height marker rows. App rows show a name, an
 * icon and an enabled checkbox. For two chat packages they also show an extra tip and a contact
 * view. Header and marker rows work out their own checked state from nearby app rows, and they
 * only do this while being bound. Callers record group positions through setFirstPosition,
 * secondPosition, thirdPosition and setPendingPosition; type 2 headers read these positions and
 * updatePositionsAfterInsert refreshes rows next to them. A derived checkbox only follows app
 * changes once its row is rebound.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.view.View
import android.widget.ImageView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.BaseApp

class InformationProtectionAppAdapter : BaseMultiItemQuickAdapter<AppInfo, BaseViewHolder>(null) {

    /**
     * Maps each itemType to a layout. Types 1 and 2 share the letter layout, and types 3 to 5
     * share the empty layout, so rows of the same layout differ only in how convert fills them.
     */
    init {
        addItemType(0, R.layout.item_information_protection_app_list)
        addItemType(1, R.layout.item_information_protection_app_list_letter)
        addItemType(2, R.layout.item_information_protection_app_list_letter)
        addItemType(3, R.layout.item_information_protection_app_list_empty)
        addItemType(4, R.layout.item_information_protection_app_list_empty)
        addItemType(5, R.layout.item_information_protection_app_list_empty)
    }

    /**
     * Read by convert to show or hide each app row's delete icon. Change it through setEditMode so
     * that all rows get rebound.
     */
    private var editMode = false
    /**
     * Position of a row whose following row is refreshed 20 ms after updatePositionsAfterInsert
     * runs. While it is still -1, that delayed refresh hits position 0.
     */
    var pendingPosition = -1
        private set

    /**
     * Adapter positions of up to three app rows whose checked states a type 2 header combines. A
     * value of -1 means unset, and that position is left out.
     */
    var firstPosition = -1
        private set
    var secondPosition = -1
    var thirdPosition = -1

    override fun convert(helper: BaseViewHolder?, item: AppInfo?) {
        when {
            item?.itemType == 0 -> { // APP
                helper?.getView<View>(R.id.ivDelete)?.visibility = if (editMode) View.VISIBLE else View.GONE
                helper?.setText(R.id.tvName, item.appName)
                helper?.setChecked(R.id.cbEnable, item.isNotified)
                // A null icon is set explicitly so a recycled view never keeps the icon of the app
                // it showed before.
                val applicationIcon = AppInstallReceiver.getAppIcon(item.packageName)
                val icon = helper?.getView<ImageView>(R.id.ivIcon)
                if (applicationIcon != null) {
                    icon?.setImageDrawable(applicationIcon)
                } else {
                    icon?.setImageDrawable(null)
                }
                // With this BaseViewHolder, setGone(id, true) makes the view visible and false
                // hides it. So the tip and contact views appear only for these two packages, each
                // with its own tip text and listener index 0 or 1.
                if (item.packageName == "com.whatsapp") {
                    helper?.setGone(R.id.tvContactDev, true)
                    helper?.setGone(R.id.tvAutoOpen, true)
                    helper?.setText(R.id.tvAutoOpen, R.string.Chatnotialoy_com_whatsapp_tip_02)
                    helper?.getView<View>(R.id.tvContactDev)?.setOnClickListener {
                        ProtectionDialogClickListener(0, this@InformationProtectionAppAdapter).onClick(it)
                        EventStatistics.onEvent("SocialInforProtect_ Notifi_WorkAbnormal_Click_", "whatsapp")
                    }
                } else if (item.packageName == "com.facebook.orca") {
                    helper?.setGone(R.id.tvContactDev, true)
                    helper?.setGone(R.id.tvAutoOpen, true)
                    helper?.setText(R.id.tvAutoOpen, R.string.Chatnotialoy_com_facebook_orca_tip_02)
                    helper?.getView<View>(R.id.tvContactDev)?.setOnClickListener {
                        ProtectionDialogClickListener(1, this@InformationProtectionAppAdapter).onClick(it)
                        EventStatistics.onEvent("SocialInforProtect_ Notifi_WorkAbnormal_Click_", "facebook")
                    }
                } else {
                    helper?.setGone(R.id.tvContactDev, false)
                    helper?.setGone(R.id.tvAutoOpen, false)
                }

            }

            else -> {
                // Header and marker rows all take tvTitle from label before their type-specific
                // handling.
                helper?.setText(R.id.tvTitle, item?.label)
                when {
                    item?.itemType == 1 -> { // APP_HEAD
                        helper?.getView<View>(R.id.cbEnable)?.visibility = View.GONE
                    }

                    item?.itemType == 2 -> {
                        helper?.getView<View>(R.id.cbEnable)?.visibility = View.VISIBLE
                        // Checked only when every item at the set positions is checked
                        if (-1 != firstPosition || -1 != secondPosition || -1 != thirdPosition) {
                            if (-1 != firstPosition && -1 != secondPosition && -1 != thirdPosition) {
                                item.isNotified = getItem(firstPosition)?.isNotified == true &&
                                        getItem(secondPosition)?.isNotified == true &&
                                        getItem(thirdPosition)?.isNotified == true
                            } else if (-1 != firstPosition && -1 != secondPosition && -1 == thirdPosition) {
                                item.isNotified = getItem(firstPosition)?.isNotified == true &&
                                        getItem(secondPosition)?.isNotified == true
                            } else if (-1 == firstPosition && -1 != secondPosition && -1 != thirdPosition) {
                                item.isNotified = getItem(secondPosition)?.isNotified == true &&
                                        getItem(thirdPosition)?.isNotified == true
                            } else if (-1 != firstPosition && -1 == secondPosition && -1 != thirdPosition) {
                                item.isNotified = getItem(firstPosition)?.isNotified == true &&
                                        getItem(thirdPosition)?.isNotified == true
                            } else if (-1 != firstPosition && -1 == secondPosition && -1 == thirdPosition) {
                                item.isNotified = getItem(firstPosition)?.isNotified == true
                            } else if (-1 == firstPosition && -1 != secondPosition && -1 == thirdPosition) {
                                item.isNotified = getItem(secondPosition)?.isNotified == true
                            } else if (-1 == firstPosition && -1 == secondPosition && -1 != thirdPosition) {
                                item.isNotified = getItem(thirdPosition)?.isNotified == true
                            }
                        }
                        helper?.setChecked(R.id.cbEnable, item.isNotified)
                    }

                    (item?.itemType == 3 || item?.itemType == 4 || item?.itemType == 5) -> {
                        // Marker rows collapse to zero height, so they take no visible space while
                        // still holding a checked state.
                        val layoutParams = helper?.itemView?.layoutParams
                        layoutParams?.height = 0
                        helper?.itemView?.layoutParams = layoutParams
                        val itemType = item.itemType
                        var appView = false
                        var currentItem = false
                        // Checked when the apps following this item are all checked
                        run loop@{
                            data?.forEach {
                                if (!currentItem) {
                                    if (null != it && itemType == it.itemType) {
                                        currentItem = true
                                    }
                                    return@forEach
                                }
                                if (null != it && it.itemType == 0) {
                                    if (it.isNotified) {
                                        appView = true
                                    } else {
                                        appView = false
                                        return@loop
                                    }
                                } else {
                                    return@loop
                                }
                            }
                        }
                        item.isNotified = appView
                        helper?.setChecked(R.id.cbEnable, item.isNotified)
                    }
                }
            }
        }
    }

    /**
     * Rebinds every row so the delete icons follow the new mode.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun setPendingPosition(position: Int) {
        this.pendingPosition = position
    }

    fun setFirstPosition(position: Int) {
        this.firstPosition = position
    }

    /**
     * Refreshes the row just after the highest set position that lies below deletePosition,
     * checking third, then second, then first. For example, first 2, second 10, third -1 and
     * deletePosition 12 refresh row 11. At most one row is refreshed this way, and the row after
     * pendingPosition is refreshed once more 20 ms later.
     */
    fun updatePositionsAfterInsert(deletePosition: Int) {
        if (-1 != thirdPosition && deletePosition > thirdPosition) {
            notifyItemChanged(thirdPosition + 1)
        } else if (-1 != secondPosition && deletePosition > secondPosition) {
            notifyItemChanged(secondPosition + 1)
        } else if (-1 != firstPosition && deletePosition > firstPosition) {
            notifyItemChanged(firstPosition + 1)
        }
        BaseApp.postDelayed({
            notifyItemChanged(pendingPosition + 1)
        }, 20)
    }

}
