/*
 * Drives the deep-scan popup from NotifyCleanOverActivity.show to the activity that its button
 * starts, in the fully started main process that NotifTestSupport provides.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity;
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils;
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver;
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanAnimationActivity;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deep-scan result popup: shown while the user is present, posted as a notification whose button opens the deep clean. */
@RunWith(RobolectricTestRunner.class)
public class CleanOverPopupTest {

    @Test
    public void deepScanResultPopupOpensTheDeepClean() throws Exception {
        Application app = NotifTestSupport.startMainProcess();
        ScreenOnReceiver.userPresent = true;
        NotificationUtils.enabled = false;
        // Zeroing the last post time puts it far in the past, so the 10 s spacing between posts
        // does not drop this popup.
        PreferenceHelper.getInstance().putLong("last_check_push_time", 0L);

        NotifyCleanOverActivity.show(app, "DeepScaned");

        // 1101 is the id the popup is posted under; tapping its tv_button returns the intent of
        // the activity it starts.
        Intent next = NotifTestSupport.tapNotification(app, 1101, R.id.tv_button);
        assertEquals(DepthCleanAnimationActivity.class.getName(), next.getComponent().getClassName());
    }
}
