/*
 * Shows the VIP-gated auto-clean screen: a ViewPager2 linked to a TabLayout holds a set-time page
 * and a size page. On each resume and on each VIP change, updateVipVisibility works out
 * membership, then shows or hides the upgrade badge. On the first VIP visit it also seeds the
 * stored "auto_junk_file" switch from the schedule and posts it on EventBus. The set-time fragment
 * is also kept in its own field so VIP changes and permission results can be passed to it, which
 * only works after initView has created it.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.FragmentListAdapter
import com.cylerix.android.keepbooster.data.AutoJunkFileCommand
import com.cylerix.android.keepbooster.ui.vip.schedule.AutoJunkSchedule
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import g.b.a.strings.StringHelper

class AutoJunkFileActivity : BaseVipActivity() {

    private var titles: ArrayList<String>? = null
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Kept apart from fragments so onVipStatusChanged and onPermissionsGranted can reach the
     * set-time page. It stays null until initView runs, and calls before that do nothing.
     */
    private var autoJunkFragment: AutoJunkSetTimeFragment? = null

    /**
     * If there is no cached state, or the throttle check returns false, a current user with
     * memberlevel above 0 counts as VIP, and that result is stored through setFlagAndRead.
     * Otherwise the flag stored earlier is reused. With no logged-in user, the user is treated as
     * not VIP.
     */
    private fun updateVipVisibility() {
        val isVip =
            if (DeviceUtils.getCachedVipState() == null || !DeviceUtils.isThrottledWall5s()) {
                val model: UserModel? = UserManager.getCurrentUser()
                StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
            } else {
                StringHelper.readFlag()
            }
        if (isVip) {
            // Visibility is written only when it differs from the target value.
            if (findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility != View.GONE) {
                findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility = View.GONE
            }
            // Runs only once: after putBoolean the key exists, so later resumes keep whatever the
            // user chose.
            if (!PreferenceHelper.getInstance().contains("auto_junk_file")) {
//                开关从未保存过时，按当前定时设置初始化
                val isEnable = AutoJunkSchedule.hasEnabledItem()
                PreferenceHelper.getInstance().putBoolean("auto_junk_file", isEnable)
                EventBus.getInstance().post(AutoJunkFileCommand(isEnable))
            }
        } else {
            if (findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility != View.VISIBLE) {
                findViewById<AppCompatTextView?>(R.id.tv_vip)?.visibility = View.VISIBLE
            }
        }
    }

    override fun onVipStatusChanged() {
        updateVipVisibility()
        // Calls the fragment's onResume directly, so the fragment refreshes for the new VIP state
        // without a real lifecycle change.
        autoJunkFragment?.onResume()
    }

    override fun onResume() {
        super.onResume()
        updateVipVisibility()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ViewPager2?>(R.id.viewPager)?.registerOnPageChangeCallback(PageChangeListener())
        findViewById<AppCompatTextView?>(R.id.tv_vip)?.setOnClickListener {
            showVipDialog(false)
        }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return 2131558440
    }

    override fun initOther() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Records an analytics event and today's use of auto-clean each time the view is created.
        EventStatistics.onEvent("Sum_AutoClean_Use")
        TodayUseFunctionUtils
            .recordUse(0L, TodayUseFunctionUtils.UseFunction.AutoClean, false)
        setStatusBarColor(2131099993)
        initTitleBar()
        titleBarView.setBackgroundColorResource(2131099993)

        titleBarView.setSubPageTitle(2131757152)
        // Order matters: titles 0 and 1 must line up with fragment positions 0 (set-time) and 1
        // (size), because the mediator labels tabs by position.
        titles = ArrayList()
        titles?.add(getString(2131757168))
        titles?.add(getString(2131756523))
        fragments = ArrayList()
        autoJunkFragment = AutoJunkSetTimeFragment()
        autoJunkFragment?.let { fragments?.add(it) }
        fragments?.add(AutoJunkSizeFragment())
        findViewById<TabLayout>(R.id.tabLayout)
            .addTab(
                findViewById<TabLayout>(R.id.tabLayout)
                    .newTab()
                    .setText(titles!![0])
            )
        findViewById<TabLayout>(R.id.tabLayout)
            .addTab(
                findViewById<TabLayout>(R.id.tabLayout)
                    .newTab()
                    .setText(titles!![1])
            )
        FragmentListAdapter(
            supportFragmentManager,
            lifecycle
        ).run {
            addFragments(fragments!!)
            findViewById<ViewPager2>(R.id.viewPager).adapter = this
        }
        // With only two pages, this limit keeps both fragments alive once they are created, rather
        // than recreating one on a swipe.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 2
        // 关联 TabLayout 与 ViewPager2
        TabLayoutMediator(
            findViewById(R.id.tabLayout),
            findViewById<ViewPager2>(R.id.viewPager)
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles!![position]
        }.attach()
    }

    override fun onPermissionsGranted(requestCode: Int, grantPermissions: MutableList<String>) {
        super.onPermissionsGranted(requestCode, grantPermissions)
        // Passes permission results to the set-time page, which is where the request is handled.
        autoJunkFragment?.onPermissionsGranted(requestCode,grantPermissions)
    }

    class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }
}
