/*
 * Checks the file recovery flow end to end, from a written picture to its recovered copy. The test
 * writes an 80 KB file under the scanner's storage root and builds the recovery screen. It then
 * polls the shared scanner singleton through find() until the file shows in the large-image list.
 * The pictures fragment's click handler records an intent, and the test builds the show screen
 * from that intent and taps its recover button. It checks that a copy of equal length exists in
 * the recovered-images directory, then stops the scanner so the singleton's work does not run into
 * later tests.
 */
package com.cylerix.android.keepbooster.ui.filerecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.cylerix.android.keepbooster.ui.filerecovery.activity.FileRecoveryActivity;
import com.cylerix.android.keepbooster.ui.filerecovery.activity.TrashFileShowActivity;
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean;
import com.cylerix.android.keepbooster.ui.filerecovery.fragment.TrashImageFragment;
import com.cylerix.android.keepbooster.ui.filerecovery.util.TrashFileScanner;
import com.cylerix.android.keepbooster.ui.storagepaths.RecoveryDirectory;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;

/**
 * File recovery: the recovery screen scans the storage and lists a deleted picture (a leftover in the thumbnails);
 * opened from the pictures tab, its recover button copies it back to the recovered pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileRecoveryTest {

    @Test
    public void listedPictureIsRecovered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        // Under the storage root that the scanner took when first used (RecoveryDirectory keeps it).
        File lost = MediaTestSupport.write(new File(RecoveryDirectory.getExternalRoot(), "DCIM/.thumbnails/lost.jpg"), 80 * 1024);

        // The scan overlay's carousel chains its animations without end; frames run only as the test lets time pass.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so its fragments exist
        // afterwards.
        FileRecoveryActivity screen = Robolectric.buildActivity(FileRecoveryActivity.class).setup().get();
        // A one-element array, because the lambda below can only capture effectively final locals
        // but must hand back the bean it finds.
        TrashImageBean[] listed = new TrashImageBean[1];
        // The condition assigns and tests in one expression, so the last lookup stays in listed[0]
        // once the wait ends.
        MediaTestSupport.waitFor(() -> (listed[0] = find(lost)) != null, 15);
        assertNotNull(listed[0]);
        TrashImageFragment pictures = null;
        // If the manager held several TrashImageFragment instances, the last one in the list would
        // be used.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrashImageFragment) {
                pictures = (TrashImageFragment) fragment;
            }
        }
        assertNotNull(pictures);
        // The handler is called directly with a null view, so only the bean argument drives what
        // it opens.
        pictures.onImageClick(null, listed[0]);
        // Robolectric records the intent instead of launching it, so the next screen must be built
        // by hand from that same intent to receive its extras.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrashFileShowActivity.class.getName(), open.getComponent().getClassName());

        TrashFileShowActivity show = Robolectric.buildActivity(TrashFileShowActivity.class, open).setup().get();
        MediaTestSupport.waitPastFastClick();
        show.findViewById(R.id.tv_recovery).performClick();

        // The path is joined with no separator, so it is right only if getImageDir() already ends
        // in one.
        File recovered = new File(RecoveryDirectory.getImageDir() + lost.getName());
        assertTrue(recovered.exists());
        // Equal lengths (81920 bytes each) show the whole file was copied, not just created.
        assertEquals(lost.length(), recovered.length());
        TrashFileScanner.INSTANCE.stopScan();
    }

    private static TrashImageBean find(File file) {
        ArrayList<TrashImageBean> list = TrashFileScanner.INSTANCE.getLargeImageList();
        // The list is copied before iterating, since the scanner fills it on another thread; a
        // null list counts as empty.
        for (TrashImageBean bean : list == null ? new ArrayList<TrashImageBean>() : new ArrayList<>(list)) {
            if (file.getAbsolutePath().equals(bean.filePath)) {
                return bean;
            }
        }
        return null;
    }
}
