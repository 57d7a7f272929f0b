/*
 * Binds one child row of the expandable large-file list: name, a thumbnail chosen by trashType, a
 * size label coloured by a byte threshold, an optional extra line and a selection check. For
 * trashType 6 it takes the first folder after the Android/data prefix of the path as a package
 * name and shows the matching app name. Tapping the check toggles the selection, subject to the
 * group's status, writes it into the TrashChild and reports it to ChildCheckListener. Tapping the
 * row reports to ChildClickListener with the check's current state. Views are looked up once and
 * reused across bind calls, so every branch of bind resets the scale type, colour and visibility
 * it touches.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.coustom.view.adapter.holder.ItemViewHolder
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.CleanUnitUtil

class ChildViewHolder(itemView: View?) : ItemViewHolder(itemView) {
    companion object {
        /**
         * Ends with a slash so the text after it starts at the package folder, e.g.
         * "<sd>/Android/data/com.example.app/files/a.mp4" leaves "com.example.app/files/a.mp4",
         * whose first segment is "com.example.app".
         */
        private val ANDROID_DATA_PREFIX = "${AppConstants.sdCardPath}/Android/data/"
        private val ANDROID_DATA_PREFIX_LENGTH = ANDROID_DATA_PREFIX.length
    }

    private var thumbnailView: AppCompatImageView? = itemView?.findViewById(R.id.iv_thumbnail)
    private var nameView: TextView? = itemView?.findViewById(R.id.tv_name)
    private var sizeView: TextView? = itemView?.findViewById(R.id.tv_size)
    /**
     * Readable from outside the holder but only assigned here, from the row's iv_check view.
     */
    var checkView: ImageView? = itemView?.findViewById(R.id.iv_check)
        private set
    private var extraView: TextView? = itemView?.findViewById(R.id.tv_extra)
    private var divider: View? = itemView?.findViewById(R.id.divider1)

    fun bind(groupPosition: Int, childPosition: Int, group: TrashGroup, data: TrashChild, childCheckListener: ChildCheckListener, mChildClickListener: ChildClickListener) {
        nameView?.text = data.name

        // 显示thumbnail
        when (data.trashType) {
            4 -> {
                // A null apkInfo or icon sets a null drawable, which clears any image left over
                // from a previous bind.
                thumbnailView?.setImageDrawable(data.apkInfo?.icon)
            }
            6 -> {
                thumbnailView?.apply {
                    // The scale type is set on every bind because the else branch switches this
                    // reused view to CENTER_CROP.
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(R.drawable.ic_cleandetail_video)
                }
            }
            10 -> {
                thumbnailView?.apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(R.drawable.junk_ic_image)
                }
            }
            else -> {
                thumbnailView?.scaleType = ImageView.ScaleType.CENTER_CROP
                // Throws if the inflated row has no iv_thumbnail, because of the non-null
                // assertion.
                DeviceUtils.loadImageUrlGlobal(data.path, thumbnailView!!)
            }
        }
        if (data.trashType == 6) {
            // Hidden first, then shown again only if an app name is found or the size passes the
            // threshold below.
            extraView!!.visibility = View.GONE
            var packageName: String? = null
            val path = data.path
            // The length check ensures some text follows the prefix, so substring never yields an
            // empty relative path.
            if (!TextUtils.isEmpty(path) && path.startsWith(ANDROID_DATA_PREFIX) && path.length > ANDROID_DATA_PREFIX_LENGTH) {
                val relativePath = path.substring(ANDROID_DATA_PREFIX_LENGTH)
                val split = relativePath.split("/".toRegex()).toTypedArray()

                if (split.isNotEmpty()) {
                    packageName = split[0]
                }
            }
            if (packageName != null) {
                val appName = AppInstallReceiver.getAppName(packageName)
                // If no app name is found for the package, the row shows no app label and may show
                // the size label below instead.
                if (appName != null) {
                    extraView!!.visibility = View.VISIBLE
                    extraView?.text = BaseApp.getInstance().application.getString(R.string.VirusScan_App_Detail) + appName
                }
            }
            // Above 104857600 bytes the size is highlighted, and the storagecleanup_corrupt text
            // appears only when the app label has not already taken the extra line.
            if (data.size > 104857600L) {
                sizeView?.setTextColor(-42663)
                if (extraView?.visibility != View.VISIBLE) {
                    extraView?.apply {
                        visibility = View.VISIBLE
                        setText(R.string.storagecleanup_corrupt)
                    }
                }
            } else {
                sizeView?.setTextColor(ContextCompat.getColor(BaseApp.getInstance().application, R.color.text_color_888888))
            }
        } else {
            // Other types use the same size threshold for colour, but their extra line is always
            // hidden.
            if (data.size > 104857600L) {
                sizeView?.setTextColor(-42663)
            } else {
                sizeView?.setTextColor(ContextCompat.getColor(BaseApp.getInstance().application, R.color.text_color_888888))
            }
            extraView?.visibility = View.GONE
        }
        val size = CleanUnitUtil.getStorageSize(data.size)
        // Value and unit are joined with no separator.
        sizeView?.text = """${size.value}${size.label}"""

        checkView?.apply {
            // Selection is restored from the data on every bind, so a reused view does not keep
            // the previous row's state.
            isSelected = data.isSelect
            setImageResource(if (data.isSelect) R.drawable.ic_mini_corner_selectstatus else R.drawable.ic_mini_corner_unselectstatus)
            setOnClickListener {
                // 分组状态为 2 时，未选中的子项点击无效
                if (group.status == 2 && !isSelected) return@setOnClickListener
                // 分组状态为 0 时，已选中的子项点击无效
                if (group.status == 0 && isSelected) return@setOnClickListener
                // The view, its drawable and the TrashChild are all updated before the listener is
                // called, so the listener sees the new state.
                isSelected = !isSelected
                setImageResource(if (isSelected) R.drawable.ic_mini_corner_selectstatus else R.drawable.ic_mini_corner_unselectstatus)
                data.setSelect(isSelected)
                childCheckListener.onChildChecked(groupPosition, childPosition, isSelected, group, data)
            }
        }

        itemView.setOnClickListener {
            // Reports the check view's selection at tap time, which matches data.isSelect after
            // any toggle.
            mChildClickListener.onChildClicked(groupPosition, childPosition, checkView!!.isSelected, group, data)
        }
    }

    interface ChildCheckListener {
        fun onChildChecked(groupPosition: Int, childPosition: Int, isChecked: Boolean, group: TrashGroup?, child: TrashChild?)
    }

    interface ChildClickListener {
        fun onChildClicked(groupPosition: Int, childPosition: Int, isChecked: Boolean, group: TrashGroup?, child: TrashChild?)
    }
}
