/*
 * Shows the setup screen for information protection and guides the user to grant
 * notification-listener access before protection is switched on. onResume reports whether that
 * access is granted and wires the buttons. The start button either enables protection at once or
 * opens system settings and starts a once-a-second poll, permissionChecker, on the shared BaseApp
 * handler. When the poll sees the access, it relaunches this activity; onRestart then cancels the
 * poll, calls enableProtection and forwards to the notification list or the main protection
 * screen. enableProtection writes preference flags that onRestart reads right after calling it.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.NotificationScanCommand
import com.cylerix.android.keepbooster.command.NotificationSyncCommand
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionNotificationDaoHelper
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * 启动提示
 */
class InformationProtectionEnableActivity : BaseActivity() {

    companion object {

        /**
         * When access is missing, settings open with request code 300 and polling starts 500 ms
         * later. Otherwise protection is enabled right away and this screen is replaced by
         * InformationProtectionActivity.
         */
        fun handleEnableResult(self: InformationProtectionEnableActivity, desList: ArrayList<String>) {
            if (!PermissionsHelper.hasPermission(
                            self,
                            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                    )
            ) {
                PermissionHelper.openNotificationListenerSettings(self, 300)
                BaseApp.postDelayed(Runnable {
                    startPermissionPolling(self)
                }, 500)
            } else {
                self.enableProtection()
                self.startActivity(Intent(self, InformationProtectionActivity::class.java))
                self.finish()
            }
        }

        /**
         * Schedules the first permissionChecker run one second ahead. An exception while posting
         * is printed, and polling then does not start.
         */
        internal fun startPermissionPolling(self: InformationProtectionEnableActivity) {
            self.run {
                try {
                    BaseApp.getHandler().postDelayed(permissionChecker, 1000L)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Enables protection and opens InformationProtectionActivity without checking any
         * permission.
         */
        internal fun openProtectionList(self: InformationProtectionEnableActivity) {
            self.enableProtection()
            self.startActivity(Intent(self, InformationProtectionActivity::class.java))
            self.finish()
        }

        const val initialState = 0

    }

    /**
     * Always turns the switch preference on and posts NotificationSyncCommand. Only when the
     * notification table has at least one row does it also set
     * information_protection_direct_open_list and post NotificationScanCommand. onRestart reads
     * that flag to pick its target screen, so it must be written before that read.
     */
    private fun enableProtection() {
        PreferenceHelper.getInstance()
            .putBoolean("information_protection_switch_on", true)
        if (InformationProtectionNotificationDaoHelper().queryCount() > 0L) {
            PreferenceHelper.getInstance().putBoolean(
                "information_protection_direct_open_list",
                true
            )
            EventBus.getInstance().post(NotificationScanCommand())
        }
        EventBus.getInstance().post(NotificationSyncCommand())
    }

    /**
     * Re-posts itself every second until listener access appears or the activity is finishing or
     * destroyed; removeCallbacks drops any extra queued copy. Exceptions are swallowed, and since
     * nothing re-posts after one, the loop ends.
     */
    private val permissionChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                if (isFinishingOrDestroyed()) {
                    BaseApp.getHandler().removeCallbacks(this)
                    return
                }
                val enabled = PermissionsHelper.hasPermission(
                        BaseApp.getInstance().getContext(),
                        "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                )
                if (enabled) {
                    // 切回应用
                    BaseApp.getHandler().removeCallbacks(this)

                    // Starts this same activity class to bring the app back to the front after
                    // access is granted in settings. The onRestart that follows does the enabling.
                    val intent = Intent(
                            this@InformationProtectionEnableActivity,
                            this@InformationProtectionEnableActivity.javaClass
                    )
                    intent.run {
                        startActivity(this)
                    }
                } else {
                    BaseApp.getHandler()
                        .postDelayed(this, 1000)
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        EventStatistics.onEvent("SocialInforProtect_Guid_Show")
        initTitleBar()
        titleBarView?.setSubPageTitle(R.string.information_protect)
    }

    override fun getLayoutId(): Int = R.layout.information_protection_activity_enable

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Each resume hides the alert-window row, shows the permission block and re-reads the
        // access state, since the user may have changed it in settings meanwhile.
        findViewById<LinearLayout>(R.id.layout_alertWin).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layoutPermission).visibility = View.VISIBLE
        val unGrantedPermissions = ArrayList<String>()
        val bgGranted = PermissionUtils.isBackgroundPopAllowed(this)
        if (!bgGranted) {
            unGrantedPermissions.add("BACKGROUND_POP")
        }
        val notifyGranted =
                PermissionsHelper.hasPermission(BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
        if (!notifyGranted) {
            unGrantedPermissions.add("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
        }

        // The usage text shows the off string in red while notification-listener access is
        // missing, and the on string in green once it is granted.
        if (unGrantedPermissions.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            findViewById<TextView>(R.id.switch_usage).text =
                    getString(R.string.settings_permission_require_tv_off)
            findViewById<TextView>(R.id.switch_usage).setTextColor(ContextCompat.getColor(this, R.color.red))
        } else {
            findViewById<TextView>(R.id.switch_usage).text =
                    getString(R.string.settings_permission_require_tv_on)
            findViewById<TextView>(R.id.switch_usage).setTextColor(ContextCompat.getColor(this, R.color.green))
        }
        // Listeners are set again on each resume, so the start button uses the list built during
        // this pass.
        findViewById<Button>(R.id.btnStart).setOnClickListener {
            InformationProtectionEnableActivity.handleEnableResult(this, unGrantedPermissions)
        }
        // These three rows call openProtectionList directly and skip the permission check that the
        // start button makes.
        findViewById<LinearLayout>(R.id.layout_bgPop).setOnClickListener {
            openProtectionList(this)
        }
        findViewById<LinearLayout>(R.id.layout_alertWin).setOnClickListener {
            openProtectionList(this)
        }
        findViewById<LinearLayout>(R.id.layout_usage).setOnClickListener {
            openProtectionList(this)
        }
        PermissionViewManager.resetPermissionViews()
        PermissionViewManager.dismissBackPopPermission(false)
    }

    override fun onStop() {
        super.onStop()
        isFinishingOrDestroyed()
    }

    override fun onRestart() {
        super.onRestart()
        // The poll is cancelled first so it cannot relaunch the activity once the user is already
        // back.
        BaseApp.getHandler().removeCallbacks(permissionChecker)
        val permission =
                PermissionsHelper.hasPermission(BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
        // Without access nothing happens and the setup screen stays. With access, protection is
        // enabled before the direct_open_list flag is read, and the notification list opens when
        // that flag is set.
        if (permission) {
            enableProtection()
            EventStatistics.onEvent("Sum_InformationProtection_Use ")
            val enabled =
                    PermissionsHelper.hasPermission(BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
            // Repeats the check made just above, so the branch that restarts this activity runs
            // only if access changed between the two calls.
            if (enabled) {
                if (PreferenceHelper.getInstance()
                        .getBoolean("information_protection_direct_open_list", false)
                ) {
                    startActivity(Intent(this, InformationProtectionNotificationListActivity::class.java))
                } else {
                    startActivity(Intent(this, InformationProtectionActivity::class.java))
                }
            } else {
                startActivity(Intent(this, InformationProtectionEnableActivity::class.java))
            }
            finish()
        }
    }

}
