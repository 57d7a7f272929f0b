package com.cylerix.android.keepbooster.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.util.ArrayMap;
import android.widget.TextView;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.cylerix.android.keepbooster.ui.special.clean.AppSpecialCleanNewActivity;
import com.cylerix.android.keepbooster.ui.special.clean.AppSpecialCleanResultActivity;
import com.cylerix.android.keepbooster.util.ActivityStarter;
import com.cylerix.android.keepbooster.util.AggregationCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;

/**
 * Social app clean: the clean page of one app (opened as the home entry opens it) finds the app's cache by the
 * paths of the junk library that the app syncs, and its clean button hands them with their size to the result page,
 * which deletes them and shows the size freed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSpecialCleanTest {

    @Test
    public void appCacheIsFoundAndDeletedByTheResultPage() throws Exception {
        // A device's emulated storage, mounted.
        ShadowEnvironment.addExternalDir("emulated/0");
        // External storage must be reported mounted for its directory to be scanned.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        // A junk library, version 2, whose only entry is WhatsApp's cache path. The path is
        // relative to the external storage root.
        AggregationGarbage library = new AggregationGarbage();
        library.version = 2;
        library.library = new ArrayMap<>();
        library.library.put("com.whatsapp", new ArrayMap<>());
        library.library.get("com.whatsapp").put("cache_img", Collections.singletonList("/Android/data/com.whatsapp/cache"));
        AggregationCacheManager.getInstance().saveGarbage(library, 2, 1);
        // 4096 bytes under that path, so the page must find at least this much.
        File junk = MediaTestSupport.write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.whatsapp/cache/thumb.tmp"), 4096);

        // A plain activity stands in for home. Its started intent opens the page with the same
        // extras home would send.
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityStarter.startAppSpecialClean(home, "com.whatsapp", "Home");
        Intent open = shadowOf(home).getNextStartedActivity();
        AppSpecialCleanNewActivity page = Robolectric.buildActivity(AppSpecialCleanNewActivity.class, open).setup().get();
        TextView clean = page.findViewById(R.id.btn_clear);
        // The scan takes at least 5 s; then the button shows and is enabled when something was found.
        assertTrue(MediaTestSupport.waitFor(() -> clean.getText().length() > 0, 20));
        // Enabled only when something was found.
        assertTrue(clean.isEnabled());
        MediaTestSupport.waitPastFastClick();
        clean.performClick();

        Intent result = shadowOf(page).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(AppSpecialCleanResultActivity.class.getName(), result.getComponent().getClassName());
        // At least the junk file's 4096 bytes.
        assertTrue(result.getLongExtra("intent_app_special_delete_file_size", 0) >= junk.length());

        // The result page, opened with that intent, counts down while it deletes the chosen files, then shows the size.
        AppSpecialCleanResultActivity cleaning = Robolectric.buildActivity(AppSpecialCleanResultActivity.class, result).setup().get();
        TextView freed = cleaning.findViewById(R.id.result_trash_size);
        // The size shows once deleting is done, so the file must be gone by then.
        assertTrue(MediaTestSupport.waitFor(() -> freed.getText().length() > 0, 10));
        assertFalse(junk.exists());
    }
}
