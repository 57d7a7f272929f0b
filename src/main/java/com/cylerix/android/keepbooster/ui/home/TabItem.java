/*
 * Tab entry for FlycoTabLayout that returns the title and the two icon values given at
 * construction.
 */
package com.cylerix.android.keepbooster.ui.home;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabItem implements CustomTabEntity {

    private int unselectedIcon;

    private int selectedIcon;

    private String title;

    /**
     * Package-private; the arguments run title, selected icon, unselected icon, which is not the
     * order the fields are declared in.
     */
    TabItem(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return this.title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return this.unselectedIcon;
    }
}
