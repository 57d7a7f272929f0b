/*
 * Binds one APK child row of an expandable trash list from its TrashChild: size, app name,
 * version, icon and selection mark. Tapping the choose icon toggles child.isSelect, subject to the
 * parent group's status, and then reports to ItemCheckCallback. Tapping the whole row goes through
 * ApkItemClickListener to ItemClickCallback with the row's ApkInfo.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.ApkInfo
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil

/**
 * 子项ViewHolder
 */
class ApkChildItemViewHolder(itemView: View) : ChildVH(itemView) {

    /**
     * Receives the row's ApkInfo, which can be null when the child has none.
     */
    interface ItemClickCallback {
        fun onItemClick(info: ApkInfo?)
    }

    /**
     * Called after child.isSelect has been updated, with the new checked state.
     */
    interface ItemCheckCallback {
        fun onItemChecked(groupPosition: Int, childPosition: Int, checked: Boolean, group: TrashGroup?, child: TrashChild?)
    }

    var mTvName: TextView? = null
    var mTvVersion: TextView? = null
    var mIvIcon: ImageView? = null
    var mTvSize: TextView? = null
    var mIvChoose: ImageView? = null

    init {
        mIvIcon = itemView.findViewById(R.id.iv_icon)
        mTvName = itemView.findViewById(R.id.tv_name)
        mTvVersion = itemView.findViewById(R.id.tv_version)
        mTvSize = itemView.findViewById(R.id.tv_size)
        mIvChoose = itemView.findViewById(R.id.iv_choose)
    }

    fun onBindView(groupPosition: Int, childPosition: Int, group: TrashGroup, child: TrashChild, callback: ItemCheckCallback?, itemClickCallback: ItemClickCallback?) {
        // The size is split into a number and a unit, and the two are joined with no space between
        // them.
        val storageSize = CleanUnitUtil.getStorageSize(child.size)
        mTvSize?.setText(formatStorageNumber(storageSize) + storageSize.unit)
        val apkInfo = child.apkInfo
        mTvName?.setText(apkInfo?.appName)
        mTvVersion?.setText(apkInfo?.appVersionName)
        // When the icon is null, the ImageView keeps whatever drawable it already had.
        if (apkInfo?.icon != null) {
            mIvIcon?.setImageDrawable(apkInfo.icon)
        }
        mIvChoose?.setSelected(child.isSelect)
        mIvChoose?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Rapid repeated taps are dropped.
                if (ClickUtils.isFastDoubleClick()) return
                mIvChoose?.apply {
                    // A status of 2 blocks selecting, and a status of 0 blocks deselecting. For
                    // example, status 2 with an unselected child ignores the tap. Any other status
                    // allows both directions.
                    if ((group.status == 2 && !mIvChoose!!.isSelected)
                            || (group.status == 0 && mIvChoose!!.isSelected)
                    ) {//点击的动作与当前group的状态相反
                        return
                    }
                    // The model is updated before the callback, so the callback sees the new child
                    // state.
                    setSelected(!isSelected)
                    child.isSelect = isSelected
                    callback?.onItemChecked(groupPosition, childPosition, isSelected, group, child)
                }
            }
        })
        // A new listener is set on each bind, so a recycled row reports the app it currently
        // shows.
        itemView.setOnClickListener(ApkItemClickListener(itemClickCallback, apkInfo))
    }

}
