/*
 * Handles a popup button click by opening the splash screen with type 11, source "cpu_cooler" and
 * origin "notice". The popup attaches it for reminder type 0 and passes that type through.
 */
package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

class CpuCoolerClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;
    final int type;

    CpuCoolerClickListener(NotificationPopupActivity mActivity, int pType) {
        this.activity = mActivity;
        this.type = pType;
    }

    @Override
    public void onClick(View pView) {
        this.activity.openNotifySplashFrom(11, "cpu_cooler", "notice", this.type);
    }
}
