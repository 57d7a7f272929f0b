/*
 * Keeps MainActivity in step with its three-page ViewPager. Each selected page sets the status bar
 * mode, prepares its own fragment and resets selection state in others; the tab bar is then moved
 * and rebuilt.
 */
package com.cylerix.android.keepbooster.ui.home

import androidx.viewpager.widget.ViewPager
import com.cylerix.android.keepbooster.R
import com.flyco.tablayout.CommonTabLayout
import com.blankj.utilcode.util.BarUtils

/**
 * 页面切换监听器
 */
class PageChangeListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Pages 1 and 2 reset the main fragment's last clicked id to 0, and pages 0 and 2 reset
        // the second tab's selected id to 0.
        when (position) {
            // Page 0 passes false to BarUtils.setStatusBarLightMode, while pages 1 and 2 pass true.
            0 -> {
                BarUtils.setStatusBarLightMode(activity, false)
                activity.mainFragment?.initializeView()
                activity.secondTabFragment?.setSelectedId(0)
            }
            1 -> {
                BarUtils.setStatusBarLightMode(activity, true)
                activity.secondTabFragment?.scheduleViewSetup()
                activity.mainFragment?.setLastClickedId(0)
            }
            2 -> {
                BarUtils.setStatusBarLightMode(activity, true)
                activity.thirdTabFragment?.loadIfVisible()
                activity.secondTabFragment?.setSelectedId(0)
                activity.mainFragment?.setLastClickedId(0)
            }
        }

        // Tab syncing is best effort: any Throwable from the lookup or from setCurrentTab is
        // dropped, so the bottom tab setup below still runs.
        try {
            activity.findViewById<CommonTabLayout>(R.id.tab_layout)?.setCurrentTab(position)
        } catch (ignored: Throwable) {
            // ignore
        }

        activity.setupBottomTabs()
        activity.updateTabBadge()
    }
}
