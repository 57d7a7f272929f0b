/*
 * Binds one child row of a large-file list: a name, an icon chosen by trashType, an optional extra
 * line, a coloured size label and a check mark. The constructor looks up the row's views once, and
 * onBindView fills them for each bind. Selection is kept in two places, mCheckView.isSelected and
 * the TrashChild via setSelect, and a tap on the check mark updates both before calling
 * ChildCheckListener. A tap on the row goes to ChildClickListener with the current check state,
 * leaving selection unchanged.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.graphics.drawable.Drawable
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
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.CleanUnitUtil

import java.lang.ref.WeakReference
import java.util.HashMap

import kotlin.text.Regex
import androidx.constraintlayout.motion.widget.formatStorageNumber

class LargeFileChildItemViewHolder : ChildVH {

    var mIvIcon: AppCompatImageView?
    var tvName: TextView?
    var tvTotalSize: TextView?
    var mCheckView: ImageView?
    var mTvAddiInfo: TextView?
    var itemFileTitle: View? = null

    /**
     * Views are looked up once and cached, and each may be null if the layout lacks that id;
     * onBindView later dereferences mIvIcon and mTvAddiInfo with !!, so the layout must supply
     * them.
     */
    constructor(convertView: View?) : super(convertView) {
        mIvIcon = convertView?.findViewById<AppCompatImageView>(R.id.iv_icon)
        tvName = convertView?.findViewById<TextView>(R.id.tv_name)
        tvTotalSize = convertView?.findViewById<TextView>(R.id.tv_total_size)
        mCheckView = convertView?.findViewById<ImageView>(R.id.iv_checked)
        mTvAddiInfo = convertView?.findViewById<TextView>(R.id.tv_addi_info)
        this.itemFileTitle = convertView?.findViewById<View>(R.id.itemFileTitle)
    }

    /**
     * Returns the first path segment under EXTERNAL_DATA_PATH, for example prefix +
     * "com.example.app/files/a.bin" gives "com.example.app". Any path that is empty, outside the
     * prefix, or no longer than the prefix gives null.
     */
    private fun parsePkgName(path: String): String? {
        if (TextUtils.isEmpty(path) || !path.startsWith(
                EXTERNAL_DATA_PATH
            ) ||
            path.length <= EXTERNAL_DATA_PATH_LENGTH
        ) {
            return null
        }

        // The prefix ends with "/", so the remainder starts directly at the folder name.
        val relativePath = path.substring(EXTERNAL_DATA_PATH_LENGTH)
        val split = relativePath.split("/".toRegex()).toTypedArray()
        return if (split.size > 0) {
            split[0]
        } else null

    }


    /**
     * The positions and listeners are captured by the click listeners set here, so they must be
     * rebound whenever the holder shows a different child.
     */
    fun onBindView(
        groupPosition: Int,
        childPosition: Int,
        group: TrashGroup,
        data: TrashChild,
        childCheckListener: ChildCheckListener,
        mChildClickListener: ChildClickListener
    ) {
        tvName?.text = data.name
        when (data.trashType) {
            // APK 文件
            4 -> mIvIcon?.setImageDrawable(data.apkInfo?.icon)
            // The branches for types 6 and 10 use fixed drawables stretched with FIT_XY, and all
            // other types load an image from data.path.
            6 -> {
                mIvIcon?.scaleType = ImageView.ScaleType.FIT_XY
                mIvIcon?.setImageResource(R.drawable.delete_file_folder_xxxhdpi)
            }
            10 -> {
                mIvIcon?.scaleType = ImageView.ScaleType.FIT_XY
                mIvIcon?.setImageResource(R.drawable.pic_zm_331_appleinstall_1)
            }
            else -> {
                mIvIcon?.scaleType = ImageView.ScaleType.CENTER_CROP
                DeviceUtils.loadImageUrlGlobal(data.path, mIvIcon!!)
            }
        }

        //Android/data 下的目录：显示所属应用名，计算是否超过警告大小
        if (data.trashType == 6) {
            // The extra line is hidden first and shown again only when the folder maps to an
            // installed app name, so a stale value from a recycled row is cleared.
            mTvAddiInfo!!.visibility = View.GONE
            var pkgName = parsePkgName(data.path)
            pkgName?.let {
                val name = AppInstallReceiver.getAppName(it)
                name?.let { appName ->
                    mTvAddiInfo!!.visibility = View.VISIBLE
                    mTvAddiInfo?.text = "${BaseApp.getInstance().context.getString(R.string.file_att)}$name"
                }
            }
            // WARNING_SIZE is 100 * 1024 * 1024 = 104857600 bytes, and only sizes strictly above
            // it are flagged.
            if (data.size > WARNING_SIZE) {
                tvTotalSize?.setTextColor(0xFFFF5959.toInt())
                // The warning text is only used when no app-name line was shown, so the app name
                // takes priority while the size still turns red.
                if (mTvAddiInfo?.visibility != View.VISIBLE) {
                    mTvAddiInfo?.visibility = View.VISIBLE
                    mTvAddiInfo?.setText(R.string.large_file_warning_size)
                }
            } else {
                tvTotalSize?.setTextColor(
                    ContextCompat.getColor(
                        BaseApp.getInstance().context,
                        R.color.font_999
                    )
                )
            }
        } else {
            if (data.size > WARNING_SIZE) {
                tvTotalSize?.setTextColor(0xFFFF5959.toInt())
            } else {
                tvTotalSize?.setTextColor(
                    ContextCompat.getColor(
                        BaseApp.getInstance().context,
                        R.color.font_999
                    )
                )
            }
            // For non-folder types the extra line is always hidden, and only the colour signals a
            // large size.
            mTvAddiInfo?.visibility = View.GONE
        }

        // The label is the formatted number followed by the unit returned by CleanUnitUtil for the
        // byte size.
        val sizeInfo = CleanUnitUtil.getStorageSize(data.size)
        tvTotalSize?.text = formatStorageNumber(sizeInfo) + sizeInfo.unit
        // The check view's selected flag mirrors data.isSelect, and the click handler below reads
        // it instead of the data.
        mCheckView?.isSelected = data.isSelect
        mCheckView?.setImageResource(
            if (data.isSelect) {
                R.drawable.delete_clean_list_btn_choose_n
            } else R.drawable.delete_clean_list_btn_choose_non
        )
        mCheckView?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // In status 2 an unchecked child can't be checked, and in status 0 a checked child
                // can't be unchecked, so each status allows a change in only one direction.
                if (group.status == 2 && !mCheckView!!.isSelected) {
                    return
                }

                if (group.status == 0 && mCheckView!!.isSelected) {
                    return
                }

                if (mCheckView == null) {
                    return
                }

                mCheckView?.isSelected = !mCheckView!!.isSelected
                mCheckView?.setImageResource(
                    if (mCheckView!!.isSelected) {
                        R.drawable.delete_clean_list_btn_choose_n
                    } else R.drawable.delete_clean_list_btn_choose_non
                )

                // The model is updated before the listener runs, so the listener sees the new
                // selection on the child.
                data.setSelect(mCheckView!!.isSelected)
                childCheckListener.onChildChecked(
                    groupPosition,
                    childPosition,
                    mCheckView!!.isSelected,
                    group,
                    data
                )
            }
        })
        // Row taps pass the current check state and never toggle it.
        this.itemView?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                mChildClickListener.onChildClicked(
                    groupPosition,
                    childPosition,
                    mCheckView!!.isSelected,
                    group,
                    data
                )
            }
        })

    }



    companion object {
        private val EXTERNAL_DATA_PATH = AppConstants.EXTERNAL_STORAGE_PATH + "/Android/data/"
        private val EXTERNAL_DATA_PATH_LENGTH = EXTERNAL_DATA_PATH.length

        /**
         * Sizes above this byte threshold are shown in the warning colour.
         */
        private val WARNING_SIZE = 100 * 1024 * 1024

        private val sAppIconMap = HashMap<String, WeakReference<Drawable>>()
    }


    interface ChildCheckListener {
        fun onChildChecked(
            groupPosition: Int,
            childPosition: Int,
            isChecked: Boolean,
            group: TrashGroup?,
            child: TrashChild?
        )
    }

    interface ChildClickListener {
        fun onChildClicked(
            groupPosition: Int,
            childPosition: Int,
            isChecked: Boolean,
            group: TrashGroup?,
            child: TrashChild?
        )
    }
}
