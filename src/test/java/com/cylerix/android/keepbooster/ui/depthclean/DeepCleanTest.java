/*
 * Checks deep-clean pieces against files written under the download and screenshot paths, with
 * BaseApp and PreferenceHelper initialized by setUp on a plain Application. One test runs the
 * more-recommend cleanup function directly and reads the sizes it records. Two build the
 * screenshot and deep clean screens and read their views or started activities. The longest drives
 * a real deep scan: it waits for the screenshot group, checks it, taps clean, then runs the
 * cleaning screen until it starts the result screen, and checks that the file is gone.
 */
package com.cylerix.android.keepbooster.ui.depthclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.constants.PathConstants;
import com.cylerix.android.keepbooster.data.model.IntelligentInfo;
import com.cylerix.android.keepbooster.data.scan.ScanCache;
import com.cylerix.android.keepbooster.data.scan.ScanState;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.BaseConstants;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Deep clean: the download step of the more-recommend scan sizes the files in the download folder,
 * the screenshots screen shows the size of the screenshots found, and a group of the deep clean page
 * opens its own screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepCleanTest {

    @Before
    public void setUp() {
        // Only the stores are opened here; because of the Config application, the app's own start
        // does not run.
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    private static File writeFile(String path, int size) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** A view for the presenter: it only needs an activity. */
    private static DepthCleanBasePresenter.DepthCleanView view(Activity activity) {
        // State changes and results are ignored and bindToLifecycle returns null; the presenter
        // only gets the activity from this view.
        return new DepthCleanBasePresenter.DepthCleanView() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void showResult(int raw) {
            }

            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return null;
            }
        };
    }

    @Test
    public void downloadStepSizesTheDownloadFolder() throws IOException {
        File file = writeFile(PathConstants.getDownloadDir() + "/movie.mp4", 4096);
        // The view is built with no activity, and the download step runs without one.
        MoreRecommendPresenter presenter = new MoreRecommendPresenter(RuntimeEnvironment.getApplication(), view(null));

        // apply has filled both sizes by the time it returns, since the asserts read them at once.
        new MoreRecommendCleanupFunction(presenter).apply(1);

        assertEquals(file.length(), presenter.getDownloadScanner().getTotalSize());
        // Step 4 holds the download size: 4096 here, the length of the one file.
        assertEquals(file.length(), presenter.getStepResult(4).getSize());
    }

    @Test
    public void screenshotScreenShowsTheScreenshotsSize() throws IOException {
        File shot = writeFile(BaseConstants.STORAGE_ROOT + "/DCIM/Screenshots/shot.png", 2048);
        ScanCache cache = new ScanCache();
        cache.getCacheFiles().add(shot);
        // The screenshot screen is built after the file is placed in this shared cache, and its
        // shown size comes from that file.
        ScanState.emptyCache = cache;

        DepthCleanScreenshotActivity activity = Robolectric.buildActivity(DepthCleanScreenshotActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView size = activity.findViewById(R.id.trash_size);
        assertNotNull(size);
        // Only the leading digit of the 2048-byte size is checked, and the full text serves as the
        // failure message.
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("2"));
    }

    @Test
    public void checkedScreenshotsAreCleanedAndTheResultShowsTheSize() throws IOException {
        // A device's emulated storage, where the app holds all-files access, which the deep scan needs.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        File shot = writeFile(BaseConstants.STORAGE_ROOT + "/DCIM/Screenshots/clean.png", 3000);
        DepthCleanActivity page = Robolectric.buildActivity(DepthCleanActivity.class).setup().get();
        // The list is filled as the scan goes, so it is polled rather than read once.
        java.util.List<IntelligentInfo> groups = DepthCleanActivity.Companion.getScanData(page);
        boolean found = MediaTestSupport.waitFor(() -> screenshots(groups) != null && !screenshots(groups).getList().isEmpty(), 30);
        assertTrue(found);
        IntelligentInfo group = screenshots(groups);

        // The group's check box, in the group's own grid (an adapter holding the one group).
        IntelligentAdapter grid = new IntelligentAdapter();
        grid.setItems(java.util.Collections.singletonList(group));
        // The click goes through the page's adapter listener with a one-group grid, which checks
        // the screenshot group's file for cleaning.
        DepthCleanActivity.Companion.getScanAdapter(page).getListener().onChildClick(group, 0, 0, 0, grid);
        // Without this pause, the clean tap could fall inside the 500 ms window after the check
        // and be dropped.
        MediaTestSupport.waitPastFastClick();
        page.findViewById(R.id.tv_clean).performClick();
        Intent clean = shadowOf(page).getNextStartedActivity();
        assertEquals(DepthCleanAnimationActivity.class.getName(), clean.getComponent().getClassName());

        DepthCleanAnimationActivity cleaning = Robolectric.buildActivity(DepthCleanAnimationActivity.class, clean).setup().get();
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] result = new Intent[1];
        MediaTestSupport.waitFor(() -> (result[0] = shadowOf(cleaning).getNextStartedActivity()) != null, 20);

        assertFalse(shot.exists());
        assertEquals(DepthCleanResultActivity.class.getName(), result[0].getComponent().getClassName());
        // At least the 3000 bytes of the one written file; other cleaned files may add to it.
        assertTrue(result[0].getLongExtra("intent_trash_result_size", 0) >= 3000);
    }

    private static IntelligentInfo screenshots(java.util.List<IntelligentInfo> groups) {
        // Iterates a copy, since the scan may still be adding groups while the list is read.
        for (IntelligentInfo group : new java.util.ArrayList<>(groups)) {
            if (group.getGroupType() == DepthCleanActivity.GROUP_SCREENSHOT) {
                return group;
            }
        }
        // null until the scan has made a screenshot group.
        return null;
    }

    @Test
    public void screenshotGroupOpensTheScreenshotScreen() {
        DepthCleanActivity activity = Robolectric.buildActivity(DepthCleanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        IntelligentInfo group = new IntelligentInfo();
        group.setGroupType(DepthCleanActivity.GROUP_SCREENSHOT);
        // A bare group of the screenshot type is enough for the action to open the screenshot
        // screen.
        DepthCleanActivity.Companion.getScanAdapter(activity).getListener().onGroupAction(group, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepthCleanScreenshotActivity.class.getName(), next.getComponent().getClassName());
    }
}
