package com.cylerix.android.keepbooster.ui.depthclean;

import static org.junit.Assert.assertEquals;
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
        MoreRecommendPresenter presenter = new MoreRecommendPresenter(RuntimeEnvironment.getApplication(), view(null));

        new MoreRecommendCleanupFunction(presenter).apply(1);

        assertEquals(file.length(), presenter.getDownloadScanner().getTotalSize());
        assertEquals(file.length(), presenter.getStepResult(4).getSize());
    }

    @Test
    public void screenshotScreenShowsTheScreenshotsSize() throws IOException {
        File shot = writeFile(BaseConstants.STORAGE_ROOT + "/DCIM/Screenshots/shot.png", 2048);
        ScanCache cache = new ScanCache();
        cache.getCacheFiles().add(shot);
        ScanState.emptyCache = cache;

        DepthCleanScreenshotActivity activity = Robolectric.buildActivity(DepthCleanScreenshotActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView size = activity.findViewById(R.id.trash_size);
        assertNotNull(size);
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("2"));
    }

    @Test
    public void screenshotGroupOpensTheScreenshotScreen() {
        DepthCleanActivity activity = Robolectric.buildActivity(DepthCleanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        IntelligentInfo group = new IntelligentInfo();
        group.setGroupType(DepthCleanActivity.GROUP_SCREENSHOT);
        DepthCleanActivity.Companion.getScanAdapter(activity).getListener().onGroupAction(group, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepthCleanScreenshotActivity.class.getName(), next.getComponent().getClassName());
    }
}
