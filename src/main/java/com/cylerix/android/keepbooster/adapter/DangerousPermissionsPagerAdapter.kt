/*
 * Two-page FragmentPagerAdapter: page 0 is PermissionListFragment and page 1 is
 * DangerousPermissionsAppFragment, both created once in init. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches resumed.
 */
package com.cylerix.android.keepbooster.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cylerix.android.keepbooster.ui.permission.DangerousPermissionsAppFragment
import com.cylerix.android.keepbooster.ui.permission.PermissionListFragment

class DangerousPermissionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    private val mFragments = mutableListOf<Fragment>()

    init {
        // The order of insertion fixes each page's position.
        mFragments?.add(PermissionListFragment())
        mFragments?.add(DangerousPermissionsAppFragment())
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }
}
