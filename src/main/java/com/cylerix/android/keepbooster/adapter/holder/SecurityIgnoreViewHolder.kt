/*
 * Binds one Security record into a row of ignored risks and routes its two buttons back to the
 * owner. bindData first maps security.type to an icon, a title string, a description string and
 * the visibility of tv_bom1, tv_bom2 and tv_repair, using -1 to mean "leave unchanged" for the
 * icon and description. It then formats the title, with a count for types 1, 11 and 12 and threat
 * details for 14 and 15, resets the five app-icon slots and refills them for types 11 and 12.
 * Last, both buttons get an IgnoreClickListener that reads the listener field at click time, so
 * setOnTwoClickListener may be called before or after bindData.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import com.cylerix.android.keepbooster.util.getAppIcon
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.ClipboardHelper
import com.cylerix.android.keepbooster.util.getAppLabel
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

/**
 * @Description 已忽略风险
 */
class SecurityIgnoreViewHolder(context: Context?) : BaseHolder(context) {
    /**
     * Callbacks for the row's two buttons, each given the Security captured by the latest
     * bindData: tv_repair leads to onRepairClick and tv_restore to onRestoreClick.
     */
    interface OnTwoClickListener {
        fun onRestoreClick(security: Security?)
        fun onRepairClick(security: Security?)
    }

    /**
     * Read only when a button is clicked, not during bindData; while it is null, clicks do
     * nothing.
     */
    var listener: OnTwoClickListener? = null//接口实例
    /**
     * Same effect as assigning listener directly; passing null turns both buttons into no-ops.
     */
    fun setOnTwoClickListener(listener: OnTwoClickListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.item_security_ignore
    }

