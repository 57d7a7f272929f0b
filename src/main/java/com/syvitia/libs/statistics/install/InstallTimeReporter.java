/*
 * A Runnable that reads this package's first-install and last-update times from PackageManager and
 * sends them as an install_time event through IggAgent.
 */
package com.syvitia.libs.statistics.install;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.IggAgent;

/**
 * Reports when the app was installed and last updated, and records when it did so.
 */
public class InstallTimeReporter implements Runnable {
    private final Context context;

    public InstallTimeReporter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The report time is stored before the lookup, so SA_REPORTINSTALLTIME is set even
            // when getPackageInfo or the send throws.
            SpanUtil.putLong(context, "SA_REPORTINSTALLTIME", System.currentTimeMillis());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            JsonObject params = new JsonObject();
            params.addProperty("first_install_time", info.firstInstallTime);
            params.addProperty("last_update_time", info.lastUpdateTime);
            IggAgent.getInstance().sendEventWithParams("install_time", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
