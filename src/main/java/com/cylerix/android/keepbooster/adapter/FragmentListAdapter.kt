/*
 * Feeds ViewPager2 from an internal list: callers append pages with addFragments, and
 * createFragment hands back the stored instance at that position.
 */
package com.cylerix.android.keepbooster.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 *
 * ViewPager2 Fragment Adapter
 */
class FragmentListAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,

) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private var fragments = mutableListOf<Fragment>()


    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * No change notification is sent here, so pages added after attaching stay hidden until the
     * caller notifies.
     */
    fun addFragments(list: ArrayList<Fragment>) {
        fragments.addAll(list)
    }


}
