/*
 * Bottom tab listener for MainActivity: selecting tab 1 reports a first main click, selecting tab
 * 2 hides that tab's message badge, and every selection then switches the page; reselecting does
 * nothing.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.R
import com.flyco.tablayout.CommonTabLayout
import com.cylerix.android.keepbooster.util.reportFirstMainClick
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 选择Tab监听器
 */
class TabSelectListener(private val activity: MainActivity) : OnTabSelectListener {
    override fun onTabSelect(tab: Int) {
        if (1 == tab) {
            reportFirstMainClick("Tab_Function")
        } else if (2 == tab) {
            activity.findViewById<CommonTabLayout>(R.id.tab_layout).hideMsg(tab)
        }
        activity.selectPage(tab)
    }

    override fun onTabReselect(tab: Int) {
    }
}
