/*
 * Handles a broadcast that carries a notification id and an action string. It cancels that
 * notification, then releases the bitmap that the matching notify activity keeps in a static
 * field, chosen by the action.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationManagerCompat;

import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeActivity;
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeEndActivity;
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity;
import com.cylerix.android.keepbooster.util.UseReportHelper;
import com.ralrobex.tool.MCLA;

public class NotificationCleanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays 0 for a null intent and becomes -1 when the extra is absent; both values fail the
        // positive check below, so nothing is cancelled.
        int notifyId = 0;
        String action = null;
        if (intent != null) {
            notifyId = intent.getIntExtra("notifyId", -1);
            action = intent.getAction();
        }
        // 只单独移除指定的通知
        if (notifyId > 0) {
            NotificationManagerCompat.from(context).cancel(notifyId);
            // Errors from MCLA are caught and logged so that the bitmap release below still runs.
            try {
                MCLA.notificationId = notifyId;
                MCLA.T(notifyId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (action != null) {
            if (action.equals("charge")) {
                // The static field is cleared before recycle, so any later reader finds null
                // instead of a recycled bitmap; for example, action "chargeend" frees only
                // NotifyChargeEndActivity.sharedBitmap.
                if (NotifyChargeActivity.iconBitmap != null) {
                    Bitmap bitmap = NotifyChargeActivity.iconBitmap;
                    NotifyChargeActivity.iconBitmap = null;
                    bitmap.recycle();
                }
            } else if (action.equals("chargeend")) {
                if (NotifyChargeEndActivity.sharedBitmap != null) {
                    Bitmap bitmap = NotifyChargeEndActivity.sharedBitmap;
                    NotifyChargeEndActivity.sharedBitmap = null;
                    bitmap.recycle();
                }
            } else if (action.equals("cleanover")) {
                if (NotifyCleanOverActivity.notifyBitmap != null) {
                    Bitmap bitmap = NotifyCleanOverActivity.notifyBitmap;
                    NotifyCleanOverActivity.notifyBitmap = null;
                    bitmap.recycle();
                }
            } else if (action.equals("dailyReport")) {
                UseReportHelper.clearBitmaps();
            }
        }
    }
}
