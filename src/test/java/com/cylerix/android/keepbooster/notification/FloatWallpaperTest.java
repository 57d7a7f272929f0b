/*
 * Tests FloatWallpaper in two steps. First, startWallpaper with type 2 sends the live wallpaper
 * picker intent naming the app's own wallpaper service. Second, the test plays the system's part:
 * it sets the component through WallpaperManager, creates the service, and binds and attaches an
 * engine, so that the service's first run starts the completion screen. Each test initialises
 * BaseApp itself, because the plain Application set by @Config does not.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.cylerix.android.keepbooster.wallpaper.WallpaperCompleteActivity;
import com.cylerix.android.keepbooster.wallpaper.floatwallpaper.FloatWallpaper;
import com.pelrivik.android.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The live wallpaper: starting it opens the system's live wallpaper picker on the app's wallpaper service; once the
 * user sets it there, its first run opens the completion screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatWallpaperTest {

    @Test
    public void startOpensThePickerOnTheAppsWallpaper() {
        BaseApp.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(FloatWallpaper.isWallpaperSet());

        // Type 2 is the value the completion screen later carries in its from extra in the second
        // test.
        FloatWallpaper.setWallpaperType(2);
        FloatWallpaper.startWallpaper(activity);

        // startWallpaper starts the picker from the given activity, so that activity's shadow
        // holds the recorded intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(activity, FloatWallpaper.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** Once set in the picker, the system runs the wallpaper (not as a preview): its first run opens the completion screen. */
    @Test
    public void wallpaperSetInThePickerOpensTheCompletionScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        // The type is set and the picker started before the service exists, as happens on a device
        // before the system runs the wallpaper.
        FloatWallpaper.setWallpaperType(2);
        FloatWallpaper.startWallpaper(Robolectric.buildActivity(Activity.class).setup().get());

        // The picker sets it (with the system's permission); the system binds the service and attaches an engine.
        ComponentName component = new ComponentName(app, FloatWallpaper.class);
        // WallpaperManager.setWallpaperComponent requires this permission, which the picker holds
        // on a device.
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(app).setWallpaperComponent(component);
        assertTrue(FloatWallpaper.isWallpaperSet());
        // Robolectric creates the service directly, standing in for the system's bind.
        FloatWallpaper service = Robolectric.buildService(FloatWallpaper.class).create().get();
        // onBind returns the IWallpaperService binder. Its attach gets a null-proxy connection, a
        // new window token, the wallpaper window type, isPreview false, a 1080×1920 size, empty
        // padding, display 0 and the system-wallpaper flag. With these the engine starts as the
        // running wallpaper rather than a preview.
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
                ReflectionHelpers.createNullProxy(IWallpaperConnection.class), new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER,
                false, 1080, 1920, new Rect(), 0, WallpaperManager.FLAG_SYSTEM, WallpaperManager.getInstance(app).getWallpaperInfo());
        // Attaching hands the engine's setup to the main looper; idling it runs that setup, which
        // starts the completion screen.
        shadowOf(Looper.getMainLooper()).idle();

        Intent complete = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperCompleteActivity.class.getName(), complete.getComponent().getClassName());
        // The from extra is 2, the type passed to setWallpaperType above.
        assertEquals(2, complete.getIntExtra("from", 0));
    }
}
