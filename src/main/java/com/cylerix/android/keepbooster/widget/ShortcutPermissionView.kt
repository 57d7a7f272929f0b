/*
 * Permission prompt view that fills the tip, name and description texts of its layout and wires
 * its close button to requestPermission. That method works on a fresh mode-1 instance rather than
 * this one. Depending on checkSpecialPermissions, it either hands that instance to
 * PermissionViewManager and starts its dismiss animation, or dismisses it. In both cases it then
 * tells the manager to dismiss the shortcut permission prompt.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import android.widget.TextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.checkSpecialPermissions
import com.pelrivik.android.base.utils.ClickUtils

open class ShortcutPermissionView(context: Context?, mode: Int) :
    PermissionViewBase(context, mode) {
    override fun getLayoutResourceId(): Int {
        return R.layout.layout_pushper_pop_ics
    }

    override fun getGuideFloatViewMode(): Int {
        return 5
    }

    override fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.dp_235)
    }

    override fun setupViews() {
        findViewById<TextView>(R.id.tvTip).setText(R.string.permission_desc)
        findViewById<TextView>(R.id.tvName).setText(R.string.permission_need_7)
        findViewById<TextView>(R.id.tvDesc).setText(R.string.permission_need_8)
        super.setupViews()
        val ivClosePermission: AppCompatImageView? = findViewById(R.id.ivClosePermission)
        ivClosePermission?.setOnClickListener { v: View? ->
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            requestPermission()
        }
    }

    open fun requestPermission() {
        val view = ShortcutPermissionView(context, 1)
        if (checkSpecialPermissions()) {
            PermissionViewManager.setPermissionViewBase(view)
            view.startDismissAnimation()
        } else {
            view.dismiss()
        }
        PermissionViewManager.dismissShortcutPermission(true)
    }
}
