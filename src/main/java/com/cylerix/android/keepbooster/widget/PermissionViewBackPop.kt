/*
 * Handles the back-pop variant of the permission prompt, with the same close flow as
 * PermissionView. It uses its own layout and a fixed dimension height, and closes through
 * dismissBackPopPermission instead of dismissPermissionView.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.view.View

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.checkSpecialPermissions
import com.pelrivik.android.base.utils.ClickUtils
import kotlinx.android.synthetic.main.view_special_permission_back_pop.view.*

class PermissionViewBackPop(context: Context?, mode: Int) : PermissionViewBase(context, mode) {
    override fun getLayoutResourceId(): Int {
        return R.layout.view_special_permission_back_pop
    }

    override fun getLayoutHeight(): Int {
        // There is no fallback here, so any exception from the lookup propagates out of the base
        // init.
        return context.resources.getDimensionPixelOffset(R.dimen.top_permission_height)
    }

    override fun show() {
        super.show()
        ivClosePermission?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) return
                showPermission()
            }
        })
    }

    fun showPermission() {
        // A fresh mode-1 back-pop view takes the full screen height and is the one that animates
        // away.
        val permissionView: PermissionViewBase = PermissionViewBackPop(context, 1)
        if (checkSpecialPermissions()) {
            PermissionViewManager.setPermissionViewBase(permissionView)
            permissionView.startDismissAnimation()
        } else {
            permissionView.dismiss()
        }
        // The current back-pop view is dismissed regardless of the permission check result.
        PermissionViewManager.dismissBackPopPermission(true)
    }
}
