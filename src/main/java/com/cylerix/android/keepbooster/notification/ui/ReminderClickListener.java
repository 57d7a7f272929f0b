/*
 * Opens the splash screen through openNotifySplash with type 2 and origin "notice", which also
 * stamps the start time. The popup uses it for reminder types 5 and 6.
 */
package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

class ReminderClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;
    final int type;

    ReminderClickListener(NotificationPopupActivity mActivity, int pType) {
        this.activity = mActivity;
        this.type = pType;
    }

    @Override
    public void onClick(View pView) {
        this.activity.openNotifySplash(2, "notice", this.type);
    }
}
