/*
 * Wraps the activity's loadAd call as a Kotlin no-argument function that base-class ad code can
 * run; it returns null.
 */
package com.cylerix.android.battery.ui;

import kotlin.jvm.functions.Function0;

public final class AdInitAction implements Function0 {
    public final BatteryMain3Activity activity;

    public final Object invoke() {
        this.activity.loadAd();
        return null;
    }

    public AdInitAction(BatteryMain3Activity batteryMain3Activity) {
        this.activity = batteryMain3Activity;
    }
}