    /**
     * A null argument returns at once, and a non-null value that is not a Security makes the cast
     * throw ClassCastException. Types missing from the when below change no visibility, so those
     * views keep whatever state they already had.
     */
    override fun bindData(data: Any?) {
        val security = data as Security? ?: return
        // When AdDataUtil.isEmpty(security) is true the method returns before any view is changed or any listener
        // is attached.
        if (AdDataUtil.isEmpty(security)) {
            return
        }
        // -1 marks "no resource": the icon and the tv_bom text are only written when these change
        // from -1. titleId has no such marker and falls back to security_ignore_title_6 for any
        // type that does not set it.
        var imgId = -1
        var titleId = R.string.security_ignore_title_6
        var bom1Id = -1

        // each risk type picks its icon, title, description and visible buttons
        when (security.type) {
            // Types 0, 16 and 17 share icon, description and all three visible views; only the
            // title differs, security_ignore_title_2 here versus security_ignore_title.
            0 -> {
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                titleId = R.string.security_ignore_title_2
                imgId = R.drawable.ic_security_permission
                bom1Id = R.string.security_ignore_bom1_id
            }
            // The title for this type is later formatted with
            // ClipboardHelper.instance?.clipItemCount, and tv_repair is relabelled with
            // notification_popup_action.
            1 -> {
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.setText(R.string.notification_popup_action)
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                titleId = R.string.security_ignore_title_4
                imgId = R.drawable.icon_security_clipboard
                bom1Id = R.string.security_ignore_bom1_id_3
            }
            // Type 2 hides tv_repair too, so the repair callback cannot be reached from this row.
            2 -> {
                titleId = R.string.security_ignore_title_5
                bom1Id = R.string.security_ignore_bom1_id_4
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.GONE
                imgId = R.drawable.ic_security_system
            }
            // Type 3 sets no titleId, so its row shows security_ignore_title_6.
            3 -> {
                imgId = R.drawable.ic_security_privacy
                bom1Id = R.string.security_ignore_bom1_id_5
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
            }
            // Types 1, 4, 11, 12, 14 and 15 set tv_repair's text on every bind; types 0, 2, 3, 16
            // and 17 never do, so those rows show whatever text tv_repair already holds.
            4 -> {
                bom1Id = R.string.security_ignore_bom1_id_2
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_repair)?.text = context.getString(R.string.security_ignore_repair_2)
                titleId = R.string.security_ignore_title_3
                imgId = R.drawable.ic_security_virus
            }
            // Types 11 and 12 share icon and visible views; their titles take the number of
            // entries in security.list, and the same list feeds the app-icon slots below.
            11 -> {
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_repair)?.text = context.getString(R.string.security_ignore_repair)
                titleId = R.string.security_ignore_title_8
                bom1Id = R.string.security_ignore_bom1_id_6
                imgId = R.drawable.ic_security_system
            }
            12 -> {
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_repair)?.text = context.getString(R.string.security_ignore_repair)
                titleId = R.string.security_ignore_title_7
                bom1Id = R.string.temp_title
                imgId = R.drawable.ic_security_system
            }
            // Type 14 leaves imgId and bom1Id at -1 because its icon, tv_bom and tv_bom1 text come
            // from security.threatInfo further down.
            14 -> {
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.setText(R.string.security_ignore_repair_3)
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                titleId = R.string.security_ignore_title_9
            }
            // Type 15 sets neither titleId nor bom1Id; its title, tv_bom and tv_bom1 come from
            // threatInfo further down.
            15 -> {
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_repair)?.setText(R.string.notification_popup_action)
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                imgId = R.drawable.view_top_icon_malware
            }
            16, 17 -> {
                findViewById<TextView>(R.id.tv_bom1)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bom2)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_repair)?.visibility = View.VISIBLE
                titleId = R.string.security_ignore_title
                imgId = R.drawable.ic_security_permission
                bom1Id = R.string.security_ignore_bom1_id
            }
        }
        if (-1 != imgId) {
            findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(imgId)
        }
        // Only these types pass format arguments to getString; e.g. type 12 with a list of 3
        // entries gives getString(security_ignore_title_7, 3), and a null list gives 0.
        if (1 == security.type) {
            findViewById<TextView>(R.id.tv_title)?.text = context.getString(titleId, ClipboardHelper.instance?.clipItemCount)
        } else if (12 == security.type) {
            findViewById<TextView>(R.id.tv_title)?.text = context.getString(titleId, security.list?.size ?: 0)
        } else if (11 == security.type) {
            findViewById<TextView>(R.id.tv_title)?.text = context.getString(titleId, security.list?.size ?: 0)
        } else if (14 == security.type) {
            findViewById<TextView>(R.id.tv_title)?.text = context.getString(titleId)
            // When threatInfo is null only the title changes, so the icon, tv_bom and tv_bom1 keep
            // earlier content. Otherwise the icon comes from the threat's package, tv_bom shows
            // its app label, and tv_bom1 wraps the virus name, or the security_ignore_title_9 text
            // when AdDataUtil.isEmpty(virusName) is true.
            security.threatInfo?.let {
                findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageDrawable(getAppIcon(it.packageName, null))
                findViewById<TextView>(R.id.tv_bom)?.text = getAppLabel(context, it.packageName)
                val action = if (AdDataUtil.isEmpty(it.virusName)) context.getString(R.string.security_ignore_title_9) else it.virusName
                findViewById<TextView>(R.id.tv_bom1)?.text = context.getString(R.string.security_ignore_text, action)
            }
        } else if (15 == security.type) {
            // Set first so a null threatInfo still leaves a title (security_ignore_title_6, since
            // type 15 sets no titleId); with threatInfo present it is overwritten by
            // security_ignore_title_10 below.
            findViewById<TextView>(R.id.tv_title)?.text = context.getString(titleId)
            security.threatInfo?.let {
                val threatInfo = it
                val title = threatInfo.fileFullPath
                findViewById<TextView>(R.id.tv_title)?.text = context.getString(R.string.security_ignore_title_10)
                // Shows the full file path, or the generic text when AdDataUtil.isEmpty(title) is true.
                findViewById<TextView>(R.id.tv_bom)?.text = if (AdDataUtil.isEmpty(title)) context.getString(R.string.security_ignore_title_10) else title
                findViewById<TextView>(R.id.tv_bom1)?.text = context.getString(R.string.security_ignore_text, context.getString(R.string.security_ignore_bom1))
            }
        } else {
            findViewById<TextView>(R.id.tv_title)?.text = context.getString(titleId)
        }
        // Runs after the threatInfo branches; because types 14 and 15 keep bom1Id at -1, the
        // tv_bom text they set from threatInfo is not overwritten here.
        if (-1 != bom1Id) {
            findViewById<TextView>(R.id.tv_bom)?.text = context.getString(bom1Id)
        }
        // All five slots are hidden on every bind so none stays visible from an earlier bindData
        // on these views; only types 11 and 12 show them again.
        findViewById<AppCompatImageView>(R.id.imageView1)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.imageView2)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.imageView3)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.imageView4)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.imageView5)?.visibility = View.GONE
        // Slots 1 to 4 show icons for the first four list entries, while slot 5 is only made
        // visible, with no icon set, once there are more than four. E.g. 6 entries: icons for
        // entries 0 to 3 plus a visible fifth slot. An exception is printed and ends the filling,
        // leaving slots already handled as they are.
        if (security.type == 11 || security.type == 12) {
            try {
                security.list?.let {
                    if (it.size > 0) {
                        findViewById<AppCompatImageView>(R.id.imageView1)?.visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.imageView1)?.setImageDrawable(AppInstallReceiver.getAppIcon(it[0].packageName))
                    }
                    if (it.size > 1) {
                        findViewById<AppCompatImageView>(R.id.imageView2)?.visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.imageView2)?.setImageDrawable(AppInstallReceiver.getAppIcon(it[1].packageName))
                    }
                    if (it.size > 2) {
                        findViewById<AppCompatImageView>(R.id.imageView3)?.visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.imageView3)?.setImageDrawable(AppInstallReceiver.getAppIcon(it[2].packageName))
                    }
                    if (it.size > 3) {
                        findViewById<AppCompatImageView>(R.id.imageView4)?.visibility = View.VISIBLE
                        findViewById<AppCompatImageView>(R.id.imageView4)?.setImageDrawable(AppInstallReceiver.getAppIcon(it[3].packageName))
                    }
                    if (it.size > 4) {
                        findViewById<AppCompatImageView>(R.id.imageView5)?.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 去修复点击事件
        findViewById<TextView>(R.id.tv_repair)?.setOnClickListener(IgnoreClickListener(0, this, security))
        // 还原点击事件
        findViewById<TextView>(R.id.tv_restore)?.setOnClickListener(IgnoreClickListener(1, this, security))
    }

    /**
     * 去修复、还原的点击事件
     */
    private class IgnoreClickListener(var type: Int, var holder: SecurityIgnoreViewHolder, var security: Security?) :
        View.OnClickListener {
        /**
         * Type 0 forwards to onRepairClick and type 1 to onRestoreClick; other values do nothing,
         * and the call is skipped when AdDataUtil.isEmpty(v) is true.
         */
        override fun onClick(v: View?) {
            // type is fixed when bindData creates the listener: 0 for tv_repair and 1 for
            // tv_restore.
            when (type) {
                0 -> if (!AdDataUtil.isEmpty(v)) {
                    holder.listener?.onRepairClick(security)
                }
                1 -> if (!AdDataUtil.isEmpty(v)) {
                    holder.listener?.onRestoreClick(security)
                }
            }
        }
    }
}
