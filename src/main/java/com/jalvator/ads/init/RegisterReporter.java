/*
 * Sends a one-time register report, followed by a recurring heartbeat. reportOnce is reached
 * through ReportCallback on either registration outcome. It sends the register report once per
 * install, guarded by a persisted flag. Once per process it also sends a heartbeat and schedules
 * the next one. Each scheduled run sends a heartbeat and reschedules itself, so heartbeats
 * continue for as long as the process lives.
 */
package com.jalvator.ads.init;

import android.content.Context;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.ad.statistics.model.report.AdRegisterReport;
import com.jalvator.ads.ad.statistics.model.report.AdReportAdHeartbeat;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RegisterReporter {
    static final String TAG = "g";

    private static volatile RegisterReporter instance;
    private final AtomicBoolean reported = new AtomicBoolean(false);

    boolean registered = false;

    public static RegisterReporter getInstance() {
        if (instance == null) {
            synchronized (RegisterReporter.class) {
                if (instance == null) {
                    instance = new RegisterReporter();
                }
            }
        }
        return instance;
    }

    private RegisterReporter() {
    }

    public boolean isRegistered() {
        return registered;
    }

    static void reportOnce(RegisterReporter owner, Context context, boolean forceReport) {
        Objects.requireNonNull(owner);
        // This flag persists across restarts, while the reported flag below starts false in every
        // new process.
        boolean hasReportedRegister = SpanUtil.getBoolean(context, "key_has_report_register", false);
        if (!hasReportedRegister) {
            AdRegisterReport registerReport = new AdRegisterReport();
            registerReport.setRegisterType(-1);
            ClickAction.report(registerReport);
            SpanUtil.putBoolean(context, "key_has_report_register", true);
        }
        // compareAndSet makes repeated reportOnce calls in one process start only a single
        // heartbeat chain.
        boolean result = owner.reported.compareAndSet(false, true);
        if (result) {
            AdReportAdHeartbeat adReportAdHeartbeat = new AdReportAdHeartbeat();
            ClickAction.report(adReportAdHeartbeat);
            owner.scheduleReport(context, forceReport);
        }
    }

    private void scheduleReport(final Context context, final boolean forceReport) {
        // With forceReport the interval is 1 minute. Otherwise each interval is drawn again as 60
        // to 119 minutes, since nextInt(60) yields 0 to 59.
        long delay = forceReport ? 1L : new Random().nextInt(60) + 60;
        TaskExecutor.schedule(() -> reportAndSchedule(context, forceReport), delay, TimeUnit.MINUTES);
    }

    /**
     * Public, so calling it directly starts a second chain that runs alongside the scheduled one.
     */
    public void reportAndSchedule(Context context, boolean forceReport) {
        AdReportAdHeartbeat adReportAdHeartbeat = new AdReportAdHeartbeat();
        ClickAction.report(adReportAdHeartbeat);
        scheduleReport(context, forceReport);
    }
}
