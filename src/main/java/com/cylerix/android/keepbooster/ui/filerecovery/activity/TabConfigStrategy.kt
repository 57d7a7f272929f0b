/*
 * Labels each tab with the activity's title at that position, followed by a count of 0.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.activity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 标签文字为标题加数量 0
 */
internal class TabConfigStrategy(val activity: FileRecoveryActivity) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // When tabTitles is null, the template prints the label as "null 0".
        tab.setText("${activity.tabTitles?.get(position)} 0")
    }
}
