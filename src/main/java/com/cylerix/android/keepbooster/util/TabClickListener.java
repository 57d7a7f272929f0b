package com.cylerix.android.keepbooster.util;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final CommonTabLayout tabLayout;

    TabClickListener(CommonTabLayout layout) {
        this.tabLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // Each tab view must carry its Integer index as its tag. Any other tag type throws here.
        int position = (Integer) v.getTag();
        // Clicking the current tab skips setCurrentTab and fires only onTabReselect.
        if (this.tabLayout.currentTab != position) {
            this.tabLayout.setCurrentTab(position);
            if (this.tabLayout.tabSelectListener != null) {
                this.tabLayout.tabSelectListener.onTabSelect(position);
            }
        } else if (this.tabLayout.tabSelectListener != null) {
            this.tabLayout.tabSelectListener.onTabReselect(position);
        }
    }
}
