/*
 * Checks, with a bare application and no app start, that the automatic junk clean's VIP button
 * opens the subscription dialog: setUp readies the base library, the activity is built, and the
 * dialog is then looked for among the activity's fragments.
 */
package com.cylerix.android.keepbooster.clean;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.dialog.VipBuyDialog;
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * VIP: a free user who asks for the automatic junk clean is shown the subscription dialog (the
 * products, an unpaid purchase and a restore are in VipJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // @Config puts a plain Application in place of the app's own, so the app's start does not
        // run; these two calls hand that application to the base library's singletons before any
        // activity is built.
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    @Test
    public void freeUserAskingForAutoCleanIsOfferedTheSubscription() {
        AutoJunkFileActivity activity = Robolectric.buildActivity(AutoJunkFileActivity.class).setup().get();
        activity.findViewById(R.id.tv_vip).performClick();
        // The dialog is added through a fragment transaction; running the pending ones now puts it
        // in getFragments before the loop checks.
        activity.getSupportFragmentManager().executePendingTransactions();
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Any VipBuyDialog sets the flag, and other fragments leave it unchanged, so the order
            // of the fragments does not matter.
            shown |= f instanceof VipBuyDialog;
        }
        assertTrue(shown);
    }
}
