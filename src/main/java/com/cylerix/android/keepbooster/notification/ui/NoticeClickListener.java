package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

/**
 * The security popups (type 7 "Security", type 15 auto-scan result): opens the security scan
 * through NotifySplashActivity type 3; the popup type goes on as "showType" (15 reports AutoScan).
 */
class NoticeClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;
    final int type;

    NoticeClickListener(NotificationPopupActivity mActivity, int pType) {
        this.activity = mActivity;
        this.type = pType;
    }

    @Override
    public void onClick(View pView) {
        // Splash type 3 opens the security scan; type 7 or 15 passes through unchanged as
        // showType.
        this.activity.openNotifySplash(3, "notice", this.type);
    }
}
