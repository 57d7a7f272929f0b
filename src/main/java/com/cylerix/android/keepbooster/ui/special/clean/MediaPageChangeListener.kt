/*
 * When a page is selected, redraws the action buttons for the fragment on that page. Page 0 maps
 * to timeFragment and any other page to appFragment; scroll events are ignored.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import androidx.viewpager.widget.ViewPager

class MediaPageChangeListener internal constructor(val activity: AppSpecialMediaChooseActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val fragment = if (position == 0) {
            activity.timeFragment
        } else {
            activity.appFragment
        }
        fragment?.refreshSelection()
    }
}
