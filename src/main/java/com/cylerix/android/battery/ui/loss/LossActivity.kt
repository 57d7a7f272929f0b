/*
 * Hosts the battery consumption screen: a ViewPager with a recent-records page and a history page,
 * linked to a TabLayout whose two tabs carry localized titles. createIntent tags the launch with a
 * source code. initData and onNewIntent both pass their intent to reportSource, which logs a usage
 * event only for codes listed in sourceNames. initView adds both fragments before attaching the
 * adapter, because the adapter reads the shared fragments list for its count and pages.
 */
package com.cylerix.android.battery.ui.loss

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.google.android.material.tabs.TabLayout

/**
 * 消耗的tablayout总控
 * 主要功能：
 *      切换
 */
class LossActivity : BaseActivity() {
    companion object {
        /**
         * Callers pass a source code such as 1001 or 1002; any other value still opens the screen
         * but reports nothing.
         */
        fun createIntent(context: Context, fromType: Int): Intent {
            val intent = Intent(context, LossActivity::class.java)
            intent.putExtra("extra_new_from", fromType)
            return intent
        }

        /**
         * Maps source codes to event values; for example, 1001 reports "More_BatteryHealth" under
         * the "From" parameter.
         */
        private val sourceNames: Map<Int, String> = mapOf(
            1001 to "More_BatteryHealth",
            1002 to "Push"
        )
    }

    private val fragments: MutableList<Fragment> = mutableListOf()

    private var pagerAdapter: LossPagerAdapter? = null

    private fun reportSource(intent: Intent) {
        // A missing extra yields -1, which has no entry, so the let block is skipped and no event
        // is sent.
        sourceNames[intent.getIntExtra("extra_new_from", -1)]?.let { value ->
            if (value.isNotEmpty()) {
                EventStatistics.onEventWithParam("Sum_BatteryDoctor_Use", "From", value)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_loss
    }

    /**
     * Lets an already running instance report the source of each new launch as well.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            reportSource(intent)
        }
    }

    override fun initTitle() {

    }

    override fun initData() {
        intent?.let {
            reportSource(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val color = R.color.c1
        setStatusBarColor(color)
        initStatusBar()
        titleBarView.setSubPageTitle(R.string.BatteryProtection_Consume)
        titleBarView.setBackgroundColorResource(color)
        // This order fixes the page indexes: 0 is recent records and 1 is history, matching the
        // order of tab_titles.
        fragments.add(RecentRecordFragment())
        fragments.add(HistoryRecordFragment())
        pagerAdapter = LossPagerAdapter(supportFragmentManager)
        val viewPager = findViewById(R.id.view_pager) as ViewPager?
        viewPager?.adapter = pagerAdapter
        val tab_titles = arrayOf(
            getString(R.string.BatteryProtection_Consume_RecentRecord_Title),
            getString(R.string.BatteryProtection_Consume_HistoryRecord_Title)
        )
        val tabLayout = findViewById(R.id.tab_layout) as TabLayout?
        tabLayout?.setupWithViewPager(viewPager)
        findViewById<TabLayout>(R.id.tab_layout)?.removeAllTabs()
        findViewById<TabLayout>(R.id.tab_layout)?.addTab(
            findViewById<TabLayout>(R.id.tab_layout)!!.newTab().apply { setText(tab_titles[0]) }
        )


        findViewById<TabLayout>(R.id.tab_layout)?.addTab(
            findViewById<TabLayout>(R.id.tab_layout)!!.newTab().apply { setText(tab_titles[1]) }
        )

        // When true, the screen opens on page 1, the history page.
        val isFromLossCountActivity = intent.getBooleanExtra("is_loss_to_history", false)
        if (isFromLossCountActivity) {
            (findViewById(R.id.view_pager) as ViewPager).currentItem = 1
        }
    }

    override fun initListener() {

    }


    /**
     * Serves the instances held in the shared fragments list; the second constructor argument is
     * the behavior flag, and fm must be non-null because of the !!.
     */
    @SuppressLint
    private inner class LossPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!, 1) {

        override fun getCount(): Int {
            return fragments.count()
        }

        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }
    }
}
