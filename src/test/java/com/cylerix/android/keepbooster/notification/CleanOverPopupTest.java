package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity;
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils;
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver;
import com.cylerix.android.keepbooster.ui.clean.TrashListActivity;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The junk-scan result popup: shown while the user is present, its button opens the junk list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanOverPopupTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    @Test
    public void junkResultPopupOpensTheJunkList() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenOnReceiver.userPresent = true;
        NotificationUtils.enabled = true;
        PreferenceHelper.getInstance().putLong("last_check_push_time", 0L);

        NotifyCleanOverActivity.show(app, "JunkFile_Scaned");

        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyCleanOverActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("JunkFile_Scaned", popup.getStringExtra("propertyId"));

        NotifyCleanOverActivity activity = Robolectric.buildActivity(NotifyCleanOverActivity.class, popup).setup().get();
        TextView button = activity.findViewById(R.id.tv_clean);
        assertNotNull(button);
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrashListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1014, next.getIntExtra("extra_new_from", 0));
    }
}
