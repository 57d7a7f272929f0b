/*
 * Binds an expandable list of clean-up groups to a RecyclerView. Each group row shows a title, a
 * selection icon and a selected/total size, and child rows are drawn by their itemType as APKs,
 * photo or screenshot thumbnails, videos, voice recordings, titles, buttons or ads.
 * getItem(position) turns a flat adapter position into a group or child by walking groups and
 * their expanded children. Clicks go to OnItemActionListener with the row's positions and the
 * adapter. Ad rows reuse a single companion-held holder, which is detached from its old parent
 * before it is handed out again.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.data.model.ApkInfo
import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.pelrivik.android.base.coustom.view.adapter.holder.CachedViewHolder
import com.pelrivik.android.base.coustom.view.adapter.holder.ItemViewHolder
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import java.io.File

/**
 * Groups and children are both IntelligentInfo; a group's children are the elements of its list
 * field, each cast back to IntelligentInfo.
 */
class IntelligentAdapter : com.cylerix.android.keepbooster.adapter.BaseTrashAdapter<IntelligentInfo, IntelligentInfo>() {

    /**
     * Gets every row click; while it is null, clicks do nothing because each handler calls it with
     * a safe call.
     */
    var clickListener: OnItemActionListener? = null

    /**
     * Side length in pixels of photo and screenshot thumbnails; 0 means not yet computed, and once
     * set it is kept for the adapter's lifetime.
     */
    private var itemSize = 0
    /**
     * Set through setAdListener and called only from the ad branch of child binding.
     */
    private var adListener: OnAdListener? = null

    /**
     * Throws IndexOutOfBoundsException for an out-of-range index, and ClassCastException if the
     * list holds something other than IntelligentInfo.
     */
    fun getItem(groupPosition: Int, childPosition: Int): IntelligentInfo {
        return items[groupPosition].list[childPosition] as IntelligentInfo
    }

    /**
     * The item at an adapter position: a group's own row or one of its expanded children; null
     * past the end.
     */
    fun getItem(position: Int): IntelligentInfo? {
        // Example: group 0 is expanded with 3 children and group 1 is collapsed; position 0 gives
        // group 0, 1 to 3 give its children 0 to 2, 4 gives group 1, and 5 gives null.
        var row = 0
        for (group in 0 until getGroupCount()) {
            if (position == row) {
                return getGroup(group) as IntelligentInfo
            }
            row++
            if (isExpanded(group)) {
                val count = getChildrenCount(group)
                if (position < row + count) {
                    return getItem(group, position - row)
                }
                row += count
            }
        }
        return null
    }

