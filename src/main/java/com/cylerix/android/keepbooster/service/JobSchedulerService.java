/*
 * Scheduled job that starts TimeTickerService with the "watch" action, routing the start through
 * KeepLiveService.ServiceLauncher. Runs closer together than TimeTickerReceiver.tickerIntervalMs
 * on the same service instance are skipped. All work happens synchronously inside onStartJob.
 */
package com.cylerix.android.keepbooster.service;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.cylerix.android.keepbooster.notification.receiver.TimeTickerReceiver;
import com.cylerix.android.keepbooster.notification.service.TimeTickerService;
import com.pelrivik.android.base.BaseApp;

@TargetApi(21)
public class JobSchedulerService extends JobService {
    /**
     * Starts at zero, so the first job on each service instance measures elapsed time from the
     * epoch; the value is lost when the service object is destroyed.
     */
    private long lastStartTime;

    public JobSchedulerService() {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (System.currentTimeMillis() - this.lastStartTime > TimeTickerReceiver.tickerIntervalMs) {
            this.lastStartTime = System.currentTimeMillis();
            Intent ticker = new Intent(BaseApp.getInstance().getApplication(), TimeTickerService.class);
            ticker.setAction("watch");
            Application application = BaseApp.getInstance().getApplication();
            KeepLiveService.ServiceLauncher launcher = KeepLiveService.ServiceLauncher;
            KeepLiveService.ServiceLauncher.startServiceRouted(application, ticker);
        }

        // False tells the system the work is already finished, so no jobFinished call is expected.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False asks the system not to reschedule a job stopped early.
        return false;
    }
}
