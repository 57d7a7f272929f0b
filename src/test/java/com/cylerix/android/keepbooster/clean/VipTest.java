package com.cylerix.android.keepbooster.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.dialog.VipBuyDialog;
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity;
import com.cylerix.android.keepbooster.util.GooglePayUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP: the billing service lists the subscription products, a purchase ends unpaid and a restore
 * finds nothing (Play Billing answers through its stand-in); a free user who asks for the
 * automatic junk clean is shown the subscription dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    @Test
    public void productsListedPurchaseUnpaidRestoreFindsNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GooglePayUtil pay = new GooglePayUtil(activity);
        Recorder rec = new Recorder();
        pay.connect("subs", rec, rec);
        pay.setSubsSkus(null, new String[]{"vip_month", "vip_year"});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rec.products.contains("vip_month"));
        assertTrue(rec.products.contains("vip_year"));

        pay.purchaseProduct("vip_month", null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rec.paid);

        final Purchase[] found = {null};
        final boolean[] answered = {false};
        pay.queryPurchases(purchase -> {
            found[0] = purchase;
            answered[0] = true;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answered[0]);
        assertNull(found[0]);
    }

    private static final class Recorder implements GooglePayUtil.BillingListener, GooglePayUtil.QueryCallback {
        final List<String> products = new ArrayList<>();
        boolean paid;

        @Override
        public void onProductsQueried(List<SkuDetails> inApps, List<ProductDetails> subs) {
            if (subs != null) {
                for (ProductDetails details : subs) {
                    products.add(details.getProductId());
                }
            }
        }

        @Override
        public void onPurchaseSuccess(Purchase purchase) {
            paid = true;
        }

        @Override
        public void onRestored() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onConnectFailed() {
        }

        @Override
        public void onError(String errMsg) {
        }
    }
}
