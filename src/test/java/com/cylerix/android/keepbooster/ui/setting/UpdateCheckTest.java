/*
 * Before each test, starts BoosterApplication as the main process, runs its first-start check,
 * marks the active network as having internet through Robolectric's shadows, and opens
 * AboutActivity. One test taps the update button and polls with ServerTestSupport.waitFor until an
 * UpdateDialog is attached. The other feeds VersionCheckObserver a hand-made answer, so no request
 * is made, and checks the toast instead.
 */
package com.cylerix.android.keepbooster.ui.setting;

import static server.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.cylerix.android.keepbooster.data.net.model.VersionModel;
import com.cylerix.android.keepbooster.ui.dialog.UpdateDialog;
import com.pelrivik.android.base.net.model.ResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Update check on the About screen (Settings, "About"): the version answer of the server (a newer
 * version, to be had from the store) brings up the update dialog; an up-to-date answer only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private AboutActivity about;

    @Before
    public void openAbout() {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        BoosterApplication.Companion.checkFirstStart(app);
        // The device is online.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the active network, so connectivity checks see the
        // device as online before the update request is made.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void newerVersionBringsUpTheUpdateDialog() throws Exception {
        MediaTestSupport.waitPastFastClick();
        about.findViewById(R.id.btnUpdate).performClick();
        // The dialog arrives asynchronously, so the fragment list is polled until one appears.
        assertTrue(waitFor(() -> updateDialog() != null));
        assertTrue(updateDialog().isAdded());
    }

    @Test
    public void upToDateAnswerShowsNoDialog() {
        ResponseModel<VersionModel> answer = new ResponseModel<>();
        answer.data = new VersionModel();
        // isLastest set to true is the up-to-date case. onNext is called directly, and the looper
        // is then idled to run whatever it posts.
        answer.data.isLastest = true;
        new VersionCheckObserver(about).onNext(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(updateDialog());
        assertEquals(about.getString(R.string.Updated), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first UpdateDialog among the About screen's fragments, or null when none is
     * attached.
     */
    private UpdateDialog updateDialog() {
        for (Fragment fragment : about.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateDialog) {
                return (UpdateDialog) fragment;
            }
        }
        return null;
    }
}
