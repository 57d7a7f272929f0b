/*
 * Holds the icon, title and description resource ids for one row built by ModeLayout.
 */
package com.cylerix.android.battery.widget;

public class ModeTabItem {
    public int iconRes;
    public int titleRes;
    public int descRes;

    public ModeTabItem(int iconRes, int titleRes, int descRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }
}
