package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.cylerix.android.keepbooster.wallpaper.floatwallpaper.FloatWallpaper;
import com.pelrivik.android.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The live wallpaper: starting it opens the system's live wallpaper picker on the app's wallpaper service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatWallpaperTest {

    @Test
    public void startOpensThePickerOnTheAppsWallpaper() {
        BaseApp.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(FloatWallpaper.isWallpaperSet());

        FloatWallpaper.setWallpaperType(2);
        FloatWallpaper.startWallpaper(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(activity, FloatWallpaper.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
