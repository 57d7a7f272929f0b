/*
 * Tests keep-alive under Robolectric. The first test starts the application by hand and follows
 * the chain from the bound KeepLiveService to the heartbeat broadcast and the pending job. It goes
 * on through the job's router intent, which KeepLiveService turns into a start of
 * TimeTickerService. The second test creates KeepLiveService twice in the same process over one
 * hidden picture and reads the safe box restore log each time.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.notification.service.TimeTickerService;
import com.cylerix.android.keepbooster.receiver.AlarmReceiver;
import com.cylerix.android.keepbooster.service.JobSchedulerService;
import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * Keep-alive: the start binds KeepLiveService; once created it sends the heartbeat alarm and schedules the
 * periodic job, whose run starts TimeTickerService ("watch") routed through KeepLiveService.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void keepLiveServiceSchedulesTheJobThatStartsTheTicker() {
        // Adds an external dir and sets the process cmdline to the package name before onCreate is
        // run by hand, so the start takes the path checked below.
        ShadowEnvironment.addExternalDir("emulated/0");
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        // The first start binds KeepLiveService at once (later starts through KeepLiveStartTask).
        assertFalse("KeepLiveService is not bound", shadowOf(app).getBoundServiceConnections().isEmpty());

        ServiceController<KeepLiveService> controller = Robolectric.buildService(KeepLiveService.class).create();
        KeepLiveService service = controller.get();
        // Scans every broadcast sent so far for one with action heartbeat aimed at AlarmReceiver.
        boolean heartbeat = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            heartbeat |= "heartbeat".equals(sent.getAction())
                    && AlarmReceiver.class.getName().equals(sent.getComponent().getClassName());
        }
        assertTrue("no heartbeat alarm", heartbeat);
        // Job 1001 must be pending on the service's scheduler and must run JobSchedulerService.
        JobInfo job = ((JobScheduler) service.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1001);
        assertNotNull(job);
        assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());

        // Runs the job with null params; it should start a service whose intent carries
        // extra_target_intent, the router that KeepLiveService handles.
        Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(null);
        Intent router = shadowOf(app).getNextStartedService();
        // Skips started services without extra_target_intent. If the queue runs out, router ends
        // as null and the next assertion fails.
        while (router != null && router.getParcelableExtra("extra_target_intent") == null) {
            router = shadowOf(app).getNextStartedService();
        }
        assertNotNull(router);
        // Handing the router to the already created service makes it start the ticker, which is
        // read next from the started-service queue.
        service.onStartCommand(router, 0, 1);
        Intent ticker = shadowOf(app).getNextStartedService();
        assertEquals(TimeTickerService.class.getName(), ticker.getComponent().getClassName());
        assertEquals("watch", ticker.getAction());
        controller.destroy(); // its receivers and event subscriptions would outlive the test
    }

    @Test
    public void safeBoxRestoreOnAServiceRestartListsEachHiddenPictureOnce() throws Exception {
        ShadowEnvironment.addExternalDir("emulated/0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One 64-byte picture inside the hidden folder, with a saved count of 1 to match it.
        MediaTestSupport.write(new File(Environment.getExternalStorageDirectory(), ".kb2ur1tyh1de/DCIM/a.jpg"), 64);
        PreferenceHelper.getInstance().putInt("count_safe_imgs", 1);
        String[] restored = new String[1];
        // Two creations in one process: the second must still report one picture, not two.
        for (int start = 0; start < 2; start++) { // the service is created again in the same process
            // Log and result are cleared each round so a round reads only its own restore line;
            // the last matching line of the round wins.
            ShadowLog.clear();
            restored[0] = null;
            ServiceController<KeepLiveService> controller = Robolectric.buildService(KeepLiveService.class).create();
            // Polls the MLog lines for the restore message, with 10 as the limit given to
            // MediaTestSupport.waitFor.
            assertTrue(MediaTestSupport.waitFor(() -> {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MLog")) {
                    if (item.msg.startsWith("safebox UNLOCK")) restored[0] = item.msg;
                }
                return restored[0] != null;
            }, 10));
            // Destroyed before the next round, so the second creation starts from a stopped
            // service.
            controller.destroy();
        }
        assertEquals("safebox UNLOCK >> list.size = 1", restored[0]);
    }
}
