/*
 * A Runnable that sends an install_use event with the whole days since first install, and stores
 * when that attempt happened.
 */
package com.syvitia.libs.statistics.install;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.IggAgent;

/**
 * Reports for how many whole days the app has been installed, and records when it did so.
 */
public class InstallUseReporter implements Runnable {
    private final Context context;

    public InstallUseReporter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            long now = System.currentTimeMillis();
            // A single now value serves both the stored time and the day count. It is written
            // before the lookup, so it is kept even if the send fails.
            SpanUtil.putLong(context, "SA_REPORTINSTALLTIMEUSE", now);
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            JsonObject params = new JsonObject();
            // Integer division by 86,400,000 ms per day floors the count: 36 hours after install
            // gives 1.
            params.addProperty("install_days", (now - info.firstInstallTime) / 86400000L);
            IggAgent.getInstance().sendEventWithParams("install_use", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
