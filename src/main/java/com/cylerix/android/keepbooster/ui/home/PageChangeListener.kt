package com.cylerix.android.keepbooster.ui.home

import androidx.viewpager.widget.ViewPager
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.CommonTabLayout
import com.blankj.utilcode.util.BarUtils

/**
 * 页面切换监听器
 */
class PageChangeListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps the fragments and tab bar in step with the pager. Positions outside 0 to 2 only sync
     * the tab bar.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            // Page 0 passes false to BarUtils.setStatusBarLightMode, while pages 1 and 2 pass true.
            0 -> {
                BarUtils.setStatusBarLightMode(activity, false)
                MainActivity.getMainFragment(activity)?.initializeView()
                MainActivity.getThirdTabFragmentOrSecond(activity)?.setSelectedId(0)
            }
            1 -> {
                BarUtils.setStatusBarLightMode(activity, true)
                MainActivity.getThirdTabFragmentOrSecond(activity)?.scheduleViewSetup()
                MainActivity.getMainFragment(activity)?.showProgress(0)
            }
            2 -> {
                BarUtils.setStatusBarLightMode(activity, true)
                MainActivity.getThirdTabFragment(activity)?.scheduleDeferredSetup()
                MainActivity.getThirdTabFragmentOrSecond(activity)?.setSelectedId(0)
                MainActivity.getMainFragment(activity)?.showProgress(0)
            }
        }

        try {
            // Errors from setting the current tab are ignored, so the bottom tab and badge updates
            // below still run.
            activity.findViewById<CommonTabLayout>(R.id.tab_layout)?.setCurrentTab(position)
        } catch (ignored: Throwable) {
            // ignore
        }

        MainActivity.setupBottomTabsFromCallback(activity)
        MainActivity.updateTabBadgeFromCallback(activity)
    }
}
