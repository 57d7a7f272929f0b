/*
 * Handles a popup button click by asking NotificationPopupActivity to open the splash screen and
 * hide itself. It passes splash type 5, source "battery_saver", origin "notice" and the stored
 * reminder type.
 */
package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

class BatterySaver2ClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;
    final int type;

    BatterySaver2ClickListener(NotificationPopupActivity mActivity, int pType) {
        this.activity = mActivity;
        this.type = pType;
    }

    @Override
    public void onClick(View pView) {
        this.activity.openNotifySplashFrom(5, "battery_saver", "notice", this.type);
    }
}
