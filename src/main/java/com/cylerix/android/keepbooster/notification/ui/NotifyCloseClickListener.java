/*
 * Closes the popup on click by running its exit animation, which finishes the activity when the
 * animation ends.
 */
package com.cylerix.android.keepbooster.notification.ui;

import android.view.View;

class NotifyCloseClickListener implements View.OnClickListener {
    final NotificationPopupActivity activity;

    NotifyCloseClickListener(NotificationPopupActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onClick(View pView) {
        this.activity.hideWithAnimation();
    }
}
