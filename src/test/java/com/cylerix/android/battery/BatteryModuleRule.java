package com.cylerix.android.battery;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.android.skyunion.component.ComponentFactory;
import com.cylerix.android.battery.data.local.manage.DaoManager;
import com.cylerix.android.battery.drawing.BatteryReceiver;
import com.cylerix.android.keepbooster.provider.ExcludedPackages;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.BaseApplication;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Starts the battery module the way BoosterApplication does (each class named in
 * ExcludedPackages gets initModuleApp and initModuleData), and hands battery broadcasts to it the
 * way the app's battery receiver does (ComponentFactory events.handleIntent), with the
 * preference store opened as the app's start opens it (MMKV). The module keeps
 * its state in statics, which outlive one test's application, so they are cleared first.
 */
public final class BatteryModuleRule {
    private BatteryModuleRule() {
    }

    static void start(Application app) throws Exception {
        // All statics are cleared before any init below, so nothing made for an earlier test's
        // application survives.
        clearStatics(BatteryReceiver.class);
        clearStatics(DaoManager.class);
        clearStatics(PreferenceHelper.class);
        clearStatics(MMKV.class);
        clearStatics(BaseApp.class);
        BaseApp.getInstance().init(app);
        // MMKV is opened before the preferences are set up, in the same order as the app's start.
        PreferenceHelper.initMmkv(app);
        PreferenceHelper.getInstance().initPreferences(app);
        for (String name : ExcludedPackages.packages) {
            // Each name must be a BaseApplication with a no-argument constructor; anything else
            // throws here and fails start.
            BaseApplication module = (BaseApplication) Class.forName(name).newInstance();
            // initModuleApp runs before initModuleData for each module.
            module.initModuleApp(app);
            module.initModuleData(app);
        }
    }

    /** A battery-changed broadcast as the system sends it: level out of 100. */
    static Intent battery(int level, int status, int plugged, int health, int voltageMv, int tenthsCelsius) {
        // The scale is fixed at 100, so a level is already a percent: 45 means 45 %.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltageMv)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsCelsius)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    /** Sends the broadcast sticky, reads it back from the system and hands it to the module. */
    static void deliver(Application app, Intent broadcast) {
        app.sendStickyBroadcast(broadcast);
        // Registering a null receiver returns the current sticky intent, so the module gets what
        // the system holds, as a real receiver would.
        Intent sticky = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        ComponentFactory.getInstance().getEvents().handleIntent(app, sticky);
    }

    /** Clears a class's static state (the tests of one JVM share it): maps emptied, other fields reset. */
    public static void clearStatics(Class<?> type) {
        try {
            clearFields(type);
        } catch (IllegalAccessException e) {
            // The checked exception becomes an AssertionError so that the calling test fails.
            throw new AssertionError(e);
        }
    }

    private static void clearFields(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Instance fields are skipped. getDeclaredFields does not include superclass fields,
            // so those are not reset either.
            if (!Modifier.isStatic(mod)) {
                continue;
            }
            field.setAccessible(true);
            // Final fields cannot be reassigned, so only maps among them are emptied; other final
            // objects keep their contents.
            if (Modifier.isFinal(mod)) {
                if (field.get(null) instanceof java.util.Map) {
                    ((java.util.Map<?, ?>) field.get(null)).clear();
                }
                continue;
            }
            // Only boolean, int, long and reference fields are reset; float, double, short, byte
            // and char statics keep their values.
            Class<?> t = field.getType();
            if (t == boolean.class) {
                field.setBoolean(null, false);
            } else if (t == int.class) {
                field.setInt(null, 0);
            } else if (t == long.class) {
                field.setLong(null, 0L);
            } else if (!t.isPrimitive()) {
                field.set(null, null);
            }
        }
    }
}
