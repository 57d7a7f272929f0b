/*
 * Tests the feedback screen under Robolectric against the server from StandInServer.get(), which
 * records each request under its path. Each test boots the application by hand and then builds the
 * activity. The first test clicks commit with text but no e-mail and checks the error tip and the
 * request count. The other two tests call the upload and submit steps directly, then poll with
 * waitFor until the activity's log paths fill or the server records the submission. They idle the
 * main looper so that work posted to it runs.
 */
package com.cylerix.android.keepbooster.ui.setting;

import static server.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.util.CloudUploadManager;
import com.cylerix.android.keepbooster.util.UserDataSync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

/**
 * Feedback (Settings, "Feedback"): a submission without an e-mail address is refused on the screen
 * and nothing is sent; a picture is uploaded to the feedback file server and the feedback, with its
 * text and the picture's address, is stored by the API server, after which the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedbackActivity feedback;

    @Before
    public void openFeedback() {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // Set before onCreate is invoked here by hand, so the start-up it runs sees the package
        // name as the process command line.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        BoosterApplication.Companion.checkFirstStart(app);
        // setup() takes the activity through create, start and resume before get() hands it over.
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void submissionWithoutEmailIsRefused() {
        // The server's record can already hold submissions from earlier tests, so this size is the
        // baseline the final check compares against.
        int before = StandInServer.get().received("/feedback/submit").size();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("Cleaning takes too long");
        feedback.findViewById(R.id.btnCommit).performClick();
        // Runs whatever the click posted to the main looper before the tip is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView tip = feedback.findViewById(R.id.tvEmailErrorTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(feedback.getString(R.string.sysclear_feedback_email_empty), tip.getText().toString());
        // An unchanged count means the refused click added no request under /feedback/submit.
        assertEquals(before, StandInServer.get().received("/feedback/submit").size());
    }

    @Test
    public void feedbackWithPictureIsStored() throws Exception {
        File picture = new File(feedback.getCacheDir(), "screen.png");
        // A few bytes are written so the file exists and has content to upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        feedback.getChooseFiles().add(picture);

        // The commit's upload of each chosen picture, then the feedback with their addresses.
        CloudUploadManager.INSTANCE.fetchTokenAndUpload("", picture.getPath(), new UploadCallback(feedback));
        // Passes once the upload callback has added one address to getLogPaths; that address is
        // the one the submission must carry.
        assertTrue("picture uploaded", waitFor(() -> feedback.getLogPaths().size() == 1));
        UserDataSync.INSTANCE.submitFeedback(feedback, "Cleaning takes too long", "user@mail.example", "Feedback",
                null, feedback.getLogPaths(), feedback);

        assertTrue("feedback stored", waitFor(() -> stored("Cleaning takes too long")));
        // The last recorded submission must include both the e-mail and the picture's uploaded
        // address.
        StandInServer.Received last = last("/feedback/submit");
        assertTrue(last.text().contains("user@mail.example"));
        assertTrue(last.text().contains(feedback.getLogPaths().get(0)));
        // The answer reaches the screen on the main looper, which then closes it a second later.
        assertTrue("screen closes", waitFor(() -> {
            // Each poll advances the main looper clock by one second, so a finish delayed by that
            // long can run once the answer has arrived.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return feedback.isFinishing();
        }));
    }

    @Test
    public void secondPictureGoesToItsOwnAddress() throws Exception {
        for (String name : new String[]{"first.png", "second.png"}) {
            File picture = new File(feedback.getCacheDir(), name);
            Files.write(picture.toPath(), name.getBytes());
            feedback.getChooseFiles().add(picture);
            // The second upload finds the first one's token still valid.
            CloudUploadManager.INSTANCE.fetchTokenAndUpload("", picture.getPath(), new UploadCallback(feedback));
            // count is 1 after first.png and 2 after second.png; waiting here before the next
            // upload keeps addresses in picture order.
            int count = feedback.getChooseFiles().size();
            assertTrue(name + " uploaded", waitFor(() -> feedback.getLogPaths().size() == count));
        }
        // Index 1 belongs to the second picture, so its address must end with "/second.png".
        assertTrue(feedback.getLogPaths().get(1).endsWith("/second.png"));
    }

    /**
     * False while nothing has been recorded, true once the latest submission contains the text.
     */
    private static boolean stored(String text) {
        StandInServer.Received last = last("/feedback/submit");
        return last != null && last.text().contains(text);
    }

    private static StandInServer.Received last(String path) {
        java.util.List<StandInServer.Received> all = StandInServer.get().received(path);
        // Returns null for an empty list instead of calling get(-1).
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
