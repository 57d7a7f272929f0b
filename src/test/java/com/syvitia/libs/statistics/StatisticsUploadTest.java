/*
 * Tests event-statistics uploads as started from the app's main-process start. Setup sets the
 * process command line to the package name, runs onCreate, then runs the first-start check that
 * starts reporting. Tests send uploads to a dead port through the keepbooster.server system
 * property and log events. They then search the batches StandInServer received under /v1/ for the
 * statistics host and a quoted event name.
 */
package com.syvitia.libs.statistics;

import static server.ServerTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import com.android.skyunion.statistics.EventReporter;
import com.android.skyunion.statistics.EventStatistics;
import com.cylerix.android.keepbooster.BoosterApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import server.StandInServer;

/**
 * Event statistics from the app's start: events the app records are stored, sent in a batch to the
 * statistics host (the stand-in server) and held there; a batch whose post fails stays stored and
 * goes with the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {

    @Before
    public void startMainProcess() {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // This is set before onCreate, so startup runs as the process named by the package.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        // The home screen (MainFragment) makes this call on the first start, which starts statistics.
        BoosterApplication.Companion.checkFirstStart(app);
    }

    @After
    public void routeBack() {
        // Runs even when a test fails partway, so a dead-port route never reaches the next test.
        System.clearProperty("keepbooster.server");
    }

    @Test
    public void failedBatchIsKeptAndSentWithTheNext() throws Exception {
        assertTrue("statistics started on the first start", EventReporter.ready);

        // The statistics host can't be reached: the batch of five fails (and its retries).
        try (ServerSocket closed = new ServerSocket(0)) {
            // Port 0 binds a free port; the socket closes when the try block ends, leaving a port
            // with nothing listening.
            System.setProperty("keepbooster.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        for (int i = 0; i < 5; i++) {
            EventStatistics.logEvent2("Backend_Kept_" + i);
        }
        // A fixed wait gives the failing post and its retries time to finish before checking that
        // nothing arrived.
        Thread.sleep(3000);
        assertTrue(!serverHolds("Backend_Kept_0"));

        // Reachable again: the next event's batch carries the kept ones.
        System.clearProperty("keepbooster.server");
        EventStatistics.logEvent2("Backend_Next");
        // waitFor polls until the batch holding the new event lands; the kept events must be in
        // the received batches too.
        assertTrue(waitFor(() -> serverHolds("Backend_Next")));
        for (int i = 0; i < 5; i++) {
            assertTrue(serverHolds("Backend_Kept_" + i));
        }
    }

    @Test
    public void installReportsAreSentWhileReportingIsOn() throws Exception {
        // The version check, as the app runs it 1.5 s after the device ids load.
        IggAgent.getInstance().checkVersionChanges(null);
        // The reports go with the next full batch of events.
        assertTrue(waitFor(() -> {
            // A new event is logged on every poll, so batches keep being sent until one carries
            // both install reports.
            EventStatistics.logEvent2("Backend_After");
            return serverHolds("install_time") && serverHolds("install_use");
        }));
    }

    private static boolean serverHolds(String name) {
        for (StandInServer.Received batch : StandInServer.get().received("/v1/")) {
            // Matching the quoted name requires the whole string: "install_time" does not match
            // "install_time_x".
            if ("stats1.example".equals(batch.host) && batch.text().contains("\"" + name + "\"")) {
                return true;
            }
        }
        return false;
    }
}
