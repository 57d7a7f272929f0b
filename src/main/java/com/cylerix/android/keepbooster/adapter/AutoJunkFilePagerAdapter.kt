/*
 * ViewPager2 adapter that returns fragments from a list filled through setFragments, with the page
 * count equal to that list's size.
 */
package com.cylerix.android.keepbooster.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class AutoJunkFilePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mFragments = ArrayList<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    fun setFragments(fragments: ArrayList<Fragment>) {
        // This appends, so a second call keeps the earlier pages.
        mFragments.addAll(fragments)
    }
}
