/*
 * Handles a click by opening the splash screen with type 1, source "phone_boost" and origin
 * "notice". The popup attaches it for reminder type 2.
 */
package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

class PhoneBoost2ClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;
    final int type;

    PhoneBoost2ClickListener(NotificationPopupActivity mActivity, int pType) {
        this.activity = mActivity;
        this.type = pType;
    }

    @Override
    public void onClick(View pView) {
        this.activity.openNotifySplashFrom(1, "phone_boost", "notice", this.type);
    }
}
