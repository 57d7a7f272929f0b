/*
 * Forwards a tap on the install popup to the activity, which opens the splash screen.
 */
package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

/** The install popup (type 9): opens NotifySplashActivity type 9 ("Install"). */
class AppInstallClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;
    final int type;

    AppInstallClickListener(NotificationPopupActivity mActivity, int pType) {
        this.activity = mActivity;
        this.type = pType;
    }

    @Override
    public void onClick(View pView) {
        // The popup's own type is passed on, next to splash type 9 and source "notice".
        this.activity.openNotifySplash(9, "notice", this.type);
    }
}
