/*
 * Binds one child row of a trash group: the APK's name, version, icon and formatted size, and a
 * check box that mirrors the child's isSelect. A check-box tap toggles the child when the group
 * status allows it, writes the new state back into the TrashChild and reports it through
 * ChildCheckListener. A row tap passes the ApkInfo to AppClickListener, and ClickUtils drops fast
 * repeated taps on both.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.ApkInfo
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatStorageNumber

class TrashChildViewHolder(itemView: View) : ChildVH(itemView) {
    private val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
    private val nameView = itemView.findViewById<TextView>(R.id.tv_app_name)
    private val versionView = itemView.findViewById<TextView>(R.id.tv_app_version)
    private val sizeView = itemView.findViewById<TextView>(R.id.tv_app_size)
    val checkView = itemView.findViewById<ImageView>(R.id.iv_check_box)

    interface ChildCheckListener {
        fun onChildCheck(groupPosition: Int, childPosition: Int, isChecked: Boolean, group: TrashGroup?, child: TrashChild?)
    }

    interface AppClickListener {
        fun onAppClick(info: ApkInfo?)
    }

    fun bind(groupPosition: Int, childPosition: Int, group: TrashGroup, data: TrashChild, childCheckListener: ChildCheckListener?, appClickListener: AppClickListener?) {
        val unit = CleanUnitUtil.getStorageSize(data.size)
        sizeView?.text = "${formatStorageNumber(unit)}${unit.unit}"
        val info = data.apkInfo
        this.nameView?.text = info?.appName
        this.versionView?.text = info?.appVersionName
        info?.icon?.let {
            this.iconView?.setImageDrawable(it)
        }
        checkView?.isSelected = data.isSelect
        checkView?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            checkView?.let {
                // A tap is ignored when the group status is 2 and the child is unchecked, or when
                // the status is 0 and the child is checked. With status 1, any child can toggle.
                if (!(group.status == 2 && !it.isSelected
                        || group.status == 0 && it.isSelected)) {
                    it.isSelected = !it.isSelected
                    data.isSelect = it.isSelected
                    childCheckListener?.onChildCheck(groupPosition, childPosition, it.isSelected, group, data)
                }
            }
        }
        // A new listener is created on each bind, so a recycled holder points at the ApkInfo of
        // its current row.
        itemView.setOnClickListener(AppItemClickListener(appClickListener, info))
    }

    class AppItemClickListener(val listener: AppClickListener?, val info: ApkInfo?) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            listener?.onAppClick(info)
        }
    }
}
