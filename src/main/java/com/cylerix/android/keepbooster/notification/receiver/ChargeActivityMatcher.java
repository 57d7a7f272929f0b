/*
 * Supplies one shared Kotlin Function1 that tests whether an Activity is a NotifyChargeActivity or
 * a subclass of it.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.app.Activity;

import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeActivity;

import kotlin.jvm.functions.Function1;

public final class ChargeActivityMatcher implements Function1<Activity, Boolean> {
    public static final ChargeActivityMatcher instance = new ChargeActivityMatcher();

    @Override
    public final Boolean invoke(Activity activity) {
        int batteryFlag = BatteryListener.BatteryBroadcastReceiver.batteryFlag;
        return activity instanceof NotifyChargeActivity;
    }

    /**
     * The constructor is private, so callers must use the single instance field.
     */
    private ChargeActivityMatcher() {}
}
