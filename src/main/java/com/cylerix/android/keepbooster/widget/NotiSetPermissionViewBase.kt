/*
 * Base for the notification-settings permission guide, which pairs with guide float mode 4.
 * showNewPermissionView builds a fresh guide from getNewPermissionView: if checkSpecialPermissions
 * passes, that guide is registered with PermissionViewManager and starts its dismiss animation,
 * otherwise it is shown. In either case the current notification-settings view is then dismissed.
 * Each refresh of the guide views runs the subclass's showGuideSequence.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import com.cylerix.android.keepbooster.util.checkSpecialPermissions

abstract class NotiSetPermissionViewBase : PermissionViewBase {
    constructor(context: Context?, mode: Int) : super(context, mode) {}

    fun showNewPermissionView() {

        val permissionViewBase = getNewPermissionView()
        if (checkSpecialPermissions()) {
            PermissionViewManager.setPermissionViewBase(permissionViewBase)
            permissionViewBase.startDismissAnimation()
        } else {
            permissionViewBase.showGuide()
        }
        // Runs after either branch, so the view being replaced is always dismissed.
        PermissionViewManager.dismissNotiSetPermission(true)
    }

    override fun getGuideFloatViewMode(): Int {
        return 4
    }

    abstract fun getNewPermissionView() : NotiSetPermissionViewBase

    /**
     * Shows this guide on screen.
     */
    fun showGuide() {
        show()
    }

    /**
     * Plays this ROM's guide steps; runs on every show, once the guide views are refreshed.
     */
    open fun showGuideSequence() {
    }

    override fun refreshGuideViews() {
        // The base refresh runs first, so the subclass sequence works on refreshed views.
        super.refreshGuideViews()
        showGuideSequence()
    }

}
