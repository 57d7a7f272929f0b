/*
 * Hosts a two-page battery mode screen, a mode picker and a mode-switch page, in a ViewPager with
 * a TabLayout above it. initView builds both fragments, the pager adapter and the tab titles.
 * initData, and onNewIntent when the activity is reused, read launch extras from the intent. A
 * known source code is reported to statistics, and an extra_from of 1 opens the second page.
 */
package com.cylerix.android.battery.ui.mode

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.google.android.material.tabs.TabLayout

class ModeActivity : BaseActivity() {

    /**
     * Position in this list is the pager page index, and ModePagerAdapter reads it directly.
     */
    private val fragments = mutableListOf<Fragment>()

    private var pagerAdapter: ModePagerAdapter? = null

    companion object {
        /**
         * Maps the extra_new_from code to the "From" value sent with the usage event; any code not
         * listed sends no event.
         */
        private val FROM_NAMES = mapOf(
            1001 to "More_PowerSaving",
            1002 to "Push"
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_mode

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleFromIntent(it) }
    }

    private fun handleFromIntent(intent: Intent) {
        // A missing extra gives -1, which has no entry, so the lookup yields null and nothing is
        // logged; for example, 1002 logs From = "Push".
        FROM_NAMES[intent.getIntExtra("extra_new_from", -1)]?.let {
            if (it.isNotEmpty()) EventStatistics.onEventWithParam("Sum_BatteryDoctor_Use", "From", it)
        }
    }

    override fun initData() {
        intent?.let { handleFromIntent(it) }

        // Value 1 selects the second page, the switch page, since pages follow the order fragments
        // were added in initView.
        if (intent.getIntExtra("extra_from", -1) == 1) {
            (findViewCached(R.id.view_pager) as ViewPager?)?.currentItem = 1
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initTitleBar()
        titleBarView.setSubPageTitle(R.string.BatteryProtection_Mode_PageTitle)

        fragments.add(ModeFragment())
        fragments.add(ModeChangeFragment())

        pagerAdapter = ModePagerAdapter(supportFragmentManager)
        (findViewCached(R.id.view_pager) as ViewPager?)?.adapter = pagerAdapter

        // The titles must stay in the same order as the fragments so each tab matches its page.
        val titles = arrayOf(getString(R.string.BatteryProtection_Mode_PageTitle), getString(R.string.BatteryProtection_Mode_Switch))
        (findViewCached(R.id.tab_layout) as TabLayout?)?.setupWithViewPager(findViewCached(R.id.view_pager) as ViewPager?)
        (findViewCached(R.id.tab_layout) as TabLayout?)?.removeAllTabs()
        (findViewCached(R.id.tab_layout) as TabLayout?)?.apply {
            var tab = newTab()
            tab.setText(titles[0])
            addTab(tab)
            tab = newTab()
            tab.setText(titles[1])
            addTab(tab)
        }
    }

    override fun initListener() {
    }

    fun loadData() {
    }

    @SuppressLint
    private inner class ModePagerAdapter constructor(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, 1) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    // Views looked up by id, kept for later lookups
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Creates the cache on first use and stores only views that were found, so an id that isn't in
     * the layout is looked up again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.get(id) ?: findViewById<View>(id)?.apply { viewCache?.put(id, this) }
    }
}
