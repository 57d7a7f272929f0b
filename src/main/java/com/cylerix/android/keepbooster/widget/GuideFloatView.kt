/*
 * Shows a small floating window on the right edge of the screen that toggles a permission guide
 * managed by PermissionViewManager. The init block sets up its BaseFloatView window parameters,
 * and initViews attaches the tap handler to the image. On each tap, mode picks one of six guide
 * pairs (0 to 5): if that guide is already up it is dismissed with true, otherwise it is shown,
 * mostly with the application context from BaseApp. Any other mode value makes the tap do nothing,
 * and rapid repeat taps are ignored.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.isUsageStatsSupported
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseFloatView
import com.pelrivik.android.base.utils.ClickUtils

/**
 * mode is a var read at every tap, so changing it later changes which guide the button toggles.
 */
class GuideFloatView(context: Context?, var mode: Int) : BaseFloatView(
    context
) {
    override fun getLayoutResourceId(): Int {
        return R.layout.view_guide_float
    }

    override fun initViews() {
        super.initViews()
        findViewById<AppCompatImageView>(R.id.ivFloat)?.setOnClickListener { v ->
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            "guideFloatView0001:$this, mode:$mode"
            // Mode 0 toggles the general permission view.
            if (mode == 0) {
                if (PermissionViewManager.isPermissionViewShowing()) {
                    PermissionViewManager.dismissPermissionView(true)
                } else {
                    // When usage stats are supported and the permission is already handled, the
                    // separate access-permission guide is shown instead of the general view.
                    if (isUsageStatsSupported() && PermissionViewManager.isPermissionHandled()) {
                        PermissionViewManager.showXiaomiAccessPermission(BaseApp.getInstance().context)
                    } else {
                        PermissionViewManager.showPermissionView(BaseApp.getInstance().context)
                    }
                }
            } else if (mode == 1) {
                if (PermissionViewManager.isBackPopPermissionShowing()) {
                    PermissionViewManager.dismissBackPopPermission(true)
                } else {
                    PermissionViewManager.showBackPopPermission(BaseApp.getInstance().context)
                }
            } else if (mode == 2) {
                if (PermissionViewManager.isAutoStartPermissionShowing()) {
                    PermissionViewManager.dismissAutoStartPermission(true)
                } else {
                    PermissionViewManager.showAutoStartPermission(BaseApp.getInstance().context)
                }
            } else if (mode == 3) {
                // Modes 3 and 4 treat a non-null view from the manager as showing.
                if (PermissionViewManager.getClosePermissionView() != null) {
                    PermissionViewManager.dismissClosePermission(true)
                } else {
                    // Unlike the other modes, this show call takes no context.
                    PermissionViewManager.showClosePermission()
                }
            } else if (mode == 4) {
                if (PermissionViewManager.getNotiSetPermissionView() != null) {
                    PermissionViewManager.dismissNotiSetPermission(true)
                } else {
                    PermissionViewManager.showNotiSetPermission(BaseApp.getInstance().context)
                }
            } else if (mode == 5) {
                if (PermissionViewManager.isShortcutPermissionShowing()) {
                    PermissionViewManager.dismissShortcutPermission(true)
                } else {
                    PermissionViewManager.showShortcutPermission(BaseApp.getInstance().context)
                }
            }
        }
    }

    override fun onDetach() {}

    init {
        val params = windowParams
        // Assigning the flag replaces any other flags; being non-focusable keeps key input going
        // to the window behind the button.
        params?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // With END and CENTER_VERTICAL gravity, x and y are offsets from the right edge and
        // vertical centre, so y = -200 raises the button 200 px above the middle.
        params?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        params?.height = resources.getDimensionPixelOffset(R.dimen.height_guide_permission_float)
        windowParams?.width = resources.getDimensionPixelOffset(R.dimen.width_guide_permission_float)
        windowParams?.y = -200
    }
}
