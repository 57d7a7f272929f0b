/*
 * Fills one card in a list of security items. bindData reads the item's integer type and chooses
 * the title, the icon and the tv_bom text, and decides which of tv_ignore, tv_repair and iv_menu
 * are shown. It then formats the title with counts or threat details and, for list-based types,
 * shows up to five app icons. Views are found once through findCachedView and kept in a per-holder
 * map. Each control gets an ActionClickListener that holds this holder and the bound item; at
 * click time it reads the holder's current clickListener, so setOnTwoClickListener can be called
 * before or after binding.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.annotation.SuppressLint
import com.cylerix.android.keepbooster.util.getAppIcon
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.ClipboardHelper
import com.cylerix.android.keepbooster.util.getAppLabel
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

/**
 * Holder for R.layout.item_security; the inherited context is used below for every string lookup.
 */
class SecurityViewHolder(context: Context?) : BaseHolder(context) {

    /**
     * Maps a view id to its looked-up view and is created on the first findCachedView call. An id
     * that resolved to null is stored as null and so is looked up again on each call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Callbacks for the three card controls: onIgnore comes from tv_ignore, onRepair from
     * tv_repair and onMenuClick from iv_menu. Each one receives the Security item that was bound
     * when its listener was attached.
     */
    interface SecurityActionListener {
        fun onIgnore(security: Security?)
        fun onRepair(security: Security?)
        fun onMenuClick(security: Security?)

    }

    /**
     * Read when a click happens, not when the item is bound; while it is null, clicks do nothing.
     */
    var clickListener: SecurityActionListener? = null

