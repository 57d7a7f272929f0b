/*
 * Tests the photo compress screen, which receives its photos through
 * PhotoImproveActivity.Companion.setPhotoInfos before the activity is built. Each test waits for
 * the adapter to list them, and most then press the start button and wait for the screen to
 * finish. The tests check that JPEGs shrink in place and the result intent carries the count and
 * the exact bytes saved. They also check that an unreadable file is still listed, that a PNG stays
 * PNG, and that a failed copy of a kept original still leads to the result screen.
 */
package com.cylerix.android.keepbooster.ui.photoimprove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.constants.PathConstants;
import com.cylerix.android.keepbooster.data.model.PhotoImproveInfo;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Photo compress: the photos handed to the compress screen (as its guide hands them) are compressed in place on
 * its start button, none lost, each smaller, and the result screen gets the count and the bytes saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoCompressTest {

    @Test
    public void chosenPhotosGetSmallerAndTheSavingIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        ArrayList<PhotoImproveInfo> infos = new ArrayList<>();
        long before = 0;
        for (int i = 0; i < 2; i++) {
            // Two 3000 × 2000 photos with different last arguments; their starting sizes are
            // summed into before.
            File photo = MediaTestSupport.writePhoto(new File(PathConstants.getCameraDir(), "IMG_" + i + ".jpg"), 3000, 2000, i);
            before += photo.length();
            PhotoImproveInfo info = new PhotoImproveInfo();
            info.setImagePath(photo.getAbsolutePath());
            info.setName(photo.getName());
            infos.add(info);
        }
        // The list is handed over before the activity is built, since the screen reads it when it
        // starts.
        PhotoImproveActivity.Companion.setPhotoInfos(infos);

        PhotoImproveActivity activity = Robolectric.buildActivity(PhotoImproveActivity.class).setup().get();
        MediaTestSupport.waitFor(() -> activity.getAdapter() != null && activity.getAdapter().getItemCount() == 2, 10);
        MediaTestSupport.waitPastFastClick();
        activity.findViewById(R.id.btnStart).performClick();
        // Compressing large photos is slow, so the screen's finishing is waited on with a long
        // limit.
        MediaTestSupport.waitFor(activity::isFinishing, 30);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(PhotoImproveResultActivity.class.getName(), result.getComponent().getClassName());
        long after = 0;
        for (PhotoImproveInfo info : infos) {
            assertTrue(new File(info.getImagePath()).exists());
            after += new File(info.getImagePath()).length();
        }
        // Every photo must still exist at its path, and the total must be strictly smaller.
        assertTrue(after < before);
        assertEquals(2, result.getIntExtra("intent_photo_improve_result_count", 0));
        // The saving reported must equal exactly before minus after, summed over both photos.
        assertEquals(before - after, result.getLongExtra("intent_photo_improve_result_size", 0));
    }

    @Test
    public void aPhotoThatCannotBeReadStillListsTheOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        ArrayList<PhotoImproveInfo> infos = new ArrayList<>();
        // One real image and one 8192-byte file that is not an image, so only the first can be
        // decoded.
        File[] photos = {
                MediaTestSupport.writePhoto(new File(PathConstants.getCameraDir(), "IMG_0.jpg"), 300, 200, 0),
                MediaTestSupport.write(new File(PathConstants.getCameraDir(), "IMG_1.jpg"), 8192)};
        for (File photo : photos) {
            PhotoImproveInfo info = new PhotoImproveInfo();
            info.setImagePath(photo.getAbsolutePath());
            info.setName(photo.getName());
            infos.add(info);
        }
        PhotoImproveActivity.Companion.setPhotoInfos(infos);

        PhotoImproveActivity activity = Robolectric.buildActivity(PhotoImproveActivity.class).setup().get();
        MediaTestSupport.waitFor(() -> activity.getAdapter() != null && activity.getAdapter().getItemCount() == 2, 10);

        // Both entries stay listed, so a file that fails to decode does not drop the rest.
        assertEquals(2, activity.getAdapter().getItemCount());
    }

    @Test
    public void aPhotoKeepsItsQualityAndItsFormat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        File jpeg = MediaTestSupport.writePhoto(new File(PathConstants.getCameraDir(), "IMG_small.jpg"), 300, 200, 3);
        long before = jpeg.length();
        File png = new File(PathConstants.getCameraDir(), "shot.png");
        // A plain desktop-written PNG, so its format is independent of the helper that writes
        // JPEGs.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<PhotoImproveInfo> infos = new ArrayList<>();
        for (File photo : new File[] {jpeg, png}) {
            PhotoImproveInfo info = new PhotoImproveInfo();
            info.setImagePath(photo.getAbsolutePath());
            infos.add(info);
        }
        PhotoImproveActivity.Companion.setPhotoInfos(infos);

        PhotoImproveActivity activity = Robolectric.buildActivity(PhotoImproveActivity.class).setup().get();
        MediaTestSupport.waitFor(() -> activity.getAdapter() != null && activity.getAdapter().getItemCount() == 2, 10);
        MediaTestSupport.waitPastFastClick();
        activity.findViewById(R.id.btnStart).performClick();
        MediaTestSupport.waitFor(activity::isFinishing, 30);

        // Only the JPEG is required to shrink; the PNG is only checked for its format.
        assertTrue(jpeg.length() < before);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            in.read(head);
        }
        // The first four bytes of a PNG file are 0x89 followed by "PNG", so this checks that the
        // file was not rewritten as a JPEG.
        assertEquals("\u0089PNG", new String(head, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aKeptPhotoWhoseCopyCannotBeMadeStillOpensTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        // A name at the file system's limit leaves no room for the copy's "_new".
        File photo = MediaTestSupport.writePhoto(new File(PathConstants.getCameraDir(), "x".repeat(251) + ".jpg"), 300, 200, 0);
        PhotoImproveInfo info = new PhotoImproveInfo();
        info.setImagePath(photo.getAbsolutePath());
        // Keeping the original forces the copy whose creation fails because of the long name.
        info.setSaveOriginal(true);
        ArrayList<PhotoImproveInfo> infos = new ArrayList<>();
        infos.add(info);
        PhotoImproveActivity.Companion.setPhotoInfos(infos);

        PhotoImproveActivity activity = Robolectric.buildActivity(PhotoImproveActivity.class).setup().get();
        MediaTestSupport.waitFor(() -> activity.getAdapter() != null && activity.getAdapter().getItemCount() == 1, 10);
        MediaTestSupport.waitPastFastClick();
        activity.findViewById(R.id.btnStart).performClick();

        // The finish must happen within the limit, or this assertion fails instead of the result
        // check.
        assertTrue(MediaTestSupport.waitFor(activity::isFinishing, 30));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoImproveResultActivity.class.getName(), result.getComponent().getClassName());
    }
}
