/*
 * Coordinates the permission guide overlays, holding at most one instance of each kind in a field
 * and treating a non-null field as showing. Each permission overlay's show method returns early if
 * its slot is taken. Otherwise it creates the view, shows it and posts its PermissionTask on
 * BaseApp after a delay. The matching dismiss method removes that same runnable, dismisses the
 * view and clears the slot. When a task fires it may open the guide float view in a mode tied to
 * that overlay, then either advances or closes the overlay. Passing isServiceClose = false to a
 * dismiss method also closes the guide float view.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.os.Build

import com.cylerix.android.keepbooster.util.checkSpecialPermissions
import com.cylerix.android.keepbooster.util.isUsageStatsSupported
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp

import java.util.concurrent.TimeUnit

object PermissionViewManager {

    /**
     * One slot for each overlay kind; a non-null slot means the overlay is showing and blocks
     * another show of the same kind.
     */
    private var notiSetPermissionView: NotiSetPermissionViewBase? = null
    private var permissionView: PermissionView? = null
    private var permissionViewBackPop: PermissionViewBackPop? = null
    /**
     * Set from outside through setPermissionViewBase, and dismissed by the back-pop and noti-set
     * dismiss paths when isServiceClose is false.
     */
    private var permissionViewBase: PermissionViewBase? = null
    private var shortcutPermissionView: ShortcutPermissionView? = null
    private var closePermissionView: ClosePermissionView? = null
    private var autoStartPermissionView: OtherAutoStartPermissionView? = null
    private var guideFloatView: GuideFloatView? = null

    /**
     * Read by permissionViewTask and shortcutTask to decide whether to open the guide float view.
     */
    private var permissionHandled = false       // 是否已经在使用界面进行授权

    /**
     * The click event of the guide row that opened the auto start guide.
     */
    var eventName: String? = null

    /**
     * These are shared runnable instances. removeCallbacks only cancels a pending post when given
     * the same object that was posted, so show and dismiss both go through these fields.
     */
    private val notiSetRunnable = PermissionTask.notiSetTask
    private val permissionViewRunnable = PermissionTask.permissionViewTask
    private val backPopRunnable = PermissionTask.backPopTask
    private val autoStartRunnable = PermissionTask.autoStartTask
    private val closeRunnable = PermissionTask.closeTask
    private val shortcutRunnable = PermissionTask.shortcutTask

    /**
     * 默认延迟时间 7s
     */
    private val delayMillis = TimeUnit.SECONDS.toMillis(7)

    /**
     * Each call passes false, so each one also closes the guide float view. The close, back-pop
     * and auto-start overlays are left as they are.
     */
    private object DismissAllTask : Runnable {
        override fun run() {
            dismissPermissionView(false)
            dismissShortcutPermission(false)
            dismissNotiSetPermission(false)
        }
    }

    /**
     * The noti-set task reads the guide mode from this view.
     */
    fun getNotiSetPermissionView(): NotiSetPermissionViewBase? {
        return notiSetPermissionView
    }

    fun resetPermissionViews() = BaseApp.post(DismissAllTask)

    /**
     * Closes any guide once the close overlay is up, and schedules closeTask, which reopens the
     * guide in mode 3 after the delay.
     */
    fun showClosePermission() {
        if (closePermissionView != null) {
            return
        }
        ClosePermissionView(BaseApp.getInstance().context).also {
            closePermissionView = it
            it.show()
            dismissGuideFloatView()
            BaseApp.postDelayed(closeRunnable, delayMillis)
        }
    }

    /**
     * Unlike the other dismiss methods, the default true here opens the guide in mode 3, while
     * false closes the guide.
     */
    fun dismissClosePermission(isServiceClose: Boolean = true) {
        BaseApp.getHandler().removeCallbacks(closeRunnable)
        closePermissionView?.stopAnimation()
        closePermissionView?.let {
            it.dismiss()
        }
        closePermissionView = null
        if (isServiceClose) {
            showGuideFloatView(BaseApp.getInstance().context, 3)
        } else {
            dismissGuideFloatView()
        }
    }

    /**
     * Clears closePermissionView whatever argument is passed; closeTask calls it after dismissing
     * the view itself.
     */
    fun setClosePermissionView(cv : ClosePermissionView?) {
        closePermissionView = null
    }

    fun getClosePermissionView() : ClosePermissionView? {
        return closePermissionView
    }

    // permission_close begin
    fun showPermissionView(context: Context?) {
        if (permissionView != null) {
            return
        }
        PermissionView(context, 0).also {
            permissionView = it
            it.show()
            BaseApp.postDelayed(permissionViewRunnable, delayMillis)
        }
    }

    /**
     * Removes the pending task first so it does not run after the overlay is gone. Exceptions
     * during dismissal are printed and swallowed.
     */
    fun dismissPermissionView(isServiceClose: Boolean = true) {
        try {
            BaseApp.getHandler().removeCallbacks(permissionViewRunnable)
            permissionView?.let {
                it.dismiss()
            }
            permissionView = null
            if (!isServiceClose) {
                dismissGuideFloatView()
                permissionView?.let {
                    it.dismiss()
                }
                permissionView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same permissionView slot and task as showPermissionView, so either one blocks the
     * other and isPermissionViewShowing covers both.
     */
    fun showXiaomiAccessPermission(context: Context?) {
        if (permissionView != null) {
            return
        }
        XiaomiAccessPermissionView(context, 0).also {
            permissionView = it
            it.show()
            BaseApp.postDelayed(permissionViewRunnable, delayMillis)
        }
    }

    fun isPermissionViewShowing(): Boolean {
        return permissionView != null
    }
    // end

    // permission_backpop begin
    fun showBackPopPermission(context: Context?) {
        if (permissionViewBackPop != null) {
            return
        }
        PermissionViewBackPop(context, 0).also {
            permissionViewBackPop = it
            it.show()
            BaseApp.postDelayed(backPopRunnable, delayMillis)
        }
    }

    /**
     * With false it also dismisses and clears the view registered through setPermissionViewBase.
     */
    fun dismissBackPopPermission(isServiceClose: Boolean = true) {
        BaseApp.getHandler().removeCallbacks(backPopRunnable)
        permissionViewBackPop?.let {
            it.dismiss()
        }
        permissionViewBackPop = null
        if (!isServiceClose) {
            dismissGuideFloatView()
            permissionViewBase?.let {
                it.dismiss()
            }
            permissionViewBase = null
        }
    }

    fun isBackPopPermissionShowing(): Boolean {
        return permissionViewBackPop != null
    }
    // end

    // permission_autostart begin
    fun showAutoStartPermission(context: Context? = null, packageName: String? = null) {
        if (autoStartPermissionView != null) {
            return
        }
        OtherAutoStartPermissionView(context, null).also {
            autoStartPermissionView = it
            it.show()
            BaseApp.postDelayed(autoStartRunnable, delayMillis)
        }
    }

    fun dismissAutoStartPermission(isServiceClose: Boolean = true) {
        BaseApp.getHandler().removeCallbacks(autoStartRunnable)
        autoStartPermissionView?.let {
            it.dismiss()
        }
        autoStartPermissionView = null
        if (!isServiceClose) {
            dismissGuideFloatView()
        }
    }

    fun isAutoStartPermissionShowing(): Boolean {
        return autoStartPermissionView != null
    }
    // end

    // permission_guide begin
    fun showGuideFloatView(context: Context?, mode: Int) {
        // Only one guide is shown at a time. While one is up, a request for another mode is
        // ignored, so the first mode stays until dismissGuideFloatView runs.
        if (guideFloatView != null) {
            return
        }
        GuideFloatView(context, mode).also {
            guideFloatView = it
            it.show()
        }
        "guideFloatView000:$guideFloatView, mode:$mode"
    }

    fun dismissGuideFloatView() {
        "guideFloatView000:$guideFloatView"
        // Does nothing when no guide is shown.
        guideFloatView?.dismiss()
        guideFloatView = null
    }
    // end

    // permission_shortcut begin
    fun showShortcutPermission(context: Context?) {
        if (shortcutPermissionView != null) {
            return
        }
        ShortcutPermissionView(context, 0).also {
            shortcutPermissionView = it
            it.show()
            BaseApp.postDelayed(shortcutRunnable, delayMillis)
        }
    }

    fun dismissShortcutPermission(isServiceClose: Boolean = true) {
        try {
            BaseApp.getHandler().removeCallbacks(shortcutRunnable)
            shortcutPermissionView?.dismiss()
            shortcutPermissionView = null
            if (!isServiceClose) {
                dismissGuideFloatView()
                shortcutPermissionView?.dismiss()
                shortcutPermissionView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses without clearing the slot, so isShortcutPermissionShowing stays true and
     * showShortcutPermission stays blocked until dismissShortcutPermission runs.
     */
    fun hideShortcutPermission() {
        shortcutPermissionView?.dismiss()
    }

    fun isShortcutPermissionShowing(): Boolean {
        return shortcutPermissionView != null
    }
    // end

    fun showNotiSetPermission(context: Context?) {
        if (notiSetPermissionView != null) {
            return
        }

        // AdDataUtil.init runs before the ROM checks. The checks are tried in order, and the first
        // match picks the view class.
        AdDataUtil.init()
        var delay = delayMillis
        when {
            AdDataUtil.isOppo() -> NotificationSettingPermissionViewByOPPO(context, 0, 0).also {
                notiSetPermissionView = it
            }
            AdDataUtil.isVivo() -> NotificationSettingPermissionViewByVivo(context, 0).also {
                notiSetPermissionView = it
            }
            AdDataUtil.isHuawei() -> {
                // Huawei devices on Android 8.0 (O) or later wait 8 s instead of the default 7 s.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    delay = TimeUnit.SECONDS.toMillis(8)
                }
                NotificationSettingPermissionViewByHuawei(context, 0, 0).also {
                    notiSetPermissionView = it
                }
            }
            AdDataUtil.isMiui() -> NotificationSettingPermissionViewByMiUi(context, 0, 0).also {
                notiSetPermissionView = it
            }
            AdDataUtil.isUnknownRom() -> NotificationSettingPermissionViewByUnknownRom(context, 0).also {
                notiSetPermissionView = it
            }
            // 若未针对 ROM 定制，暂不显示
            else -> return
        }
        // Reached only after a ROM branch has filled the slot, because the else branch returns
        // above.
        notiSetPermissionView?.let {
            it.show()
            BaseApp.postDelayed(notiSetRunnable, delay)
            return
        }
    }

    /**
     * With false it also clears the view registered through setPermissionViewBase.
     */
    fun dismissNotiSetPermission(isServiceClose: Boolean = true) {
        try {
            BaseApp.getHandler().removeCallbacks(notiSetRunnable)
            notiSetPermissionView?.let {
                it.dismiss()
            }
            notiSetPermissionView = null
            if (!isServiceClose) {
                dismissGuideFloatView()
                permissionViewBase?.let {
                    it.dismiss()
                }
                permissionViewBase = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPermissionHandled(isHandled: Boolean) {
        permissionHandled = isHandled
    }

    fun isPermissionHandled(): Boolean {
        return permissionHandled
    }

    fun setPermissionViewBase(view: PermissionViewBase?) {
        permissionViewBase = view
    }

    /**
     * One Runnable class whose taskId selects the timeout action for one overlay. Only the six ids
     * in the companion are created, so this code never reaches the else branch.
     */
    private class PermissionTask(private val taskId: Int) : Runnable {

        override fun run() {
            when (taskId) {
                // Noti-set timeout: if checkSpecialPermissions passes, opens the guide in the mode
                // the current view reports, then dismisses with true so that guide stays open.
                0 -> {
                    if (checkSpecialPermissions()) {
                        val view = getNotiSetPermissionView()
                        view?.let {
                            showGuideFloatView(BaseApp.getInstance().context, it.getGuideFloatViewMode())
                        }
                    }
                    dismissNotiSetPermission(true)
                }
                // Opens guide mode 0 when usage stats are unsupported or permission is not yet
                // handled, and checkSpecialPermissions passes. The overlay stays in its slot and
                // moves on through showPermission.
                1 -> { // permissionView
                    if ((!isUsageStatsSupported() || !isPermissionHandled()) && checkSpecialPermissions()) {
                        showGuideFloatView(BaseApp.getInstance().context, 0)
                    }
                    permissionView?.showPermission()
                }
                // Back-pop timeout uses guide mode 1; the overlay stays and calls showPermission.
                2 -> {
                    if (checkSpecialPermissions()) {
                        showGuideFloatView(BaseApp.getInstance().context, 1)
                    }
                    permissionViewBackPop?.showPermission()
                }
                // Auto-start timeout uses guide mode 2, then dismisses the overlay with true so
                // the guide stays open.
                3 -> {
                    if (checkSpecialPermissions()) {
                        showGuideFloatView(BaseApp.getInstance().context, 2)
                    }
                    dismissAutoStartPermission(true)
                }
                // Close timeout opens guide mode 3 with no check, then dismisses the close overlay
                // and clears its slot.
                4 -> {
                    showGuideFloatView(BaseApp.getInstance().context, 3)
                    closePermissionView?.stopAnimation()
                    closePermissionView?.let {
                        it.dismiss()
                    }
                    setClosePermissionView(null)
                }
                // Same condition as task 1, with guide mode 5; the overlay stays and calls
                // requestPermission.
                5 -> {
                    if ((!isUsageStatsSupported() || !isPermissionHandled()) && checkSpecialPermissions()) {
                        showGuideFloatView(BaseApp.getInstance().context, 5)
                    }
                    shortcutPermissionView?.requestPermission()
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            val notiSetTask = PermissionTask(0)
            val permissionViewTask = PermissionTask(1)
            val backPopTask = PermissionTask(2)
            val autoStartTask = PermissionTask(3)
            val closeTask = PermissionTask(4)
            val shortcutTask = PermissionTask(5)
        }
    }
}
