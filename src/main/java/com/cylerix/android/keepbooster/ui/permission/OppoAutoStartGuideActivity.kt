/*
 * Auto-start guide variant without animation: shows a title and a tip prefixed "1、", and reports
 * the source page from the "from" extra on show and on the Got it tap. Got it opens the app
 * settings screen with request code 1112 and finishes. Any activity result updates the channel,
 * and coming back from a stopped state calls
 * PermissionViewManager.dismissAutoStartPermission(false).
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Intent
import android.os.Bundle
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.pelrivik.android.base.utils.ChannelUtils
import kotlinx.android.synthetic.main.act_oppo_auto_start.*

class OppoAutoStartGuideActivity : BaseActivity() {
    private var fromPage = ""

    override fun initBaseSettings() {
    }

    override fun getLayoutId(): Int {
        return R.layout.act_oppo_auto_start
    }

    override fun initView() {
    }

    override fun initData() {
        btn_got?.setOnClickListener {
            onGotItClicked()
        }
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        initStatusBar()
        titleBarView.setSubPageTitle(getString(R.string.title_auto_start_manager))
        tv_tip1?.text =
            StringBuilder("1、").append(getString(R.string.permission_auto_start_title_oppo))
                .toString()
        // Empty when the intent has no "from" extra.
        fromPage = intent?.getStringExtra("from") ?: ""
        EventReporter.trackAutoStartGuideShow(fromPage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ChannelUtils.updateChannel(this)
    }

    override fun onRestart() {
        // onRestart runs only when the activity returns from being stopped, not on its first
        // start.
        super.onRestart()
        PermissionViewManager.dismissAutoStartPermission(false)
    }

    fun onGotItClicked() {
        // Logged before settings open so the click is recorded even though the activity finishes
        // right after.
        EventReporter.trackAutoStartGotItClick(fromPage)
        PermissionHelper.openAppSettingsWithFlags(this, 1112)
        finish()
    }
}
