/*
 * Shows the bottom-anchored permission prompt with its own layout and height. Tapping the close
 * icon calls showPermission, which builds a fresh mode-1 view. If checkSpecialPermissions()
 * passes, that view is registered with PermissionViewManager and plays the shrink-away animation;
 * otherwise it is dismissed. The current prompt is then dismissed through the manager.
 * showPermission is open so subclasses can change this hand-off.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.view.View

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.checkSpecialPermissions
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils
import kotlinx.android.synthetic.main.view_special_permission.view.*

open class PermissionView(context: Context?, mode: Int) : PermissionViewBase(context, mode) {
    override fun getLayoutHeight(): Int {
        // If the dimension lookup throws, the height falls back to 230 dp converted to pixels.
        return try {
            context.resources.getDimensionPixelOffset(R.dimen.top_permission_doing_height)
        } catch (e: Exception) {
            AdDataUtil.dip2px(context, 230f)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.view_special_permission
    }

    override fun show() {
        super.show()
        // Each show() rebinds the close listener, and a fast double tap is ignored.
        ivClosePermission?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) return
                showPermission()
            }
        })
    }

    open fun showPermission() {
        // Mode 1 makes the base init size the window to the full screen height.
        val permissionView: PermissionViewBase = PermissionView(context, 1)
        if (checkSpecialPermissions()) {
            PermissionViewManager.setPermissionViewBase(permissionView)
            permissionView.startDismissAnimation()
        } else {
            permissionView.dismiss()
        }
        // This runs in both branches, after the replacement view has started animating or has been
        // dismissed.
        PermissionViewManager.dismissPermissionView(true)
    }
}
