/*
 * Shows the VIP-gated auto safety-check screen, which holds one AutoSafeSetFragment declared in
 * the layout. Every onResume works out VIP status and shows or hides the upgrade badge. On the
 * first VIP visit it also seeds the "auto_safe" preference from AutoSafeSchedule and posts an
 * AutoSafeCommand. onVipStatusChanged does nothing, so the badge changes only on the next resume.
 * Permission results are passed to the fragment found in initView.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.AutoSafeCommand
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoSafeSchedule
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import g.b.a.strings.StringHelper

class AutoSafeActivity : BaseVipActivity() {
    /**
     * Looked up from the layout in initView. It is null if no fragment is attached under that id.
     */
    private var safeSetFragment: AutoSafeSetFragment? = null
    override fun onResume() {
        super.onResume()
        // If there is no cached state, or the throttle check returns false, a current user with
        // memberlevel above 0 counts as VIP, and the result is stored. Otherwise the stored flag
        // is reused.
        val isVip =
            if (DeviceUtils.getCachedVipState() == null || !DeviceUtils.isThrottledWall5s()) {
                val model: UserModel? = UserManager.getCurrentUser()
                StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
            } else {
                StringHelper.readFlag()
            }
        if (isVip) {
            if (findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility != View.GONE) {
                findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility = View.GONE
            }
            // Seeds the preference only while the key is absent, so the user's later choice is
            // never overwritten here.
            if (!PreferenceHelper.getInstance().contains("auto_safe")) {
//                开关从未保存过时，按当前定时设置初始化
                val isEnable = AutoSafeSchedule.hasEnabledItem()
                PreferenceHelper.getInstance().putBoolean("auto_safe", isEnable)
                EventBus.getInstance().post(AutoSafeCommand(isEnable))
            }
        } else {
            if (findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility != View.VISIBLE) {
                findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<AppCompatTextView?>(R.id.tv_vip)?.setOnClickListener {
            showVipDialog(true)
        }
    }

    override fun onVipStatusChanged() {
    }

    override fun initOther() {
    }

    override fun getLayoutId(): Int {
        return 2131558441
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Records an analytics event and today's use of the auto-check function each time the view
        // is created.
        EventStatistics.onEvent("Sum_AutoSafety_Use")
        TodayUseFunctionUtils.recordUse(0L, TodayUseFunctionUtils.UseFunction.AutoCheck, false)
        setStatusBarColor(2131099993)
        initTitleBar()
        titleBarView.setBackgroundColorResource(2131099993)

        titleBarView.setSubPageTitle(2131757153)
        // The nullable cast yields null when no fragment is found, but throws if that id holds a
        // fragment of another type.
        safeSetFragment = supportFragmentManager.findFragmentById(R.id.auto_safe_fragment) as AutoSafeSetFragment?
    }

    override fun onPermissionsGranted(requestCode: Int, grantPermissions: MutableList<String>) {
        super.onPermissionsGranted(requestCode, grantPermissions)
        // Passes permission results to the fragment so it can respond to the storage request it
        // started.
        safeSetFragment?.onPermissionsGranted(requestCode, grantPermissions)
    }
}
