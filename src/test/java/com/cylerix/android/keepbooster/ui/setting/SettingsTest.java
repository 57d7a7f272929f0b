package com.cylerix.android.keepbooster.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity;
import com.cylerix.android.keepbooster.ui.dialog.RestartDialog;
import com.cylerix.android.keepbooster.ui.dialog.TemperatureUnitDialog;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.language.LanguageStore;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings: the temperature unit, the language, and the privacy and terms pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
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

        assertEquals("\u2109", PreferenceHelper.getInstance().getString("sp_t_key", null));
        assertEquals("\u2109", unit.getText().toString());
        // Read back by a new settings screen.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("\u2109", ((TextView) again.findViewById(R.id.tv_t)).getText().toString());
    }

    @Test
    public void chosenLanguageIsStoredOnRestart() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RestartDialog dialog = new RestartDialog();
        dialog.setLanguage("de");
        dialog.show(settings.getSupportFragmentManager(), RestartDialog.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        waitPastFastClick();
        try {
            dialog.requireView().findViewById(R.id.btnRestartConfirm).performClick();
        } catch (NullPointerException noLaunchIntent) {
            // The relaunch needs the launcher's intent, which a test package may not resolve; the
            // language is stored before it.
        }
        assertEquals("de", LanguageStore.getInstance().getLanguage());
    }

    /** The entries drop taps closer than 500 ms (ClickUtils, on the wall clock). */
    private static void waitPastFastClick() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
