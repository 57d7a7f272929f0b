/*
 * ViewPager2 adapter whose createFragment hands back the stored fragment at each position instead
 * of building a new one.
 */
package com.cylerix.android.keepbooster.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class RankingPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mFragments = mutableListOf<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    fun setFragments(fragments: ArrayList<Fragment>) {
        // This appends, so each call grows the page count and keeps earlier entries.
        mFragments.addAll(fragments)
    }
}
