/*
 * Bridges a ReportScheduler result to RegisterReporter. Success marks the owner registered. Both
 * success and failure then call reportOnce with the same context and force flag.
 */
package com.jalvator.ads.init;

import android.content.Context;

import com.jalvator.ads.report2.ReportScheduler;

class ReportCallback implements ReportScheduler.Callback {
    final RegisterReporter owner;
    final Context context;
    final boolean forceReport;

    ReportCallback(RegisterReporter owner, Context context, boolean forceReport) {
        this.owner = owner;
        this.context = context;
        this.forceReport = forceReport;
    }

    @Override
    public void onSuccess() {
        // Set before reportOnce, so isRegistered is already true once heartbeats start.
        owner.registered = true;
        RegisterReporter.reportOnce(owner, context, forceReport);
    }

    @Override
    public void onFailure() {
        RegisterReporter.reportOnce(owner, context, forceReport);
    }
}
