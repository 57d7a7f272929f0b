/*
 * Click handler for a tab view. It switches a CommonTabLayout to the tab index stored in the
 * view's tag and notifies an optional select listener.
 */
package com.cylerix.android.keepbooster.util;

import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

class TabClickListener implements View.OnClickListener {

    final CommonTabLayout tabLayout;
    final OnTabSelectListener tabSelectListener;

    TabClickListener(CommonTabLayout layout, OnTabSelectListener listener) {
        this.tabLayout = layout;
        this.tabSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, since a missing tag throws NullPointerException on unboxing.
        // Clicking the current tab calls onTabReselect and skips setCurrentTab.
        int position = (Integer) v.getTag();
        if (this.tabLayout.getCurrentTab() != position) {
            this.tabLayout.setCurrentTab(position);
            if (this.tabSelectListener != null) {
                this.tabSelectListener.onTabSelect(position);
            }
        } else if (this.tabSelectListener != null) {
            this.tabSelectListener.onTabReselect(position);
        }
    }
}
