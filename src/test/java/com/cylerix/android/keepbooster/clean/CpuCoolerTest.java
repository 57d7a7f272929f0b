package com.cylerix.android.keepbooster.clean;

import static com.cylerix.android.keepbooster.clean.BoostTestSupport.install;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.nextStarted;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.BatteryInfo;
import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.cylerix.android.keepbooster.ui.cpu.CPUDetailActivity;
import com.cylerix.android.keepbooster.ui.cpu.CpuActivity;
import com.cylerix.android.keepbooster.util.TemperatureFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * CPU cooler, as the home tile opens it: the temperature of the system's battery broadcast (tenths
 * of a degree) reaches BatteryInfo through the battery receiver that the app's keep-alive service
 * registers; CpuActivity lists the running user apps with that temperature, and cooling them ends on
 * the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {

    @Test
    public void showsTheBroadcastTemperatureListsHotAppsAndCoolsThem() throws Exception {
        // Taken before the start, so the 3.1 s below count from it.
        long start = System.currentTimeMillis();
        // BatteryInfo is a shared singleton, so reset it. Otherwise an earlier value could pass
        // the assertion.
        BatteryInfo.INSTANCE.setTemperature(0);
        install("com.example.hot", 0);
        // A system app, which the list must leave out.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        BoosterApplication app = BoostTestSupport.startApp();
        // The app's start starts its keep-alive service, which registers the battery receiver.
        Robolectric.buildService(KeepLiveService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        CpuActivity activity = Robolectric.buildActivity(CpuActivity.class,
                new Intent(app, CpuActivity.class).putExtra("cpu_cooling_intent_from", "Home")).setup().get();

        // The receiver takes one broadcast in 3 s of the JVM's clock; the scan runs for 5 s.
        Thread.sleep(Math.max(0, start + 3100 - System.currentTimeMillis()));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 423)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        View result = activity.findViewById(R.id.rl_result);
        // The result view shows once the 5 s scan ends.
        waitFor(15000, () -> result.getVisibility() == View.VISIBLE);
        assertEquals(42, BatteryInfo.INSTANCE.getTemperature());
        // In the unit the user chose (42.0 in degrees Celsius).
        assertEquals(TemperatureFormatter.INSTANCE.formatFahrenheit(42.0, activity),
                ((TextView) activity.findViewById(R.id.tv_cpu_temp)).getText().toString());
        // The header and the one running user app.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_ok).performClick();
        Intent next = nextStarted(activity, 10000);
        assertEquals(CPUDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
