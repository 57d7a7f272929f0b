/*
 * Each test starts the real BoosterApplication as the main process, then builds SettingActivity
 * and drives its rows, dialogs and popup. The outcome is read back from PreferenceHelper,
 * LanguageStore, started intents and the resources' locale. Taps go through waitPastFastClick, and
 * dialogs are found by scanning the fragment manager after the main looper is idled. Several tests
 * rebuild SettingActivity after a change, which shows that the stored value was updated and not
 * only the open screen.
 */
package com.cylerix.android.keepbooster.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity;
import com.cylerix.android.keepbooster.ui.dialog.RestartDialog;
import com.cylerix.android.keepbooster.ui.dialog.TemperatureUnitDialog;
import com.cylerix.android.keepbooster.util.TemperatureFormatter;
import com.cylerix.android.keepbooster.widget.LanguagePopupWindow;
import com.pelrivik.android.base.language.LanguageStore;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Settings: the temperature unit, the language, and the privacy and terms pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void startMainProcess() {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // The process name is set to the package name before onCreate is called, so the
        // application sets itself up as its main process.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
    }

    @Test
    public void temperatureUnitIsStoredAndShown() {
        PreferenceHelper.getInstance().putString("sp_t_key", "\u2103");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView unit = settings.findViewById(R.id.tv_t);
        assertEquals("\u2103", unit.getText().toString());

        waitPastFastClick();
        settings.findViewById(R.id.ll_t).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // executePendingTransactions makes sure the dialog fragment is attached before the
        // fragment list is scanned.
        settings.getSupportFragmentManager().executePendingTransactions();
        TemperatureUnitDialog dialog = null;
        for (androidx.fragment.app.Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof TemperatureUnitDialog) {
                dialog = (TemperatureUnitDialog) f;
            }
        }
        assertNotNull(dialog);
        // rb_hs is the Fahrenheit choice; confirm stores it and tells the settings screen.
        dialog.requireView().findViewById(R.id.rb_hs).performClick();
        waitPastFastClick();
        dialog.requireView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming both writes the Fahrenheit sign under sp_t_key and updates the open screen's
        // text without rebuilding it.
        assertEquals("\u2109", PreferenceHelper.getInstance().getString("sp_t_key", null));
        assertEquals("\u2109", unit.getText().toString());
        // Read back by a new settings screen; the CPU screen's reading (30 \u2103 measured) follows the unit.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("\u2109", ((TextView) again.findViewById(R.id.tv_t)).getText().toString());
        // 30 °C converts as 30 × 9 / 5 + 32 = 86, which is formatted as "86.0".
        assertEquals("86.0", TemperatureFormatter.INSTANCE.formatFahrenheit(30.0, again));
    }

    @Test
    public void unitOfADeviceWithoutSimFollowsItsCountry() {
        // With no stored unit, the screen picks one from the system locale. For Locale.US that is
        // Fahrenheit, and the pick is written back under sp_t_key.
        PreferenceHelper.getInstance().remove("sp_t_key");
        LanguageStore.getInstance().setSystemLocale(Locale.US);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("\u2109", ((TextView) settings.findViewById(R.id.tv_t)).getText().toString());
        assertEquals("\u2109", PreferenceHelper.getInstance().getString("sp_t_key", null));
    }

    @Test
    public void privacyAndTermsOpenInTheBrowserScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitPastFastClick();
        // The policy row opens BrowserWebActivity and passes the privacy page's URL under the
        // extrs_url key.
        settings.findViewById(R.id.tv_policy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://www.app.example/privacy-policy.html", privacy.getStringExtra("extrs_url"));

        waitPastFastClick();
        settings.findViewById(R.id.tv_service).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        // The terms row opens the same activity. Its URL is checked on the built page below rather
        // than on the intent.
        assertEquals(BrowserWebActivity.class.getName(), terms.getComponent().getClassName());

        // The page stays open and its WebView is handed the URL (Robolectric's WebView fetches nothing).
        BrowserWebActivity browser = Robolectric.buildActivity(BrowserWebActivity.class, terms).setup().get();
        assertFalse(browser.isFinishing());
        WebView web = browser.findViewById(R.id.browser_webview);
        // getLastLoadedUrl returns what loadUrl was given, which is what Robolectric's WebView
        // records in place of a fetch.
        assertEquals("https://www.app.example/terms-service.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void chosenLanguageIsStoredOnRestart() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RestartDialog dialog = new RestartDialog();
        // The dialog carries the chosen code. Confirming stores it in LanguageStore and starts
        // SplashActivity.
        dialog.setLanguage("de");
        dialog.show(settings.getSupportFragmentManager(), RestartDialog.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        waitPastFastClick();
        dialog.requireView().findViewById(R.id.btnRestartConfirm).performClick();
        assertEquals("de", LanguageStore.getInstance().getLanguage());
        // The app restarts from its launcher screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The screens built after the restart take their texts in the chosen language.
        SettingActivity restarted = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A screen built afterwards has de as its first configuration locale, so the stored
        // language is applied when a screen is created.
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void firstStartOnAMalayDeviceShowsMalay() {
        // is_first_install set to true, together with a Malay system locale, makes the store adopt
        // ms by itself, with no choice made in settings.
        PreferenceHelper.getInstance().putBoolean("is_first_install", true);
        LanguageStore.getInstance().setSystemLocale(new Locale("ms", "MY"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("ms", LanguageStore.getInstance().getLanguage());
        assertEquals("ms", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void languageListOpensWhenTheStoredLanguageIsNoLongerOffered() {
        // A language stored by an earlier version that the list no longer holds.
        LanguageStore.getInstance().setLanguage("sv");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitPastFastClick();
        // The test expects the list to open even though sv matches none of its entries.
        settings.findViewById(R.id.tv_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof LanguagePopupWindow);
        assertTrue(popup.isShowing());
    }

    /** The entries drop taps closer than 500 ms (ClickUtils, on the wall clock). */
    private static void waitPastFastClick() {
        try {
            // 600 ms clears the 500 ms window with some margin. A real sleep is needed because the
            // guard reads the wall clock, which idling Robolectric's looper does not move.
            Thread.sleep(600);
        } catch (InterruptedException ignored) {
        }
        // Idling afterwards runs anything that was posted during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
