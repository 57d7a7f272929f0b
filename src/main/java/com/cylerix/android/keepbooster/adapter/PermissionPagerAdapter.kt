/*
 * Serves a fixed two-page pager, the permission list at position 0 and the dangerous-permissions
 * app list at position 1, both created once in init and reused.
 */
package com.cylerix.android.keepbooster.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cylerix.android.keepbooster.ui.permission.DangerousPermissionsAppFragment
import com.cylerix.android.keepbooster.ui.permission.PermissionListFragment

/**
 * Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen reaches the
 * resumed state.
 */
class PermissionPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
    private val fragments: MutableList<Fragment> = ArrayList()

    init {
        fragments.add(PermissionListFragment())
        fragments.add(DangerousPermissionsAppFragment())
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }


}