    fun setAdListener(listener: OnAdListener) {
        adListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildViewHolder(viewHolder: RecyclerView.ViewHolder?, groupPosition: Int, childPosition: Int) {
        // A holder of any other type is left unbound.
        val holder = viewHolder as? ItemViewHolder ?: return
        val gInfo = getGroup(groupPosition) as IntelligentInfo
        val info = getItem(groupPosition, childPosition)
        // The branch matches the layout that onCreateChildViewHolder picked for the same itemType;
        // types with no branch bind nothing.
        when (info.itemType) {
            IntelligentInfo.ITEM_TYPE_APK -> {
                val taskInfo = info.data as ApkInfo
                holder.setText2(R.id.tv_content_title, taskInfo.appName)

                val ivIcon = holder.getView(R.id.iv_content_icon) as ImageView
                ivIcon.setImageDrawable(taskInfo.icon)
                holder.setImageResource2(R.id.iv_content_check, DepthCleanPhotosActivity.getStatusIcon(info.isStatus))
                // Installed with a higher version code in the file than on the device gives
                // Update; installed with an equal or lower code gives Open; not installed gives
                // Install. Example: file code 12 against installed 10 gives Update.
                val stringId: Int = if (taskInfo.isInstalled) {
                    if (taskInfo.longVersionCode > taskInfo.installedLongVersionCode) {
                        R.string.home_SoftwareManagement_Update
                    } else {
                        R.string.home_SoftwareManagement_Open
                    }
                } else {
                    R.string.home_SoftwareManagement_Install
                }
                holder.setText2(R.id.tv_content_size, holder.itemView.context.getString(stringId, taskInfo.appVersionName))
                // The short size is shown as its value directly followed by its label, with no
                // space.
                val fileSizeTotal = CleanUnitUtil.getStorageSizeShort(taskInfo.size)
                holder.setText2(R.id.tv_content_unit, fileSizeTotal.value.toString() + fileSizeTotal.label)
                holder.getView<View>(R.id.ll_content_txt).setOnClickListener {
                    // adapterPosition is read when the click happens, so it reflects any moves
                    // since binding.
                    clickListener?.onChildClick(info, holder.adapterPosition, groupPosition, childPosition, this)
                }
            }
            IntelligentInfo.ITEM_TYPE_PHOTO_LIST,
            IntelligentInfo.ITEM_TYPE_SCREENSHOT_LIST -> {
                // 图片
                if (info.data != null) {
                    // The data may be a File or a path String; any other type loads nothing into
                    // the icon.
                    if (info.data is File) {
                        DeviceUtils.loadImageUrlGlobal((info.data as File).path, holder.getView(R.id.iv_content_icon) as ImageView)
                    } else if (info.data is String) {
                        val filePath = info.data as String
                        DeviceUtils.loadImageUrlGlobal(filePath, holder.getView(R.id.iv_content_icon) as ImageView)
                    }
                }
                val ivIcon = holder.getView<View>(R.id.iv_content_icon)
                if (itemSize == 0) {
                    // Four thumbnails fit per row: screen width minus 56dp, divided by 4. Example:
                    // a 1080px screen where 56dp is 168px gives (1080 - 168) / 4 = 228px.
                    itemSize = (DeviceUtils.getScreenWidth(ivIcon.context) - DeviceUtils.dpToPx(56f)) / 4
                }
                // The existing layout params are changed in place, so requestLayout is needed for
                // the square size to take effect.
                val lps = ivIcon.layoutParams
                lps.width = itemSize
                lps.height = itemSize
                ivIcon.requestLayout()

                holder.setText2(R.id.tv_content_title, info.title)
                holder.setImageResource2(R.id.iv_content_check, DepthCleanPhotosActivity.getStatusIcon(info.isStatus))
                holder.setVisible(R.id.tv_content_info, false)
                // Tapping the row opens the group action, while only the check icon changes the
                // selection through onChildClick.
                holder.itemView.setOnClickListener {
                    clickListener?.onGroupAction(gInfo, holder.adapterPosition)
                }
                holder.getView<View>(R.id.iv_content_check).setOnClickListener {
                    clickListener?.onChildClick(info, holder.adapterPosition, groupPosition, childPosition, this@IntelligentAdapter)
                }
            }
            IntelligentInfo.ITEM_TYPE_VIDEO_LIST -> {
                // 视频
                holder.setVisible(R.id.iv_content_play, info.itemType == IntelligentInfo.ITEM_TYPE_VIDEO_LIST)
                holder.setVisible(R.id.tv_content_title, true)
                if (info.data != null && info.data is Media) {
                    val media = info.data as Media
                    // When mimeType is 2 the thumbnail is loaded from the media path; any other
                    // value shows the default voice drawable.
                    if (media.mimeType == 2) {
                        DeviceUtils.loadImageUrlGlobal(media.path, holder.getView(R.id.iv_content_icon) as ImageView)
                    } else {
                        holder.setImageResource2(R.id.iv_content_icon, R.drawable.img_default_voice)
                    }
                }
                holder.setImageResource2(R.id.iv_content_check, DepthCleanPhotosActivity.getStatusIcon(info.isStatus))
                holder.setVisible(R.id.tv_content_info, false)
                holder.itemView.setOnClickListener {
                    clickListener?.onGroupAction(gInfo, holder.adapterPosition)
                }
                holder.getView<View>(R.id.iv_content_check).setOnClickListener {
                    clickListener?.onChildClick(info, holder.adapterPosition, groupPosition, childPosition, this@IntelligentAdapter)
                }
            }
            IntelligentInfo.ITEM_TYPE_VOICE_LIST -> {
                // 语音
                if (info.data != null && info.data is Media) {
                    val media = info.data as Media
                    try {
                        // An exception while setting the placeholder is caught, so the title,
                        // duration and size below still bind.
                        holder.setImageResource2(R.id.iv_content_icon, R.drawable.img_default_voice)
                    } catch (e: Exception) {
                    }
                    holder.setText2(R.id.tv_content_title, media.name)
                    // The duration label comes from the media's timeType.
                    holder.setText2(R.id.tv_content_size, DepthCleanVideoOrVoiceActivity.getTimeLabel(media.timeType))
                    val fileSizeTotal = CleanUnitUtil.getStorageSizeShort(media.size)
                    holder.setText2(R.id.tv_content_unit, fileSizeTotal.value.toString() + fileSizeTotal.label)
                }
                holder.setImageResource2(R.id.iv_content_check, DepthCleanPhotosActivity.getStatusIcon(info.isStatus))
                holder.getView<View>(R.id.ll_content_txt).setOnClickListener {
                    clickListener?.onChildClick(info, holder.adapterPosition, groupPosition, childPosition, this@IntelligentAdapter)
                }
            }
            IntelligentInfo.ITEM_TYPE_ITEM_TITLE -> {
                // 标题
                holder.setVisible(R.id.ll_content, false)
                holder.setVisible(R.id.tv_content_title2, true)
                holder.setText2(R.id.tv_content_title2, info.title)
            }
            IntelligentInfo.ITEM_TYPE_ITEM_BUTTON -> {
                // 按钮
                holder.setText2(R.id.tv_bg_btn, info.title)
                holder.getView<View>(R.id.tv_bg_btn).setOnClickListener {
                    clickListener?.onChildClick(info, holder.adapterPosition, groupPosition, childPosition, this@IntelligentAdapter)
                }
            }
            IntelligentInfo.ITEM_TYPE_AD, IntelligentInfo.ITEM_TYPE_AD2 -> {
                // 广告
                val layoutAd = holder.getView(R.id.layout_ad) as ViewGroup
                // An ad container that is already visible is left as it is; otherwise the listener
                // gets hidden and then shown, both with null, around hiding the container.
                if (layoutAd.visibility == View.VISIBLE) {
                    return
                }
                adListener?.onAdHidden(null)
                layoutAd.visibility = View.GONE
                layoutAd.visibility = View.GONE
                adListener?.onAdShown(null)
            }
        }
    }

    override fun onBindGroupViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = viewHolder as? CachedViewHolder ?: return
        val data = getGroup(position) as IntelligentInfo
        (holder.getView(R.id.tv_expand_title) as TextView).text = data.title
        holder.getView<ImageView>(R.id.iv_expand_check).apply {
            visibility = View.VISIBLE
            val icon = DepthCleanPhotosActivity.getStatusIcon(data.isStatus)
            (this as ImageView).setImageResource(icon)
        }
        val storageSize = CleanUnitUtil.getStorageSizeShort(data.totalSize)
        val fileSize = CleanUnitUtil.getStorageSizeShort(data.selectSize)
        val selectSize = fileSize.value.toString() + fileSize.label
        // The text reads selected/total. Because it starts with selectSize, indexOf returns 0, so
        // the white span covers exactly the selected part.
        val count = "${selectSize}/${storageSize.value}${storageSize.label}"
        val span = SpannableString(count)
        val start = count.indexOf(selectSize)
        if (start != -1) {
            val end = start + selectSize.length
            val color = ContextCompat.getColor(holder.itemView.context, R.color.white)
            span.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        (holder.getView(R.id.tv_content_unit) as TextView).text = span

        holder.getView<View>(R.id.iv_expand_check)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The group's own data is reported as a child click with childPosition 0; position
                // is the group index captured when the row was bound.
                clickListener?.onChildClick(data, holder.adapterPosition, position, 0, this@IntelligentAdapter)
            }
        })
        holder.getView<View>(R.id.layout_expand_info)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clickListener?.onGroupAction(data, holder.adapterPosition)
            }
        })
    }

    /**
     * Returns the full list size even when the group is collapsed; getItem(position) checks
     * isExpanded before it counts children.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val gInfo = getGroup(groupPosition) as IntelligentInfo
        return gInfo.list.size
    }

    /**
     * Same lookup as getItem(groupPosition, childPosition), typed as Any.
     */
    fun getChild(groupPosition: Int, childPosition: Int): Any {
        return getItem(groupPosition, childPosition)
    }

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        // The child's itemType is used as the view type, so it picks both the layout at creation
        // and the branch at binding.
        return getItem(groupPosition, childPosition).itemType
    }

    override fun getGroupItemViewType(groupPosition: Int): Int {
        // Every group row has the same view type and uses the expand layout.
        return 1
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, childType: Int): RecyclerView.ViewHolder {
        // The ad holder is shared and reused; detach it from its previous parent first
        if (childType == IntelligentInfo.ITEM_TYPE_AD || childType == IntelligentInfo.ITEM_TYPE_AD2) {
            if (adHolder != null) {
                val oldParent = adHolder?.itemView?.parent
                if (oldParent != null) {
                    (oldParent as ViewGroup).removeView(adHolder?.itemView)
                }
                // The stored holder is returned for both AD and AD2, whichever type created it, so
                // every ad row shares one view.
                return adHolder!!
            }
        }

        val id = when (childType) {
            // APK and voice rows share the text layout; photos, screenshots, videos and any
            // unlisted type fall to the content layout.
            IntelligentInfo.ITEM_TYPE_APK, IntelligentInfo.ITEM_TYPE_VOICE_LIST -> R.layout.item_depth_clean_txt
            IntelligentInfo.ITEM_TYPE_ITEM_TITLE -> R.layout.item_depth_clean_title
            IntelligentInfo.ITEM_TYPE_ITEM_BUTTON -> R.layout.item_depth_clean_button
            IntelligentInfo.ITEM_TYPE_AD -> R.layout.item_depth_clean_ad
            IntelligentInfo.ITEM_TYPE_AD2 -> R.layout.item_depth_clean_ad2
            else -> R.layout.item_depth_clean_content
        }
        val viewHolder = ItemViewHolder(parent, id)
        if (childType == IntelligentInfo.ITEM_TYPE_AD || childType == IntelligentInfo.ITEM_TYPE_AD2) {
            // Only an ad type reaches this point when no ad holder exists yet, so the first ad
            // holder created is stored and reused from then on, across adapter instances too.
            adHolder = viewHolder
        }
        return viewHolder
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup?, groupType: Int): RecyclerView.ViewHolder {
        return CachedViewHolder(parent, R.layout.item_depth_clean_expand)
    }

    /**
     * The ad branch calls both methods with null.
     */
    interface OnAdListener {
        fun onAdShown(listener: com.jalvator.ads.optAdApi.ad.OptAd?)

        fun onAdHidden(listener: com.jalvator.ads.optAdApi.ad.OptAd?)
    }

    interface OnItemActionListener {
        fun onGroupAction(info: IntelligentInfo, groupPosition: Int)

        /**
         * position is the flat adapter position read at click time; groupPosition and
         * childPosition are the values captured at bind time.
         */
        fun onChildClick(info: IntelligentInfo, position: Int, groupPosition: Int, childPosition: Int, adapter: IntelligentAdapter)
    }

    companion object {
        /**
         * Shared by every adapter instance; setAdHolder replaces it, and setting null makes the
         * next ad row inflate a fresh holder.
         */
        private var adHolder: ItemViewHolder? = null
        fun setAdHolder(holder: ItemViewHolder?) {
            adHolder = holder
        }
    }
}