    @SuppressLint("SetTextI18n")
    override fun bindData(item: Any?) {
        // A null item skips the whole body, so every view keeps what the previous bind left in it.
        val security  = item as Security?
        security?.let {
            // Default title, used by type 3 and by any type the when does not match; types 14 and
            // 15 build their own title below and never read it.
            var titleRes = R.string.security_ignore_title_6
            // -1 means no resource was chosen. The checks after the when then leave the current
            // image and tv_bom text as they are.
            var iconRes = -1
            var bomRes = -1
            // Buttons, icon and texts of the card depend on the security type
            when(security.type) {
                // Type 0 shows tv_bom1 and tv_bom2, hides the menu and ignore controls, and leaves
                // tv_repair as the only action.
                0 -> {
                    findCachedView(R.id.tv_bom1)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_bom2)?.visibility = View.VISIBLE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.GONE
                    (findCachedView(R.id.tv_repair) as TextView?)?.setText(R.string.notification_popup_action_8)
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    titleRes = R.string.security_ignore_title_2
                    iconRes = R.drawable.ic_security_permission
                    bomRes = R.string.security_ignore_bom1_id
                }
                // Type 1 is the only branch that shows iv_menu, so only these cards can reach
                // onMenuClick. Its title takes the clipboard count as a format argument below.
                1 -> {
                    titleRes = R.string.security_ignore_title_4
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_repair) as TextView?)?.setText(R.string.notification_popup_action)
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    iconRes = R.drawable.icon_security_clipboard
                    bomRes = R.string.security_ignore_bom1_id_3
                }
                // Type 2 hides tv_repair and does not set its text, so tv_ignore is the only
                // visible action.
                2 -> {
                    iconRes = R.drawable.ic_security_wifi
                    titleRes = R.string.security_ignore_title_5
                    bomRes = R.string.security_ignore_bom1_id_4
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_repair)?.visibility = View.GONE
                }
                // No titleRes is set here, so type 3 shows the default title_6.
                3 -> {
                    iconRes = R.drawable.ic_security_privacy
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_repair) as TextView?)?.setText(R.string.notification_popup_action_8)
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    bomRes = R.string.security_ignore_bom1_id_5
                }
                // Type 4 labels tv_repair with security_ignore through getString, not a
                // notification action string.
                4 -> {
                    titleRes = R.string.security_ignore_title_3
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_repair) as TextView?)?.text = context.getString(R.string.security_ignore)
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    iconRes = R.drawable.ic_security_virus
                    bomRes = R.string.security_ignore_bom1_id_2
                }
                // Types 11 and 12 differ only in their title and bom resources. Both get the
                // app-icon row filled further down, and both format their title with the size of
                // security.list.
                11 -> {
                    bomRes = R.string.security_ignore_bom1_id_6
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_repair) as TextView?)?.text = context.getString(R.string.security_ignore_repair)
                    titleRes = R.string.security_ignore_title_8
                    iconRes = R.drawable.ic_security_system
                }
                12 -> {
                    bomRes = R.string.temp_title
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_repair) as TextView?)?.text = context.getString(R.string.security_ignore_repair)
                    titleRes = R.string.security_ignore_title_7
                    iconRes = R.drawable.ic_security_system
                }
                // Type 14 sets no icon, title or bom resource: icon, title and tv_bom all come
                // from threatInfo below. If threatInfo is null, they keep what the views already
                // showed.
                14 -> {
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_repair) as TextView?)?.text = context.getString(R.string.security_ignore_repair_3)
                }
                // Type 15 sets an icon but no bom resource, so the tv_bom text written from
                // threatInfo below is not overwritten.
                15 -> {
                    findCachedView(R.id.tv_bom1)?.visibility = View.GONE
                    findCachedView(R.id.tv_bom2)?.visibility = View.GONE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_repair) as TextView?)?.text = context.getString(R.string.security_repair)
                    iconRes = R.drawable.view_top_icon_malware
                }
                // Identical to type 0 except that the title is security_ignore_title.
                16 -> {
                    findCachedView(R.id.tv_bom1)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_bom2)?.visibility = View.VISIBLE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.GONE
                    (findCachedView(R.id.tv_repair) as TextView?)?.setText(R.string.notification_popup_action_8)
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    titleRes = R.string.security_ignore_title
                    iconRes = R.drawable.ic_security_permission
                    bomRes = R.string.security_ignore_bom1_id
                }
                // Identical to type 0 in every setting.
                17 -> {
                    findCachedView(R.id.tv_bom1)?.visibility = View.VISIBLE
                    findCachedView(R.id.tv_bom2)?.visibility = View.VISIBLE
                    findCachedView(R.id.iv_menu)?.visibility = View.GONE
                    findCachedView(R.id.tv_ignore)?.visibility = View.GONE
                    (findCachedView(R.id.tv_repair) as TextView?)?.setText(R.string.notification_popup_action_8)
                    findCachedView(R.id.tv_repair)?.visibility = View.VISIBLE
                    titleRes = R.string.security_ignore_title_2
                    iconRes = R.drawable.ic_security_permission
                    bomRes = R.string.security_ignore_bom1_id
                }
            }
            // Type 14 and unmatched types leave iconRes at -1, so the image is not replaced here.
            if (-1 != iconRes) {
                (findCachedView(R.id.iv_pic) as AppCompatImageView?)?.setImageResource(iconRes)
            }
            // Types 1, 11 and 12 pass a count into the title format. A type 12 item with 3 entries
            // in list formats title_7 with 3, and a null list gives 0. Type 1 uses the clipboard
            // item count, or 0 when ClipboardHelper.instance is null.
            if (1 == security.type) {
                (findCachedView(R.id.tv_title) as TextView?)?.text = context.getString(titleRes, ClipboardHelper.instance?.clipItemCount ?: 0)
            } else if (12 == security.type) {
                (findCachedView(R.id.tv_title) as TextView?)?.text = context.getString(titleRes, security.list?.size ?: 0)
            }  else if (11 == security.type) {
                (findCachedView(R.id.tv_title) as TextView?)?.text = context.getString(titleRes, security.list?.size)
            }  else if (14 == security.type) {
                // The icon and title come from threatInfo.packageName through getAppIcon and
                // getAppLabel. The virus name falls back to security_ignore_title_9 when
                // AdDataUtil.isEmpty reports it empty.
                val threatInfo = security.threatInfo
                threatInfo?.run {
                    (findCachedView(R.id.iv_pic) as AppCompatImageView?)?.setImageDrawable(getAppIcon(packageName, null))
                    (findCachedView(R.id.tv_title) as TextView?)?.text = getAppLabel(context, packageName)
                    // The chosen name, stored or fallback, is then inserted into
                    // security_ignore_text for tv_bom.
                    val virusName = if (com.jalvator.ads.device.AdDataUtil.isEmpty(this.virusName)) {
                        context.getString(R.string.security_ignore_title_9)
                    } else {
                        this.virusName
                    }
                    (findCachedView(R.id.tv_bom) as TextView?)?.text = context.getString(R.string.security_ignore_text, virusName)
                }
            } else if (15 == security.type) {
                // The file path becomes the title. When empty, the path and the virus name each
                // fall back to security_ignore_title_10.
                val threatInfo = security.threatInfo
                threatInfo?.run {
                    val fileFullPath = this.fileFullPath
                    (findCachedView(R.id.tv_title) as TextView?)?.text = if (com.jalvator.ads.device.AdDataUtil.isEmpty(fileFullPath)) context.getString(R.string.security_ignore_title_10) else fileFullPath
                    val virusName = if (com.jalvator.ads.device.AdDataUtil.isEmpty(this.virusName)) {
                        context.getString(R.string.security_ignore_title_10)
                    } else {
                        this.virusName
                    }
                    (findCachedView(R.id.tv_bom) as TextView?)?.text = context.getString(R.string.security_ignore_text, virusName)
                }
            }  else {
                (findCachedView(R.id.tv_title) as TextView?)?.text = context.getString(titleRes)
            }
            // This runs after the title block, so it overwrites tv_bom for every type that chose a
            // bom resource. Types 14 and 15 keep -1, so their threat text survives.
            if (-1 != bomRes) {
                (findCachedView(R.id.tv_bom) as TextView?)?.text = context.getString(bomRes)
            }

            // All five icon slots are hidden first so that slots shown for an earlier item do not
            // stay visible. The block below shows only the slots the current list needs.
            findCachedView(R.id.imageView1)?.visibility = View.GONE
            findCachedView(R.id.imageView2)?.visibility = View.GONE
            findCachedView(R.id.imageView3)?.visibility = View.GONE
            findCachedView(R.id.imageView4)?.visibility = View.GONE
            findCachedView(R.id.imageView5)?.visibility = View.GONE

            // Slots 1 to 4 get the icons of the first four list entries. Slot 5 is made visible,
            // with no image set here, once there are five or more entries. A list of 6 fills slots
            // 1 to 4 and shows slot 5; a list of 2 fills slots 1 and 2 only.
            if (security.type == 11 || security.type == 12) {
                // An exception from list access or from AppInstallReceiver.getAppIcon is printed
                // and swallowed; slots already shown stay as they are.
                try {
                    security.list?.run {
                        if (size > 0) {
                            findCachedView(R.id.imageView1)?.visibility = View.VISIBLE
                            (findCachedView(R.id.imageView1) as AppCompatImageView?)?.setImageDrawable(AppInstallReceiver.getAppIcon(get(0).packageName))
                        }
                        if (size > 1) {
                            findCachedView(R.id.imageView2)?.visibility = View.VISIBLE
                            (findCachedView(R.id.imageView2) as AppCompatImageView?)?.setImageDrawable(AppInstallReceiver.getAppIcon(get(1).packageName))
                        }
                        if (size > 2) {
                            findCachedView(R.id.imageView3)?.visibility = View.VISIBLE
                            (findCachedView(R.id.imageView3) as AppCompatImageView?)?.setImageDrawable(AppInstallReceiver.getAppIcon(get(2).packageName))
                        }
                        if (size > 3) {
                            findCachedView(R.id.imageView4)?.visibility = View.VISIBLE
                            (findCachedView(R.id.imageView4) as AppCompatImageView?)?.setImageDrawable(AppInstallReceiver.getAppIcon(get(3).packageName))
                        }
                        if (size > 4) {
                            findCachedView(R.id.imageView5)?.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            (findCachedView(R.id.tv_ignore) as TextView).setOnClickListener(
                ActionClickListener(
                    ActionClickListener.LEFT_CLICK,
                    this,
                    security
                )
            )
            (findCachedView(R.id.tv_repair) as TextView).setOnClickListener(
                ActionClickListener(
                    ActionClickListener.RIGHT_CLICK,
                    this,
                    security
                )
            )
            // A new listener is attached on every bind, replacing the old one, so each control
            // reports the item bound last. iv_menu uses a safe call, while tv_ignore and tv_repair
            // above use plain casts that expect those views in the layout.
            findCachedView(R.id.iv_menu)?.setOnClickListener(
                ActionClickListener(
                    ActionClickListener.RIGHT_CLICK2,
                    this,
                    security
                )
            )
        }
    }

    /**
     * Has the same effect as assigning clickListener directly.
     */
    fun setOnTwoClickListener(clickListener: SecurityActionListener?) {
        this.clickListener = clickListener
    }
    /**
     * Returns the view for id. The first request finds it with findViewById, and later requests
     * are served from viewCache.
     */
    fun findCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A cached null also lands here, so a missing id costs a findViewById on every call.
        if (null == view) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
    /**
     * Layout inflated for this card, holding every id that bindData looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_security
    }

    /**
     * 按钮点击事件
     */
    internal class ActionClickListener(var type: Int, holder: SecurityViewHolder, var data: Security) :
        View.OnClickListener {
        /**
         * Held so that onClick reads whatever clickListener the holder has at click time.
         */
        var viewHolder = holder

        /**
         * type picks the callback: LEFT_CLICK goes to onIgnore, RIGHT_CLICK to onRepair and
         * RIGHT_CLICK2 to onMenuClick. Any other value does nothing.
         */
        override fun onClick(v: View) {
            if (ActionClickListener.LEFT_CLICK == type) { // 左键点击事件
                viewHolder.clickListener?.onIgnore(data)
            } else if (ActionClickListener.RIGHT_CLICK == type) { // 右键点击事件
                viewHolder.clickListener?.onRepair(data)
            } else if (ActionClickListener.RIGHT_CLICK2 == type) {
                viewHolder.clickListener?.onMenuClick(data)
            }
        }

        /**
         * bindData passes these constants for tv_ignore, tv_repair and iv_menu in that order.
         */
        companion object {
            const val LEFT_CLICK = 0
            const val RIGHT_CLICK = 1
            const val RIGHT_CLICK2 = 2
        }
    }
}
