package com.cylerix.android.keepbooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.cylerix.android.keepbooster.ui.dialog.RestoreSubscriptionDialog;
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity;
import com.cylerix.android.keepbooster.ui.vip.AutoSafeActivity;
import com.cylerix.android.keepbooster.ui.vip.VipActivity;
import com.cylerix.android.keepbooster.util.UserDataSync;
import com.pelrivik.android.base.common.UserManager;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.interceptor.HeaderInterceptor;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Subscription: the VIP screen lists the server's products, a purchase there ends unpaid (the
 * billing stand-in cancels it) and a restore finds nothing; once a test's own purchase is verified by the app's server, the
 * automatic junk clean opens without the VIP offer and its alarm starts the clean.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    private BoosterApplication app;

    @Before
    public void startMainProcess() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        app = (BoosterApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the device is online: its active network reaches the internet
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // This makes the process look like the main process (its name is the package name) before
        // onCreate runs.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        // Robolectric has already created the application. onCreate runs again so it sees the
        // process name set above.
        app.onCreate();
        // the splash's start button (the consent) and its request for the device's user
        BoosterApplication.Companion.checkFirstStart(app);
        UserDataSync.INSTANCE.fetchSnid(null);
        // The user comes back from the request later, and every test below needs it.
        runUntil(() -> UserManager.getUserModel() != null);
    }

    /**
     * This gives the condition a bounded wait. The assert then makes a wait that ran out fail the
     * test with a message.
     */
    private static void runUntil(BooleanSupplier condition) {
        BoostTestSupport.waitFor(10000, condition);
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private VipActivity openVip() {
        // as the home screen's "Premium features" opens it
        Intent intent = new Intent(app, VipActivity.class).putExtra("type", 2).putExtra("property_id", "Home");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        // Product 3 showing $29.99 means the server's products have been bound, not just the
        // layout.
        runUntil(() -> vip.findViewById(R.id.cl_item_3) != null && vip.findViewById(R.id.cl_item_3).isShown()
                && "$29.99".contentEquals(((TextView) vip.findViewById(R.id.tv_discount_price_3)).getText()));
        return vip;
    }

    /**
     * No user, or a memberlevel of 0, counts as free.
     */
    private static boolean isMember() {
        UserModel user = UserManager.getUserModel();
        return user != null && user.memberlevel > 0;
    }

    @Test
    public void vipScreenListsTheProductsAndAPurchaseEndsUnpaid() throws Exception {
        VipActivity vip = openVip();
        assertEquals("$4.99", ((TextView) vip.findViewById(R.id.tv_discount_price_1)).getText().toString());

        vip.findViewById(R.id.cl_item_1).performClick();
        // This lets the billing flow run to its cancellation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(isMember());

        // restore (after the screen's guard against double taps): Play holds no purchase, so the
        // "nothing to restore" answer (12) shows
        Thread.sleep(600);
        vip.findViewById(R.id.tv_renew).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RestoreSubscriptionDialog restore = null;
        for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
            if (f instanceof RestoreSubscriptionDialog) restore = (RestoreSubscriptionDialog) f;
        }
        assertEquals(Integer.valueOf(12), restore.getStatus());
        assertFalse(isMember());
    }

    @Test
    public void paidUserGetsTheAutoCleanAndItsAlarmStartsTheClean() throws Exception {
        VipActivity vip = openVip();
        // the test's own purchase, reported by Play to the open VIP screen, which has the app's server verify it
        BillingClient.addPurchaseForTest(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productId\":\"vip_month\",\"purchaseToken\":\"token-1\",\"purchaseState\":0}", ""));
        // The try ensures the purchase is consumed even if membership never comes.
        try {
            runUntil(VipJobTest::isMember);
        } finally {
            // Play's record outlives the test: the purchase is used up, so other tests find none
            BillingClient.newBuilder(app).build().consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken("token-1").build(), (result, token) -> { });
        }

        // This screen is built only after membership is confirmed, so it should hide the VIP
        // offer.
        AutoJunkFileActivity auto = Robolectric.buildActivity(AutoJunkFileActivity.class).setup().get();
        assertEquals(View.GONE, auto.findViewById(R.id.tv_vip).getVisibility());
        // The automatic clean's switch is set before its alarm is sent.
        PreferenceHelper.getInstance().putBoolean("auto_junk_file", true);

        // the schedule's alarm, which the keep-alive service receives; the clean adds a day to the report
        Robolectric.buildService(KeepLiveService.class).create();
        app.sendBroadcast(new Intent("auto_junk_file"));
        // The check expects exactly 1: one clean on a store where the day count was unset.
        runUntil(() -> PreferenceHelper.getInstance().getInt("auto_junk_file_day", 0) == 1);

        // the automatic safe scan: its screen without the offer, and its alarm runs a virus scan, whose
        // result is recorded as a use of the safe scan
        AutoSafeActivity safe = Robolectric.buildActivity(AutoSafeActivity.class).setup().get();
        assertEquals(View.GONE, safe.findViewById(R.id.tv_vip).getVisibility());
        PreferenceHelper.getInstance().putBoolean("auto_safe", true);
        // The count is read before the alarm, so the check is for exactly one more use, whatever
        // earlier tests left.
        long uses = PreferenceHelper.getInstance().getLong("func_use_count", 0L);
        app.sendBroadcast(new Intent("auto_safe"));
        runUntil(() -> PreferenceHelper.getInstance().getLong("func_use_count", 0L) == uses + 1);
    }

    @After
    public void stayFree() throws Exception {
        // the user, the VIP flag and the request headers live in statics that outlast the test
        UserManager.saveUserModel(null);
        DeviceUtils.setCachedVipState(null);
        HeaderInterceptor.enabled = false;
    }
}
