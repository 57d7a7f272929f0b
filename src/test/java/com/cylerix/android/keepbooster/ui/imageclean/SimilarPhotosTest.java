/*
 * Tests the similar photo flow end to end. Photos written to the camera folder must end up in one
 * group, whether the background sync and the scan screen gather them or ImageScanner is called
 * directly. A photo deleted from its detail page must land in the recycle bin under a name built
 * from its path, and the bin's recover button must put it back. The tests also check that a
 * failing bin leaves the photo in place, that a result page restored without its result sends the
 * user back to the scan, and that the title bar's select box animation does not compound.
 */
package com.cylerix.android.keepbooster.ui.imageclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.constants.PathConstants;
import com.cylerix.android.keepbooster.data.SimilarDataCache;
import com.cylerix.android.keepbooster.data.scan.ScanCache;
import com.cylerix.android.keepbooster.data.scan.ScanState;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.cylerix.android.keepbooster.util.BackgroundTaskRunner;
import com.cylerix.android.keepbooster.util.ImageScanner;
import com.cylerix.android.keepbooster.util.MediaTypeChecker;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.BaseConstants;
import com.pelrivik.android.base.coustom.view.PTitleBarView;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Similar photos: the image clean scan groups alike photos of the camera folder (here the same shot twice: the
 * perceptual hash reads pixels, which Robolectric's legacy graphics don't decode); a photo deleted from its detail
 * page goes to the recycle bin as a similar image, and the recycle bin restores it to its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimilarPhotosTest {

    /**
     * Set in setUp for every test, which uses it for intents, the cache folder and the singletons.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    @Test
    public void scanGroupsAlikePhotos() throws Exception {
        // Two photos with the same size and the same last argument are written, so the scan has a
        // pair of alike images to group.
        File camera = new File(PathConstants.getCameraDir());
        File first = MediaTestSupport.writePhoto(new File(camera, "burst_1.jpg"), 64, 64, 7);
        File second = MediaTestSupport.writePhoto(new File(camera, "burst_2.jpg"), 64, 64, 7);
        // The groups are gathered in the background (the scan starts it too); on a device the scan's animation
        // outlasts it, here it is let finish first.
        BackgroundTaskRunner.INSTANCE.startDataSync();
        // Waits for the cache to hold groups, with an upper time limit; if they never come, the
        // scan below has nothing to group and the final assertion fails.
        MediaTestSupport.waitFor(() -> !SimilarDataCache.INSTANCE.getSimilarGroups().isEmpty(), 10);

        ImageCleanScanActivity scan = Robolectric.buildActivity(ImageCleanScanActivity.class).setup().get();
        // The scan screen finishes itself when done, so waiting for isFinishing is waiting for the
        // scan to end.
        MediaTestSupport.waitFor(scan::isFinishing, 20);

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ImageCleanMainActivity.class.getName(), next.getComponent().getClassName());
        ScanCache result = ScanState.getScanCache();
        // Any one group holding both paths is enough; the loop ORs every group's result together.
        boolean grouped = false;
        for (ArrayList<String> group : result.getPathIndex().values()) {
            grouped |= group.containsAll(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()));
        }
        // The path index's text is the failure message, so a failed run shows how the photos were
        // actually grouped.
        assertTrue(result.getPathIndex().toString(), grouped);
    }

    @Test
    public void sameShotInTwoCameraFoldersIsOneGroup() throws Exception {
        // Same size and same last argument as the second file, but the two live under different
        // camera folders, so a grouping keyed on the folder would split them.
        File first = MediaTestSupport.writePhoto(new File(PathConstants.getCameraDir(), "copy_1.jpg"), 64, 64, 11);
        File second = MediaTestSupport.writePhoto(new File(BaseConstants.STORAGE_ROOT, "Pictures/Camera/copy_2.jpg"), 64, 64, 11);

        boolean grouped = false;
        // Called directly, without any activity, so only the scanner's grouping is tested.
        for (ArrayList<String> group : ImageScanner.findDuplicateImages().values()) {
            grouped |= group.containsAll(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()));
        }
        assertTrue(grouped);
    }

    @Test
    public void deletedPhotoGoesToTheBinAndIsRestored() throws Exception {
        // Written with the write helper and a byte count rather than writePhoto, so the delete
        // path is tested without image content.
        File photo = MediaTestSupport.write(new File(PathConstants.getCameraDir(), "IMG_2.jpg"), 4096);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The paths list goes under Intent.EXTRA_REFERRER, the key the detail page reads its photo
        // list from here.
        Intent intent = new Intent(app, PhotoDetailActivity.class)
                .putExtra("intent_file_mode", 2)
                .putExtra("intent_title", "Similar")
                .putStringArrayListExtra(Intent.EXTRA_REFERRER, paths);
        Activity detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.btnDetailDelete).performClick();

        assertFalse(photo.exists());
        // The bin file name is the prefix "2", TrashActivity.SPLITE_HOLDER, then the photo's
        // encoded absolute path, so the path can be recovered from the name.
        File inBin = new File(PathConstants.getTrashRootDir(), "2" + TrashActivity.SPLITE_HOLDER
                + TrashScanner.encodePath(photo.getAbsolutePath()));
        assertTrue(MediaTypeChecker.isSimilarImage(inBin.getAbsolutePath()));
        // The detail page reports the deleted path back to its caller through the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(photo.getAbsolutePath(), shadowOf(detail).getResultIntent().getStringExtra("INTENT_RESULT_IMAGE_PATH"));

        TrashActivity bin = Robolectric.buildActivity(TrashActivity.class).setup().get();
        RecyclerView list = bin.findViewById(R.id.rvTrash);
        // The bin loads its list in the background; recover is only pressed once the adapter holds
        // more than one item.
        MediaTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1, 10);
        bin.onRightClick();
        // Called before each click in these tests so that the click is not taken as a repeat of
        // the previous one.
        MediaTestSupport.waitPastFastClick();
        bin.findViewById(R.id.btnRecover).performClick();
        MediaTestSupport.waitFor(photo::exists, 10);

        assertTrue(photo.exists());
        // Recovery moves the file back, so the bin copy must be gone too, not just the original
        // restored.
        assertFalse(inBin.exists());
    }

    @Test
    public void photoStaysWhenTheBinCannotTakeIt() throws Exception {
        File photo = MediaTestSupport.write(new File(PathConstants.getCameraDir(), "IMG_3.jpg"), 4096);
        // The recycle bin's folder can't be made (a file holds its parent's place), so the copy into it fails.
        File taken = MediaTestSupport.write(new File(app.getCacheDir(), "taken"), 1);
        // The real bin root is saved so the finally block can put it back; without that, later
        // tests would write into the broken location.
        String bin = PathConstants.getTrashRootDir();
        PathConstants.setTrashRootDir(new File(taken, "Trash").getAbsolutePath());
        try {
            // "Don't remind me again" was chosen, so the move runs without the tip dialog.
            PreferenceHelper.getInstance().putBoolean("image_move_to_trash_donot_disturb", true);
            Intent intent = new Intent(app, ViewImageActivity.class)
                    .putExtra("intent_path_image_path", photo.getAbsolutePath())
                    .putExtra("intent_param_mode", 0)
                    .putExtra("intent_param_filemode", 2);
            ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
            MediaTestSupport.waitPastFastClick();
            viewer.findViewById(R.id.btnDelete).performClick();
            // Waits for whichever would show a wrongful delete, for at most a short limit; both
            // are then asserted not to have happened.
            MediaTestSupport.waitFor(() -> viewer.isFinishing() || !photo.exists(), 3);

            assertTrue(photo.exists());
            assertFalse(viewer.isFinishing());
        } finally {
            PathConstants.setTrashRootDir(bin);
            // The preference is reset as well, so the tip dialog shows again in other tests.
            PreferenceHelper.getInstance().putBoolean("image_move_to_trash_donot_disturb", false);
        }
    }

    @Test
    public void resultPageRestoredAfterTheProcessDiedScansAgain() {
        // An empty scan cache is installed so the first page builds without a real scan.
        ScanState.setScanCache(new ScanCache());
        Bundle state = new Bundle();
        // The first page's state is saved into the bundle, as the system does before killing the
        // process.
        Robolectric.buildActivity(ImageCleanMainActivity.class).setup().saveInstanceState(state);
        // The process is killed in the background: the result it held is gone.
        CleanResultHolder.INSTANCE.setResult(null);

        // Rebuilding from the saved bundle with no result held must make the page finish and start
        // the scan screen again.
        ImageCleanMainActivity page = Robolectric.buildActivity(ImageCleanMainActivity.class).setup(state).get();

        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageCleanScanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void selectBoxGrowsOnceHoweverOftenItIsShown() {
        PTitleBarView bar = new PTitleBarView(app);
        // Called twice on purpose: the box must grow to the same size as after a single call.
        bar.setMediaSelectChanged();
        bar.setMediaSelectChanged();
        Animation pop = bar.findViewById(R.id.p_title_bar_selector).getAnimation();
        // Width, height and parent size are given so the animation can compute its transformation
        // outside a layout pass.
        pop.initialize(10, 10, 10, 10);
        Transformation end = new Transformation();
        pop.getTransformation(0L, end);
        // A first call at 0 starts the animation; the call at 1000 is taken as past its end, so
        // the transformation holds the final scale.
        pop.getTransformation(1000L, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // The final X scale must be 1.15; if the two calls compounded, it would be about 1.15 ×
        // 1.15 ≈ 1.32 and the check fails.
        assertEquals(1.15f, m[Matrix.MSCALE_X], 0.01f);
    }
}
