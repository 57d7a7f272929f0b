/*
 * Runs one crash through ACRA end to end under Robolectric and checks what the custom sender
 * leaves behind. The report is raised, the pending sender job is read back from JobScheduler, its
 * work is run directly in the test, and then the crash log and the database file are checked.
 */
package com.android.skyunion.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.database.sqlite.SQLiteCantOpenDatabaseException;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.config.CoreConfiguration;
import org.acra.sender.JobSenderService;
import org.acra.sender.SendingConductor;
import org.acra.util.BundleWrapper;
import org.acra.util.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A crash becomes an ACRA report (BoosterApplication's @AcraCore) that ACRA's sender job hands to
 * CustomACRACrashSend: a WorkManager database crash is kept in the crash log and the broken
 * database is deleted. ACRA stays off for the rest of the JVM: the report is raised through its
 * own handleException without ending the process, as its uncaught handler would.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashIsReportedThroughCustomSender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates an empty file where WorkManager keeps its database, so the sender has a file to
        // delete.
        File workDb = app.getDatabasePath("androidx.work.workdb");
        // mkdirs returns false when the directory already exists, so the isDirectory check accepts
        // that case too.
        assertTrue(workDb.getParentFile().mkdirs() || workDb.getParentFile().isDirectory());
        assertTrue(workDb.createNewFile());

        ErrorReporter reporter = ACRA.getErrorReporter();
        // Enabled only for this one call, and the finally block switches it off again even if the
        // call throws.
        reporter.setEnabled(true);
        try {
            // The false argument keeps ACRA from ending the application after the report.
            reporter.handleException(new SQLiteCantOpenDatabaseException("unable to open database file"), false);
        } finally {
            reporter.setEnabled(false);
        }

        // ACRA schedules its sender job; its work (JobSenderService.onStartJob) runs here in-process.
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(JobSenderService.class.getName(), job.getService().getClassName());
        // The job extras carry the serialized configuration under acraConfig. It is read back to
        // build the conductor as the job service would.
        CoreConfiguration config = IOUtils.deserialize(CoreConfiguration.class, job.getExtras().getString("acraConfig"));
        new SendingConductor(app, config).sendReports(false, BundleWrapper.wrap(job.getExtras()));

        String log = CustomACRACrashSend.getCrashLog(CustomACRACrashSend.getCrashLogPath(app));
        assertTrue(log.contains("SQLiteCantOpenDatabaseException"));
        // The database file created above must have been deleted by the sender.
        assertFalse(workDb.exists());
    }
}
