/*
 * Tests the large file screen using a single group prepared in setUp: one 12 MiB video handed to
 * LargeFileManager. Each test builds LargeFileCleanActivity, waits for its presenter to stop
 * scanning, then drives the UI. The tests cover the clean button, which deletes the checked group,
 * copies it into the recycle bin and counts its bytes in today's report, and the exit dialog. They
 * also cover the video preview's delete with its confirm dialog, and the photo browser's display
 * and share. Another test points the bin at a location that cannot be created and checks that
 * nothing is deleted.
 */
package com.cylerix.android.keepbooster.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.constants.PathConstants;
import com.cylerix.android.keepbooster.data.UseReportManager;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog;
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.BaseConstants;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Large files: the screen lists the large files by kind (here from the last scan, which LargeFileManager keeps),
 * a photo opens the photo browser, and the checked group is deleted by the clean button (a media file keeps a
 * copy in the recycle bin).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LargeFileCleanTest {

    /**
     * The large video every test expects to be listed, and which most expect to be deleted.
     */
    private File big;
    /**
     * The one group handed to LargeFileManager; the screen lists its own objects, which tests
     * fetch from the presenter.
     */
    private TrashGroup videos;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        big = new File(BaseConstants.STORAGE_ROOT, "Movies/big.mp4");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // Setting the length makes a 12 × 1024 × 1024 = 12,582,912 byte file without writing
            // its contents, which is enough for the size checks.
            raf.setLength(12L * 1024 * 1024);
        }
        TrashChild child = new TrashChild();
        child.path = big.getAbsolutePath();
        child.name = big.getName();
        // The child's size comes from the file itself, so the group total, report and bin checks
        // all use the same 12,582,912 bytes.
        child.setSize(big.length());
        child.trashType = 9;
        videos = new TrashGroup();
        videos.type = 9;
        videos.totalSize = big.length();
        videos.setChildList(new ArrayList<>(Collections.singletonList(child)));
        // The frozen flag is cleared before the groups are given, so each test starts the manager
        // from the same state.
        LargeFileManager.INSTANCE.setFrozen(false);
        LargeFileManager.INSTANCE.initTrashGroups(Collections.singletonList(videos));
    }

    @Test
    public void checkedGroupIsDeletedByTheCleanButton() {
        // The reminder preference is set, so the clean button deletes without a prompt; the test
        // never clicks a dialog.
        PreferenceHelper.getInstance().putBoolean("large_file_delete_no_longer_remind", true);
        LargeFileCleanActivity screen = Robolectric.buildActivity(LargeFileCleanActivity.class).setup().get();
        LargeFilePresenter presenter = screen.getPresenter$keepbooster();
        // waitFor returns whether the condition came true in time, so a scan that never ends fails
        // here rather than later.
        assertTrue(MediaTestSupport.waitFor(() -> !presenter.isGoClean(), 10));
        TrashGroup listed = presenter.getTrashGroups().get(0);

        presenter.onGroupChecked(true, listed);
        MediaTestSupport.waitPastFastClick();
        screen.findViewById(R.id.btn_clean).performClick();
        // The test waits on the listed group's children emptying, which happens when the screen
        // has processed the delete, not just the file removal.
        MediaTestSupport.waitFor(() -> listed.getChildList().isEmpty(), 10);

        assertFalse(big.exists());
        assertTrue(listed.getChildList().isEmpty());
        assertEquals(0L, presenter.getTotalSize());
        // The media file keeps a copy in the bin, named by the "7_____" prefix plus the encoded
        // original path.
        assertTrue(new File(PathConstants.getTrashRootDir(), "7_____" + TrashScanner.encodePath(big.getAbsolutePath())).exists());
    }

    @Test
    public void cleanCountsItsBytesInTodaysReport() {
        PreferenceHelper.getInstance().putBoolean("large_file_delete_no_longer_remind", true);
        // Today's report values are read before the clean so the checks compare against deltas,
        // not absolute numbers.
        long cleanTime = UseReportManager.INSTANCE.getTodayReport().getLastCleanTime();
        long cleaned = UseReportManager.INSTANCE.getTodayReport().getCleanedSize();
        LargeFileCleanActivity screen = Robolectric.buildActivity(LargeFileCleanActivity.class).setup().get();
        LargeFilePresenter presenter = screen.getPresenter$keepbooster();
        assertTrue(MediaTestSupport.waitFor(() -> !presenter.isGoClean(), 10));
        presenter.onGroupChecked(true, presenter.getTrashGroups().get(0));
        MediaTestSupport.waitPastFastClick();
        screen.findViewById(R.id.btn_clean).performClick();
        MediaTestSupport.waitFor(() -> !big.exists(), 10);

        // The cleaned size grows by exactly the file's 12,582,912 bytes.
        assertEquals(cleaned + 12L * 1024 * 1024, UseReportManager.INSTANCE.getTodayReport().getCleanedSize());
        // The last clean time stays as it was; this clean only adds to the byte count.
        assertEquals(cleanTime, UseReportManager.INSTANCE.getTodayReport().getLastCleanTime());
    }

    @Test
    public void stillQuitLeavesTheScreenAfterTheScan() {
        LargeFileCleanActivity screen = Robolectric.buildActivity(LargeFileCleanActivity.class).setup().get();
        LargeFilePresenter presenter = screen.getPresenter$keepbooster();
        assertTrue(MediaTestSupport.waitFor(() -> !presenter.isGoClean(), 10));

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog exit = null;
        // If several CommonDialogs are present, the last one in the list is kept.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) {
                exit = (CommonDialog) f;
            }
        }
        assertNotNull(exit);
        TextView quit = exit.requireView().findViewById(R.id.btn_confirm);
        // The still_quit label may sit on either button, so the button is chosen by its text
        // rather than by its id.
        if (!quit.getText().toString().equals(screen.getString(R.string.still_quit))) {
            quit = exit.requireView().findViewById(R.id.btn_cancel);
        }
        assertEquals(screen.getString(R.string.still_quit), quit.getText().toString());
        MediaTestSupport.waitPastFastClick();
        quit.performClick();
        // The screen may close through queued work, so the wait gives it a short limit before the
        // assertion.
        MediaTestSupport.waitFor(screen::isFinishing, 2);

        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoIsDeletedFromItsPreviewOnConfirm() {
        LargeFileCleanActivity screen = Robolectric.buildActivity(LargeFileCleanActivity.class).setup().get();
        LargeFilePresenter presenter = screen.getPresenter$keepbooster();
        assertTrue(MediaTestSupport.waitFor(() -> !presenter.isGoClean(), 10));
        TrashChild listed = presenter.getTrashGroups().get(0).getChildList().get(0);

        // What the list does for a tapped video (a child of type 9): the video preview opens.
        Intent preview = new Intent(screen, LargeFileVideoViewActivity.class)
                .putExtra("path", listed.path).putExtra("trashType", listed.trashType);
        // The preview gets the same path and type the listed child carries, as the list would pass
        // them.
        LargeFileVideoViewActivity video = Robolectric.buildActivity(LargeFileVideoViewActivity.class, preview).setup().get();
        MediaTestSupport.waitPastFastClick();
        video.findViewById(R.id.btn_delete).performClick();
        // Idling runs the queued dialog transaction so the confirm dialog is in the fragment list.
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog confirm = null;
        for (Fragment f : video.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) f;
            }
        }
        assertNotNull(confirm);
        MediaTestSupport.waitPastFastClick();
        confirm.requireView().findViewById(R.id.btn_confirm).performClick();
        MediaTestSupport.waitFor(() -> !big.exists(), 10);

        assertFalse(big.exists());
        // Deleting from the preview stores the same bin copy as the clean button does.
        assertTrue(new File(PathConstants.getTrashRootDir(), "7_____" + TrashScanner.encodePath(big.getAbsolutePath())).exists());
    }

    @Test
    public void photoOpensThePhotoBrowser() throws Exception {
        File photo = MediaTestSupport.writePhoto(new File(BaseConstants.STORAGE_ROOT, "Pictures/big.jpg"), 64, 64, 1);
        LargeFileCleanActivity screen = Robolectric.buildActivity(LargeFileCleanActivity.class).setup().get();

        // What the list does for a tapped photo (a child of type 8): the browser gets the group's paths.
        PhotoBrowseActivity.Companion.openPhotoBrowseActivity(screen, 0, Collections.singletonList(photo.getAbsolutePath()));
        // The browser's intent is taken from what the screen started, so the extras are exactly
        // those openPhotoBrowseActivity sets.
        Intent browse = shadowOf(screen).getNextStartedActivity();
        PhotoBrowseActivity browser = Robolectric.buildActivity(PhotoBrowseActivity.class, browse).setup().get();
        // The photo view may appear after background loading, so its presence is waited for before
        // its type is checked.
        MediaTestSupport.waitFor(() -> browser.findViewById(R.id.photoView) != null, 5);
        assertTrue(browser.findViewById(R.id.photoView) instanceof uk.co.senab.photoview.PhotoView);
    }

    @Test
    public void photoBrowserSharesThePhotoOnShare() throws Exception {
        File photo = MediaTestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "Pictures/big.jpg"), 64, 64, 1);
        LargeFileCleanActivity screen = Robolectric.buildActivity(LargeFileCleanActivity.class).setup().get();
        PhotoBrowseActivity.Companion.openPhotoBrowseActivity(screen, 0, Collections.singletonList(photo.getAbsolutePath()));
        PhotoBrowseActivity browser = Robolectric.buildActivity(PhotoBrowseActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        MediaTestSupport.waitPastFastClick();

        browser.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertNotNull(chooser);
        // A chooser carries the wrapped send intent under Intent.EXTRA_INTENT, so the share action
        // is read from there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertFalse(browser.isFinishing());
        // Sharing must neither close the browser nor drop the photo from its adapter.
        assertEquals(1, browser.getAdapter().getCount());
    }

    @Test
    public void checkedGroupStaysWhenTheBinCannotTakeIt() throws Exception {
        // The recycle bin's folder can't be made (a file holds its parent's place), so the copy into it fails.
        File taken = MediaTestSupport.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken"), 1);
        String bin = PathConstants.getTrashRootDir();
        // The bin root is pointed under a plain file, so its folder can never be made and every
        // copy into it fails.
        PathConstants.setTrashRootDir(new File(taken, "Trash").getAbsolutePath());
        try {
            PreferenceHelper.getInstance().putBoolean("large_file_delete_no_longer_remind", true);
            LargeFileCleanActivity screen = Robolectric.buildActivity(LargeFileCleanActivity.class).setup().get();
            LargeFilePresenter presenter = screen.getPresenter$keepbooster();
            assertTrue(MediaTestSupport.waitFor(() -> !presenter.isGoClean(), 10));
            TrashGroup listed = presenter.getTrashGroups().get(0);

            presenter.onGroupChecked(true, listed);
            MediaTestSupport.waitPastFastClick();
            screen.findViewById(R.id.btn_clean).performClick();
            // The wait is expected to time out; it gives a wrongful delete the chance to happen
            // before the checks.
            MediaTestSupport.waitFor(() -> !big.exists(), 5);

            assertTrue(big.exists());
            // The failed group keeps its one child in the list, matching the file still on disk.
            assertEquals(1, listed.getChildList().size());
        } finally {
            PathConstants.setTrashRootDir(bin);
        }
    }
}
