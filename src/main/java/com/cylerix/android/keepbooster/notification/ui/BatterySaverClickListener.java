/*
 * Routes a click exactly as BatterySaver2ClickListener does: splash type 5, "battery_saver",
 * "notice" and the stored reminder type. The popup attaches it for reminder type 3.
 */
package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

class BatterySaverClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;
    final int type;

    BatterySaverClickListener(NotificationPopupActivity mActivity, int pType) {
        this.activity = mActivity;
        this.type = pType;
    }

    @Override
    public void onClick(View pView) {
        this.activity.openNotifySplashFrom(5, "battery_saver", "notice", this.type);
    }
}
