/*
 * Checks that the recycle bin notice built as newInstance(0, null) opens on a plain host activity
 * with the recycle bin title, and that the fragment manager rebuilds it with the same title after
 * the activity is recreated. Each test sets up the shared singletons itself, shows the dialog
 * through the host's support fragment manager, and idles the main looper before reading the
 * dialog's view.
 */
package com.cylerix.android.keepbooster.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Recycle bin notice: after the first collection from a clean, the notice (type 0, with no list of files) tells
 * that the files went to the recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecoverDialogTest {

    @Test
    public void firstCollectNoticeShows() {
        // Both singletons get the application before any activity exists, and each test repeats
        // this because the class has no @Before method.
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // As FirstCollectTipAction shows it.
        RecoverDialog notice = RecoverDialog.newInstance(0, null);
        // The tag is empty, so the dialog is found later by its instance or by its place in the
        // fragment list, never by tag.
        notice.showDialog(host.getSupportFragmentManager(), "");
        // Idling the main looper runs the work the show left queued, so the dialog is added and
        // has a view; without it isAdded is false and requireView throws.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(notice.isAdded());
        TextView title = notice.requireView().findViewById(R.id.title);
        assertEquals(app.getString(R.string.RecycleBin_title), title.getText().toString());
    }

    @Test
    public void noticeComesBackAfterTheScreenIsRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RecoverDialog.newInstance(0, null).showDialog(controller.get().getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        // A rotation: the fragment manager makes the dialog again from its class.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The rebuilt dialog is taken as the first fragment of the new activity's manager; if it
        // were not rebuilt, get(0) or the cast fails, and if it came back without a view,
        // requireView throws.
        RecoverDialog notice = (RecoverDialog) controller.get().getSupportFragmentManager().getFragments().get(0);
        TextView title = notice.requireView().findViewById(R.id.title);
        assertEquals(app.getString(R.string.RecycleBin_title), title.getText().toString());
    }
}
