/*
 * Serves a pager's pages from a fragment list held by the adapter, with optional titles looked up
 * by the same index. The list passed in is kept by reference, not copied, and addAll appends to it
 * and then notifies the pager so it re-reads getCount.
 */
package com.pelrivik.android.base.coustom.view.adapter.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private final List<String> mTitles;

    public BaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
        mFragments = new ArrayList<>();
        mTitles = null;
    }

    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
        mTitles = null;
    }

    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments,
            List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    /**
     * Needs a non-null list, since it appends to the held list directly.
     */
    public void addAll(List<Fragment> items) {
        mFragments.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, possible through the two list-taking constructors, counts as zero pages.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with 3 fragments and 2 titles, position 2 falls
        // through to the superclass default.
        if(mTitles != null && position < mTitles.size()){
            return mTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
